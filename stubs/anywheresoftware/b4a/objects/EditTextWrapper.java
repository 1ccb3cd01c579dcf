// Stand-in for the B4A runtime, written from the project's callers over the Android API.
package anywheresoftware.b4a.objects;

public class EditTextWrapper extends TextViewWrapper<android.widget.EditText> {
    @Override
    protected android.widget.EditText createView(android.content.Context context) {
        return new android.widget.EditText(context);
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }
}
