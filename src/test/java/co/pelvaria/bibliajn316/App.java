/*
 * Drives the app's activities under Robolectric the way Android would. It keeps a stack of the
 * controllers on screen, so tests can open, follow and go back between activities. newProcess
 * resets the modules' static state so each test starts as a fresh process; start calls it, runs
 * the launcher and follows it to the reader. Each step idles the main looper, so posted work such
 * as the layout polls and resume messages runs before the test looks.
 */
package co.pelvaria.bibliajn316;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Runs the app as Android does: from the launcher, following each activity that it starts. */
final class App {
    /**
     * The module classes whose static fields newProcess resets.
     */
    private static final String[] MODULES = {"main", "bible", "search", "history", "bookmark", "settings", "playbooks",
            "versesmemorized", "memorized", "about", "shareimage1", "shareimage2", "shareimage3"};

    /** The activities on screen, the top one first. */
    private static final java.util.ArrayDeque<ActivityController<? extends Activity>> shown = new java.util.ArrayDeque<>();

    private App() {
    }

    /** A new process: the modules' static state is as the class loader first made it. */
    static void newProcess() throws Exception {
        // Each static, non-final field goes back to its load-time value: isFirst to true, as its
        // initializer sets it, other booleans to false and references to null. Int and other
        // primitive fields are left as they are.
        for (String m : MODULES) {
            Class<?> c = Class.forName("co.pelvaria.bibliajn316." + m);
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
                    continue;
                f.setAccessible(true);
                String n = f.getName();
                if (n.equals("isFirst"))
                    f.set(null, true);
                else if (f.getType() == boolean.class)
                    f.set(null, false);
                else if (!f.getType().isPrimitive())
                    f.set(null, null);
            }
        }
        // BA's static waiting map is emptied as well, since it outlives any one activity.
        Field w = anywheresoftware.b4a.BA.class.getDeclaredField("waiting");
        w.setAccessible(true);
        ((java.util.Map<?, ?>) w.get(null)).clear();
        shown.clear();
    }

    static void idle() {
        // 300 ms of looper time runs the 5 ms layout polls and the posted messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Starts the activity that the app asked for last, and lets it lay out and run its events. */
    static <T extends Activity> T follow(Class<T> expected) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails when nothing was started or when a different activity was. getNextStartedActivity
        // also removes the intent from the queue.
        if (i == null || !expected.getName().equals(i.getComponent().getClassName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + i);
        // setup takes the activity through create, start and resume and makes it visible.
        ActivityController<T> c = Robolectric.buildActivity(expected, i).setup();
        shown.push(c);
        idle();
        return c.get();
    }

    /** As follow, with the activity on top paused first, as Android pauses it when it opens another one. */
    static <T extends Activity> T open(Class<T> expected) {
        shown.peek().pause();
        return follow(expected);
    }

    /** The activity on top has finished: Android pauses and destroys it and resumes the one under it. */
    static Activity back() {
        // Follows Android's order: the finished top is paused, the activity below is resumed, and
        // only then is the top stopped and destroyed.
        ActivityController<? extends Activity> top = shown.pop();
        if (!top.get().isFinishing())
            throw new AssertionError(top.get().getLocalClassName() + " did not finish");
        top.pause();
        shown.peek().resume();
        top.stop().destroy();
        idle();
        return shown.peek().get();
    }

    /**
     * Launches the app from its launcher activity and returns the reader it opens. The launcher finishes, so
     * Android pauses it, resumes the reader, then stops and destroys it.
     */
    static bible start() throws Exception {
        newProcess();
        ActivityController<main> launcher = Robolectric.buildActivity(main.class).setup();
        idle();
        if (!launcher.get().isFinishing())
            throw new AssertionError("main did not finish");
        launcher.pause();
        bible reader = follow(bible.class);
        launcher.stop().destroy();
        return reader;
    }
}
