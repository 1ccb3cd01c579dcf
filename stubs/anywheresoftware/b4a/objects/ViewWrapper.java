// Stand-in for the B4A runtime, written from the project's callers over the Android API.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * A view with its B4A events: Initialize(ba, name) wires name_click, name_longclick and name_touch to
 * the subs that exist. Sizes and places are read from the layout params, so they hold at once after
 * AddView.
 */
public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;
    protected String eventName;

    public void Initialize(BA ba, String eventName) {
        setObject(createView(ba.context));
        innerInitialize(ba, eventName.toLowerCase(BA.cul));
    }

    protected T createView(android.content.Context context) {
        throw new UnsupportedOperationException();
    }

    protected void innerInitialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        final T v = getObject();
        v.setId(++lastId);
        if (ba.subExists(eventName + "_click"))
            v.setOnClickListener(x -> ba.raiseEvent(v, eventName + "_click"));
        if (ba.subExists(eventName + "_longclick"))
            v.setOnLongClickListener(x -> {
                ba.raiseEvent(v, eventName + "_longclick");
                return true;
            });
        if (ba.subExists(eventName + "_touch"))
            v.setOnTouchListener((x, e) -> {
                Object r = ba.raiseEvent(v, eventName + "_touch", e.getAction(), e.getX(), e.getY());
                return !(r instanceof Boolean) || (Boolean) r;
            });
    }

    private BALayout.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp instanceof BALayout.LayoutParams)
            return (BALayout.LayoutParams) lp;
        BALayout.LayoutParams n = lp == null ? new BALayout.LayoutParams(0, 0, -2, -2) : new BALayout.LayoutParams(0, 0, lp.width, lp.height);
        getObject().setLayoutParams(n);
        return n;
    }

    private void apply(BALayout.LayoutParams lp) {
        getObject().setLayoutParams(lp);
    }

    public int getLeft() {
        return params().left;
    }

    public void setLeft(int left) {
        BALayout.LayoutParams lp = params();
        lp.left = left;
        apply(lp);
    }

    public int getTop() {
        return params().top;
    }

    public void setTop(int top) {
        BALayout.LayoutParams lp = params();
        lp.top = top;
        apply(lp);
    }

    public int getWidth() {
        return params().width;
    }

    public void setWidth(int width) {
        BALayout.LayoutParams lp = params();
        lp.width = width;
        apply(lp);
    }

    public int getHeight() {
        return params().height;
    }

    public void setHeight(int height) {
        BALayout.LayoutParams lp = params();
        lp.height = height;
        apply(lp);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setColor(int color) {
        getObject().setBackground(new ColorDrawable(color));
    }

    public int getColor() {
        Drawable d = getObject().getBackground();
        return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0;
    }

    public Drawable getBackground() {
        return getObject().getBackground();
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void BringToFront() {
        getObject().bringToFront();
        if (getObject().getParent() instanceof View)
            ((View) getObject().getParent()).invalidate();
    }

    public void SendToBack() {
        ViewParent p = getObject().getParent();
        if (p instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) p;
            g.removeView(getObject());
            g.addView(getObject(), 0);
        }
    }

    public void RemoveView() {
        ViewParent p = getObject().getParent();
        if (p instanceof ViewGroup)
            ((ViewGroup) p).removeView(getObject());
    }
}
