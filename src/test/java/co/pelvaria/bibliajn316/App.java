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

/** Runs the app as Android does: from the launcher, following each activity that it starts. */
final class App {
    private static final String[] MODULES = {"main", "bible", "search", "history", "bookmark", "settings", "playbooks",
            "versesmemorized", "memorized", "about", "shareimage1", "shareimage2", "shareimage3"};

    private App() {
    }

    /** A new process: the modules' static state is as the class loader first made it. */
    static void newProcess() throws Exception {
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
        Field w = anywheresoftware.b4a.BA.class.getDeclaredField("waiting");
        w.setAccessible(true);
        ((java.util.Map<?, ?>) w.get(null)).clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Starts the activity that the app asked for last, and lets it lay out and run its events. */
    static <T extends Activity> T follow(Class<T> expected) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i == null || !expected.getName().equals(i.getComponent().getClassName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + i);
        T a = Robolectric.buildActivity(expected, i).setup().get();
        idle();
        return a;
    }

    /** Launches the app from its launcher activity and returns the reader it opens. */
    static bible start() throws Exception {
        newProcess();
        Robolectric.buildActivity(main.class).setup();
        idle();
        return follow(bible.class);
    }
}
