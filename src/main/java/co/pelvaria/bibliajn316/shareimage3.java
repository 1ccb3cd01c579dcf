/*
 * Runs the last step of sharing a verse as an image: a bar with back and share buttons above the
 * picture that shareimage2 saved. The picture is loaded from the shared folder using the file name
 * in shareimage2._filecreateshare. The lifecycle works as in shareimage1: one process-wide BA
 * built on first create, WaitForLayout polling until the root layout is measured, then
 * afterFirstLayout raising globals, activity_create and activity_resume in order, with mostCurrent
 * naming the instance the static handlers act on. Share sends the same file through a SEND intent
 * shown in a chooser.
 */
package co.pelvaria.bibliajn316;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Share a verse as an image, step 3: show the saved picture and share it.
 */
public class shareimage3 extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static handlers and posted
	 * runnables read widgets through it.
	 */
	public static shareimage3 mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Remembers a paused, unfinished instance so the next onCreate can finish it; onDestroy clears
     * it.
     */
    public static WeakReference<Activity> previousOne;

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _bar = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imgmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnregresar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnshare = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivimage = null;
public co.pelvaria.bibliajn316.bible _bible = null;
public co.pelvaria.bibliajn316.shareimage2 _shareimage2 = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA and loads its subs.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.shareimage3");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (shareimage3).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        // Must come before setContentView, or Android throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout wait is also posted here with a 5 ms
        // delay.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Reschedules itself every 5 ms while the layout width is 0, then runs afterFirstLayout
	 * exactly once for the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.shareimage3");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals must exist before _globals and activity_create use bible and
        // shareimage2.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (shareimage3) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Resume is skipped if this instance was paused or replaced during activity_create.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (shareimage3) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
	public static Class<?> getObject() {
		return shareimage3.class;
	}
    private Boolean onKeySubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // Back is posted to the handler and returns true at once; runDirectly finishes the
            // activity later if the sub returns false.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
	public void onPause() {
		super.onPause();
        // No pause event is raised when the activity pauses before its first layout.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (shareimage3) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Finishing instances are not remembered, so only an unfinished paused one can be finished
        // by the next onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The first resume comes from afterFirstLayout, so a ResumeMessage is posted only once
        // activityBA exists.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
public static void initializeProcessGlobals() {
             try {
                // A missing main class or method surfaces as an unchecked RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}

/**
 * Raises activity_resume only while the same instance is still mostCurrent.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
    public void run() {
		shareimage3 mc = mostCurrent;
		if (mc == null || mc != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (shareimage3) Resume **");
	    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
	}
}
private class HandleKeyDelayed implements Runnable {
    int kc;
    public void run() {
        runDirectly(kc);
    }
    public boolean runDirectly(int keyCode) {
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
        // A null or true result counts as consumed; on false, back finishes this activity.
        if (res == null || res == true) {
            return true;
        }
        else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }
}
/**
 * Gives mostCurrent new wrappers that are not yet initialized; activity_create must initialize
 * each one before use.
 */
public static String  _globals() throws Exception{
mostCurrent._bar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgmenu = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._btnregresar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnshare = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ivimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * The bar with back and share, and the picture that shareimage2 saved, as a square of the
 * screen's width.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(mostCurrent._bible._colorback);
mostCurrent._bar.Initialize(mostCurrent.activityBA,"");
mostCurrent._bar.setColor(mostCurrent._bible._colorback);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._bible._ibar);
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((android.view.View)(mostCurrent._activity.getObject()),BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("sharetitle")));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(mostCurrent._bible._dbgral._loadbmp(mostCurrent._bible._ibar,mostCurrent._bible._icoreturn).getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnregresar.Initialize(mostCurrent.activityBA,"btnRegresar");
mostCurrent._btnregresar.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btnregresar.getObject()),(int) (0),(int) (0),mostCurrent._bible._ibar,mostCurrent._bible._ibar);
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("sharetitle")));
mostCurrent._lbltitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbltitle.setTextSize((float) (mostCurrent._bible._textsize1));
mostCurrent._lbltitle.setTextColor(mostCurrent._bible._colortext);
mostCurrent._lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lbltitle.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
// The title sits between the back and share buttons, so it is the width minus two bar heights: 780
// px on a 1080 px screen with a 150 px bar.
mostCurrent._bar.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),mostCurrent._bible._ibar,(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._bible._ibar*2),mostCurrent._bible._ibar);
// _imgmenu is reinitialized with share.png at bar height and now holds the share icon; the back
// button already received its background above.
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(mostCurrent._bible._dbgral._loadbmp(mostCurrent._bible._ibar,"share.png").getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnshare.Initialize(mostCurrent.activityBA,"btnShare");
mostCurrent._btnshare.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
// The share button is placed flush with the right edge: x is the width minus one bar height.
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btnshare.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._bible._ibar),(int) (0),mostCurrent._bible._ibar,mostCurrent._bible._ibar);
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((android.view.View)(mostCurrent._btnshare.getObject()),BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("sharetitle")));
mostCurrent._ivimage.Initialize(mostCurrent.activityBA,"");
mostCurrent._ivimage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Loads the picture by the same folder and file name that _btnshare_click sends.
mostCurrent._ivimage.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(_dirshared(),mostCurrent._shareimage2._filecreateshare).getObject()));
// Shown as a square as wide as the screen directly below the bar, for example 1080 by 1080 at y
// 150.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ivimage.getObject()),(int) (0),mostCurrent._bible._ibar,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The folder where shareimage2 saves the picture.
 */
public static String  _dirshared() throws Exception{
// Combines the default external folder with a shared subfolder, and both the image load and the
// share Uri use it.
return anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"/shared");
}
/**
 * Sends the saved PNG through a chooser, as a file Uri.
 */
public static String  _btnshare_click() throws Exception{
anywheresoftware.b4j.object.JavaObject _uri = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_uri = new anywheresoftware.b4j.object.JavaObject();
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_uri.InitializeStatic("android.net.Uri");
_in.Initialize("android.intent.action.SEND","");
_in.SetType("image/png");
// The stream extra is a file Uri parsed from the combined folder and file name, the same path the
// picture was loaded from.
_in.PutExtra("android.intent.extra.STREAM",_uri.RunMethod("parse",new Object[]{(Object)("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_dirshared(),mostCurrent._shareimage2._filecreateshare))}));
// Wrapping as a chooser titles it with the localized sharetitle text, so StartActivity opens the
// chooser rather than the SEND intent directly.
_in.WrapAsIntentChooser(mostCurrent._bible._loc._localize("sharetitle"));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}
/**
 * Finishes this activity and returns to whatever is below it.
 */
public static String  _btnregresar_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}

}
