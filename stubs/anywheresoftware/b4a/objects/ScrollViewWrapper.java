// Stand-in for the B4A runtime, written from the project's callers over the Android API.
package anywheresoftware.b4a.objects;

import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** A vertical scroll view over one panel of the given height; raises name_scrollchanged(position). */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    private final PanelWrapper panel = new PanelWrapper();

    public void Initialize(BA ba, int height) {
        Initialize2(ba, height, "");
    }

    public void Initialize2(BA ba, int height, String eventName) {
        ScrollView sv = new ScrollView(ba.context);
        sv.setFillViewport(false);
        BALayout inner = new BALayout(ba.context);
        sv.addView(inner, new android.widget.FrameLayout.LayoutParams(-1, height));
        panel.setObject(inner);
        setObject(sv);
        String name = eventName.toLowerCase(BA.cul);
        innerInitialize(ba, name);
        if (ba.subExists(name + "_scrollchanged"))
            sv.setOnScrollChangeListener((v, x, y, ox, oy) -> ba.raiseEvent(sv, name + "_scrollchanged", y));
    }

    public PanelWrapper getPanel() {
        return panel;
    }

    public int getScrollPosition() {
        return getObject().getScrollY();
    }

    /** Scrolls at once; a position that the content reaches only after its next layout is taken then. */
    public void ScrollToNow(int y) {
        final ScrollView sv = getObject();
        sv.scrollTo(0, y);
        if (sv.getScrollY() != y) {
            sv.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    sv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    sv.scrollTo(0, y);
                }
            });
        }
    }
}
