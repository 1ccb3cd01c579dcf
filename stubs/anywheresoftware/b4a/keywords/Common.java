// Stand-in for the B4A runtime (anywheresoftware.b4a.keywords.Common), written from the project's callers over the Android API.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.util.Random;

/** The B4A keywords. */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    /**
     * Density stays 1 in this stub unless a caller assigns it, so DipToCurrent(10) gives 10; in
     * B4A, Density holds the device's scale.
     */
    public static float Density = 1;
    public static final Colors Colors = null;
    public static final Gravity Gravity = null;
    public static final KeyCodes KeyCodes = null;
    public static final DialogResponse DialogResponse = null;
    public static final TypefaceWrapper Typeface = null;
    public static final File File = null;
    public static final Regex Regex = null;
    private static final Random random = new Random();

    public static int DipToCurrent(int length) {
        return Math.round(length * Density);
    }

    private static android.view.View layoutOf(BA ba) {
        if (ba.vg != null)
            return ba.vg;
        BA a = ba.getActivityBA();
        return a == null ? null : a.vg;
    }

    /** A share of the activity's width. */
    public static int PerXToCurrent(float percentage, BA ba) {
        android.view.View v = layoutOf(ba);
        int w = v != null ? v.getWidth() : ba.context.getResources().getDisplayMetrics().widthPixels;
        return (int) (percentage / 100 * w);
    }

    /** A share of the activity's height. */
    public static int PerYToCurrent(float percentage, BA ba) {
        android.view.View v = layoutOf(ba);
        int h = v != null ? v.getHeight() : ba.context.getResources().getDisplayMetrics().heightPixels;
        return (int) (percentage / 100 * h);
    }

    /**
     * Only the message reaches Android's log, under the tag B4A, and id and color are ignored; in
     * B4A the color shows in the IDE's log.
     */
    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    /** A random number from min (included) to max (excluded). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static double Abs(double value) {
        return Math.abs(value);
    }

    public static String GetType(Object o) {
        return o.getClass().getName();
    }

    /**
     * The format is ignored and the value is only turned to a string, unlike B4A, whose smart
     * strings apply the named formatter, such as a number format.
     */
    public static String SmartStringFormatter(String format, Object value) {
        return BA.ObjectToString(value);
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.Initialize();
        for (Object o : array)
            l.Add(o);
        return l;
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        return LayoutValues.of(ba.context.getResources().getDisplayMetrics());
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static Object Sender(BA ba) {
        return ba.getSender();
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    /** The current activity, or null. */
    private static Activity currentActivity(BA ba) {
        if (ba.activity != null)
            return ba.activity;
        BA a = ba.getActivityBA();
        return a == null ? null : a.activity;
    }

    /** Starts an activity given by its module name, its class or an intent. */
    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Context from = currentActivity(ba);
        Intent i;
        if (activity instanceof Intent)
            i = (Intent) activity;
        else {
            Class<?> cls = activity instanceof Class ? (Class<?>) activity
                    : Class.forName(BA.applicationContext.getPackageName() + "." + String.valueOf(activity).toLowerCase(BA.cul));
            i = new Intent(BA.applicationContext, cls);
        }
        if (from == null) {
            from = BA.applicationContext;
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(i);
    }

    /** The BA that raises events on a module: an activity class's process BA or a class instance's BA. */
    private static BA targetOf(Object component) {
        if (component instanceof B4AClass)
            return ((B4AClass) component).getBA();
        try {
            return (BA) ((Class<?>) component).getField("processBA").get(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        BA t = targetOf(component);
        return t != null && t.subExists(sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) {
        return targetOf(component).raiseEvent2(ba.getSender(), true, sub, false, argument);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object argument1, Object argument2) {
        return targetOf(component).raiseEvent2(ba.getSender(), true, sub, false, argument1, argument2);
    }

    /** Runs the sub once the current event is over, and once the target activity is not paused. */
    public static void CallSubDelayed(BA ba, Object component, String sub) {
        callSubDelayed(component, sub, new Object[0]);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
        callSubDelayed(component, sub, new Object[] {argument});
    }

    private static void callSubDelayed(Object component, String sub, Object[] args) {
        BA.handler.post(() -> {
            BA t = targetOf(component);
            if (t == null) {
                BA.addWaiting(((Class<?>) component).getName(), () -> targetOf(component).raiseEvent2(null, true, sub, false, args));
                Intent i = new Intent(BA.applicationContext, (Class<?>) component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BA.applicationContext.startActivity(i);
            } else if (t.isActivityPaused() && !(component instanceof B4AClass))
                BA.addWaiting(t.className, () -> t.raiseEvent2(null, true, sub, false, args));
            else
                t.raiseEvent2(null, true, sub, false, args);
        });
    }

    /** Parks the resumable sub until the event is raised on ba. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        // The senderFilter argument is ignored, so any sender's event resumes the sub; in B4A a
        // sender filter resumes it only for events from that sender.
        ba.waitFor(event, rs);
    }

    /** Shows a dialog; the pressed button raises msgbox_result with its DialogResponse value. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        Activity a = currentActivity(ba);
        // The icon argument is ignored and the dialog shows no icon, unlike B4A, which shows the
        // given bitmap.
        AlertDialog.Builder b = new AlertDialog.Builder(a).setMessage(message).setTitle(title).setCancelable(cancelable);
        android.content.DialogInterface.OnClickListener l = (d, which) -> ba.raiseEvent(null, "msgbox_result", which);
        if (positive.length() > 0)
            b.setPositiveButton(positive, l);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, l);
        if (negative.length() > 0)
            b.setNegativeButton(negative, l);
        b.setOnCancelListener(d -> ba.raiseEvent(null, "msgbox_result", anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL));
        AlertDialog d = b.create();
        Msgbox.show(d);
        return d;
    }
}
