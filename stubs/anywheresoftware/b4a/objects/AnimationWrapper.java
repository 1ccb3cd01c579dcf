// Stand-in for the B4A runtime, written from the project's callers over the Android API.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.BA;

/** A translate animation; when its time is over it raises name_animationend. */
public class AnimationWrapper {
    private BA ba;
    private String eventName;
    private Animation animation;

    public void InitializeTranslate(BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        animation = new TranslateAnimation(fromDX, toDX, fromDY, toDY);
    }

    public void setDuration(long duration) {
        animation.setDuration(duration);
    }

    public void Start(View view) {
        // The end event comes from a delayed post timed to the duration, not from Android's
        // animation listener as it does in B4A.
        view.startAnimation(animation);
        final AnimationWrapper self = this;
        // Over when its time is: the view no longer holds it (a view that still did would be drawn while hidden).
        BA.handler.postDelayed(() -> {
            if (view.getAnimation() == animation)
                view.clearAnimation();
            ba.raiseEvent(self, eventName + "_animationend");
        }, animation.getDuration());
    }
}
