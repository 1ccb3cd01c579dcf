/*
 * The loop builds every started activity with setup, which creates, starts and resumes it. When
 * the previous activity was finishing, it is stopped and destroyed only after the next one is up,
 * the order Android uses. The last activity reached is the one drawn and printed. printTexts skips
 * hidden subtrees and prints only non-empty, on-screen labels.
 */
package co.pelvaria.bibliajn316;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from the manifest's launcher, follows each activity it starts, then prints the texts shown on the
 * last one's screen and writes a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowApp {
    @Test
    public void show() throws Exception {
        App.newProcess();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no launcher activity, which the assert reports.
        Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", i);
        Activity a = null;
        ActivityController<? extends Activity> finished = null;
        // The loop ends when an activity starts nothing more. Then a is the last activity built.
        for (; i != null; i = shadowOf(app).getNextStartedActivity()) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
            if (finished != null)
                finished.stop().destroy();
            a = c.get();
            App.idle();
            // A finishing activity is paused now and kept for stop and destroy. One that stays
            // open is not tracked.
            finished = a.isFinishing() ? c.pause() : null;
        }
        View root = a.getWindow().getDecorView();
        printTexts(root);
        // The qualifiers give a 360x640 dp screen at xhdpi (2x), so the decor view is about
        // 720x1280 pixels.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(a.getClass().getSimpleName() + " screen written to target/screen.png");
    }

    private static void printTexts(View v) {
        // A view that is not VISIBLE hides its whole subtree, so nothing under it is printed.
        if (v.getVisibility() != View.VISIBLE)
            return;
        // getGlobalVisibleRect is false for a label scrolled or clipped fully out of view, so only
        // text actually on screen is printed.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new android.graphics.Rect()))
            System.out.println(((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++)
                printTexts(((ViewGroup) v).getChildAt(c));
    }
}
