/*
 * Runs the first step of sharing a verse as an image: a scrolling list of three bundled pictures,
 * each with a credit line. A tap on a row stores that picture's asset name and credits in static
 * fields and hands over to shareimage2. The Android lifecycle methods drive the B4A runtime.
 * onCreate builds one process-wide BA, WaitForLayout polls until the root layout has a size, and
 * afterFirstLayout then builds the per-activity BA and raises globals, activity_create and
 * activity_resume, in that order. mostCurrent names the live instance that every static handler
 * and posted runnable works through, and onPause clears it.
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
 * Share a verse as an image, step 1: pick the background picture.
 */
public class shareimage1 extends Activity implements B4AActivity{
	/**
	 * The instance whose widgets the static handlers use. It is set in onCreate and onResume and
	 * cleared in onPause, so posted runnables check it for null before touching it.
	 */
	public static shareimage1 mostCurrent;
	/**
	 * Becomes true once the root layout has been measured, which stops WaitForLayout from
	 * rescheduling itself. onCreate resets it to false for every new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has run, and passed as that event's
	 * argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance in the process and built only on the first onCreate, so later
	 * instances reuse the subs it loaded.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Weak, so a paused instance can still be collected. onPause sets it when the activity is not
     * finishing, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

/**
 * Set by _pnpicture_click just before it starts shareimage2, and empty until a row has been
 * tapped.
 */
public static String _fileshare = "";
public static String _creditimage = "";
public static String _crediturl = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _bar = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imgmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnregresar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svpictures = null;
public co.pelvaria.bibliajn316.bible _bible = null;
public co.pelvaria.bibliajn316.shareimage2 _shareimage2 = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process creates processBA. Later instances instead finish
		// a stale paused instance that onPause remembered.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.shareimage1");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (shareimage1).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has raised activity_create, and is set to false only
        // there or in ResumeMessage.
        processBA.setActivityPaused(true);
        // Android requires requestFeature to run before setContentView below, or it throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Left null until afterFirstLayout stores a weak reference to the new activity BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is handed to the starter helper, and when that call returns true the wait is also
        // posted here with a 5 ms delay.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then pins the layout params
	 * to the measured height and width and runs afterFirstLayout once. A null mostCurrent, meaning
	 * the activity paused in between, stops the polling.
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
	/**
	 * Returns early if another instance became current while the layout wait was running.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.shareimage1");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for the views this activity creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals come first, then activity globals: _globals writes new wrappers into
        // mostCurrent's widget fields, and activity_create then initializes them.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (shareimage1) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create paused this activity or another instance became current, resume is
		// not raised here; onResume of the current instance raises it instead.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (shareimage1) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
	public static Class<?> getObject() {
		return shareimage1.class;
	}
    /**
     * Caches whether an activity_keypress sub exists. It stays null until the first key press.
     */
    private Boolean onKeySubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // Back is posted to the handler and returns true at once, so Android does not close
            // the activity itself; runDirectly later decides whether to finish it.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys are handled inline, so the sub's result decides whether Android still
                // gets the key.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
	public void onPause() {
		super.onPause();
        // _activity is null when the activity pauses before its first layout, and no pause event
        // is raised then.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (shareimage1) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as UserClosed: true when the activity is being finished, false
        // when it only leaves the foreground.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending WaitForLayout and ResumeMessage runs do nothing.
        mostCurrent = null;
        // A paused but unfinished instance is remembered so that the next onCreate can finish it.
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
        // activityBA is null until afterFirstLayout has run, and that method raises the first
        // resume. Only later resumes post a ResumeMessage.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Raises the globals sub, which runs _globals to give mostCurrent fresh widget wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
public static void initializeProcessGlobals() {
             try {
                // Finds the main class of the app's package by reflection and runs its
                // initializeProcessGlobals. Any failure, including a missing class or method, is
                // rethrown unchecked.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}

/**
 * Holds the instance weakly and raises activity_resume only if that same instance is still
 * mostCurrent when the message runs. A resume for an instance that was paused or replaced in the
 * meantime is dropped.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
    public void run() {
		shareimage1 mc = mostCurrent;
		if (mc == null || mc != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (shareimage1) Resume **");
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
        // A null or true result counts as consumed. On false, back finishes this activity, and any
        // other key returns false so that onKeyDown passes it to the default handling.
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
 * The picture that shareimage2 draws on (an asset) and its credit line and address.
 */
public static String  _process_globals() throws Exception{
// Resets the choice to empty strings.
_fileshare = "";
_creditimage = "";
_crediturl = "";
return "";
}
/**
 * Replaces every widget field on mostCurrent with a new wrapper that is not yet initialized;
 * activity_create initializes them, so it must run after this.
 */
public static String  _globals() throws Exception{
mostCurrent._bar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgmenu = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._btnregresar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._svpictures = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
/**
 * The bar and one row per picture that the app ships: the picture and its credit. A tap on a row
 * picks that picture.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _side = 0;
int _top = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
mostCurrent._activity.setColor(mostCurrent._bible._colorback);
mostCurrent._bar.Initialize(mostCurrent.activityBA,"");
mostCurrent._bar.setColor(mostCurrent._bible._colorback);
// The bar spans the full width and is one bar height (bible._ibar) tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._bible._ibar);
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((android.view.View)(mostCurrent._activity.getObject()),BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("sharetitle")));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(mostCurrent._bible._dbgral._loadbmp(mostCurrent._bible._ibar,mostCurrent._bible._icoreturn).getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnregresar.Initialize(mostCurrent.activityBA,"btnRegresar");
mostCurrent._btnregresar.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btnregresar.getObject()),(int) (0),(int) (0),mostCurrent._bible._ibar,mostCurrent._bible._ibar);
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("choosepicture")));
mostCurrent._lbltitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbltitle.setTextSize((float) (mostCurrent._bible._textsize1));
mostCurrent._lbltitle.setTextColor(mostCurrent._bible._colortext);
mostCurrent._lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lbltitle.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
// The title starts one bar height in, right of the back button, and takes the rest of the width.
// With a 1080 px screen and a 150 px bar it is 930 px wide.
mostCurrent._bar.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),mostCurrent._bible._ibar,(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._bible._ibar),mostCurrent._bible._ibar);
// The inner panel starts as tall as the area below the bar, and its real height is set after the
// loop.
mostCurrent._svpictures.Initialize(mostCurrent.activityBA,(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._bible._ibar));
mostCurrent._svpictures.setColor(mostCurrent._bible._colorback);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._svpictures.getObject()),(int) (0),mostCurrent._bible._ibar,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._bible._ibar));
// Each picture is a square 40% of the screen width, so _side is 432 on a 1080 px screen.
_side = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA);
_top = (int) (0);
{
final int step1 = 1;
final int limit1 = (int) (3);
_i = (int) (1) ;
// Builds rows 1 to 3, one per bundled asset.
for (;_i <= limit1 ;_i = _i + step1 ) {
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn.Initialize(mostCurrent.activityBA,"pnPicture");
// the tag is the picture's number
_pn.setTag((Object)(_i));
// Each row is full width and _side plus 10 dip tall, placed at the current _top.
mostCurrent._svpictures.getPanel().AddView((android.view.View)(_pn.getObject()),(int) (0),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (_side+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(mostCurrent.activityBA,"");
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Row _i shows asset picture_i.png from the assets folder, for example picture1.png for row 1.
_iv.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"picture"+BA.NumberToString(_i)+".png").getObject()));
// The image is inset 10 dip from the row's left and top edges.
_pn.AddView((android.view.View)(_iv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_side,_side);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence(_credit(_i)+anywheresoftware.b4a.keywords.Common.CRLF+_url(_i)));
_lbl.setTextColor(mostCurrent._bible._colortext);
_lbl.setTextSize((float) (mostCurrent._bible._textsize3));
_lbl.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
// The credit label starts 20 dip right of the image and ends 10 dip before the right edge. At
// density 1 with _side 432 on 1080 px, it sits at x 452 and is 618 px wide.
_pn.AddView((android.view.View)(_lbl.getObject()),(int) (_side+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_side-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),_side);
// _top grows by each row's height, so at density 1 with _side 432 the rows start at 0, 442 and
// 884.
_top = (int) (_top+_pn.getHeight());
 }
};
// The inner panel must be tall enough to scroll: three rows plus a 10 dip bottom margin, which is
// 1336 px in that example.
mostCurrent._svpictures.getPanel().setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The credit line of picture _i; the pictures are plain placeholders.
 */
public static String  _credit(int _i) throws Exception{
return "Picture "+BA.NumberToString(_i)+" - placeholder";
}
/**
 * Forms the second line of each row's label and the value stored in _crediturl.
 */
public static String  _url(int _i) throws Exception{
return "https://example.org/picture"+BA.NumberToString(_i);
}
/**
 * Picks the picture of the tapped row and opens the designer. Its back starts this screen again.
 */
public static String  _pnpicture_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
int _i = 0;
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender is the tapped row panel. Wrapping it recovers the row number stored in its tag by
// activity_create.
_pn = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_i = (int)(BA.ObjectToNumber(_pn.getTag()));
// Row 2 gives picture2.png, the same asset shown in that row.
_fileshare = "picture"+BA.NumberToString(_i)+".png";
_creditimage = _credit(_i);
_crediturl = _url(_i);
// The static fields set above outlive this instance, so shareimage2 still has them after this
// activity finishes.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._shareimage2.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * Finishes this activity without setting any of the static fields.
 */
public static String  _btnregresar_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}

}
