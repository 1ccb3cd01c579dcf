// Stand-in for the B4A runtime, written from the project's callers over the Android API.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** Raises name_tick every interval while enabled. */
public class Timer {
    private BA ba;
    private String eventName;
    private long interval;
    private boolean enabled;
    private int generation;

    public void Initialize(BA ba, String eventName, long interval) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
        setEnabled(false);
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
        final int g = ++generation;
        if (value)
            schedule(g);
    }

    private void schedule(final int g) {
        BA.handler.postDelayed(() -> {
            if (!enabled || g != generation)
                return;
            schedule(g);
            ba.raiseEvent(this, eventName);
        }, interval);
    }

    public void setInterval(long value) {
        interval = value;
        if (enabled)
            setEnabled(true);
    }
}
