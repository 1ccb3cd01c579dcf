// Stand-in for the B4A runtime, written from the project's callers over the Android API.
package anywheresoftware.b4a.objects;

import android.widget.CompoundButton;

import anywheresoftware.b4a.BA;

/** A check box or radio button; a change of state raises name_checkedchange(checked). */
public abstract class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
    @Override
    protected void innerInitialize(BA ba, String eventName) {
        super.innerInitialize(ba, eventName);
        if (ba.subExists(eventName + "_checkedchange"))
            getObject().setOnCheckedChangeListener((v, checked) -> ba.raiseEvent(v, eventName + "_checkedchange", checked));
    }

    public boolean getChecked() {
        return getObject().isChecked();
    }

    public void setChecked(boolean checked) {
        getObject().setChecked(checked);
    }

    public static class CheckBoxWrapper extends CompoundButtonWrapper<android.widget.CheckBox> {
        @Override
        protected android.widget.CheckBox createView(android.content.Context context) {
            return new android.widget.CheckBox(context);
        }
    }

    /** Radio buttons with the same parent uncheck one another. */
    public static class RadioButtonWrapper extends CompoundButtonWrapper<android.widget.RadioButton> {
        @Override
        protected android.widget.RadioButton createView(android.content.Context context) {
            final android.widget.RadioButton r = new android.widget.RadioButton(context);
            // Siblings are unchecked only on a click in this stub; in B4A, checking a radio button
            // unchecks the others with the same parent even when it is checked from code.
            r.setOnClickListener(v -> {
                if (r.getParent() instanceof android.view.ViewGroup) {
                    android.view.ViewGroup g = (android.view.ViewGroup) r.getParent();
                    for (int i = 0; i < g.getChildCount(); i++)
                        if (g.getChildAt(i) instanceof android.widget.RadioButton && g.getChildAt(i) != r)
                            ((android.widget.RadioButton) g.getChildAt(i)).setChecked(false);
                }
            });
            return r;
        }
    }

    public static class ToggleButtonWrapper extends CompoundButtonWrapper<android.widget.ToggleButton> {
        @Override
        protected android.widget.ToggleButton createView(android.content.Context context) {
            return new android.widget.ToggleButton(context);
        }
    }
}
