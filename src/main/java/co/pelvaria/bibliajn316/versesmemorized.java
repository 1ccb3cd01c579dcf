/*
 * Shows the verses saved for memorizing and lets the user add one through the book picker, change
 * their order, open the checked one in the memorized activity, reset its level or delete it. The
 * lifecycle methods first wait until the layout has a size. They then build a BA for this instance
 * and raise the module's events by name, such as activity_create, activity_resume,
 * activity_keypress and the button clicks. The static underscore methods answer those events.
 * Those methods reach the views through mostCurrent and share the static _order and _idmemorize,
 * so they only work while an instance is current. The list is reloaded from the database helper on
 * every resume and after each add, reorder, reset or delete.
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
 * Verses to memorize: add through the book picker, order, open in the game, reset the level, delete.
 */
public class versesmemorized extends Activity implements B4AActivity{
	/**
	 * The instance the static handlers act on: set in onCreate and onResume, cleared in onPause,
	 * and checked by WaitForLayout, afterFirstLayout and ResumeMessage before they do anything.
	 */
	public static versesmemorized mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width, so the create events run at most
	 * once per onCreate; onCreate sets it back to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as the
	 * firsttime argument and then cleared, so only the first create sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate of the process and reused by every later instance; it raises the
	 * event subs and holds the paused flag.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * An instance that was paused without finishing, held weakly so it does not keep that activity
     * from being collected; the next onCreate finishes it, so at most one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;

/**
 * Static so the value outlives this instance; _btnopen_click sets it just before it starts
 * memorized.
 */
public static int _idmemorize = 0;
/**
 * Static, so the chosen order lasts beyond the instance until _globals sets it back to 0 on the
 * next create.
 */
public static int _order = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _bar = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imgmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnregresar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnadd = null;
public anywheresoftware.b4a.objects.PanelWrapper _btndelete = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnbuttons = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnorder = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnopen = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnreset = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svlist = null;
public co.pelvaria.bibliajn316.clslist _lstverses = null;
public co.pelvaria.bibliajn316.slidebook _smbooks = null;
public co.pelvaria.bibliajn316.bible _bible = null;
public co.pelvaria.bibliajn316.memorized _memorized = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first create of the process builds processBA and loads the handler subs by
		// reflection. Later creates reuse it and instead finish an earlier instance that is still
		// paused.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.versesmemorized");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (versesmemorized).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        // Android accepts requestFeature only before content is added, so this must come before
        // setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The previous instance's activity BA is dropped here; afterFirstLayout sets a new one for
        // this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Create is deferred until the layout has been measured, and WaitForLayout is posted here
		// only when startFromActivity returns true.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then writes the measured size into
	 * its layout params and runs afterFirstLayout once. It stops at once if that already happened
	 * or if no instance is current.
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
        // A newer instance may have become current while this one waited; only the current one
        // builds its BA and raises events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.versesmemorized");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids are counted from 0 again for this layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The order matters: first main's process globals, then this module's globals, which
        // create the empty view wrappers, and then activity_create, which initializes them.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (versesmemorized) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again after the create event, so resume is raised only if this instance is still
		// the current one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (versesmemorized) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
	public static Class<?> getObject() {
		return versesmemorized.class;
	}
    /**
     * Looked up on the first key press and then cached: whether the module defines
     * activity_keypress.
     */
    private Boolean onKeySubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // Back is handled on a later handler turn and always counts as consumed. Other keys go
            // to the sub at once and reach the default handling only when it returns false.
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
        // _activity stays null until afterFirstLayout has run, so a pause before the first layout
        // raises no event.
        if (_activity == null)
            return;
        // An instance that has already been replaced raises no pause.
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (versesmemorized) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // From here the static handlers and any pending ResumeMessage find no current instance and
        // do nothing until onResume sets it again.
        mostCurrent = null;
        // A pause that is not a finish leaves a weak reference, so a later onCreate can finish
        // this instance.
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
        // On the first resume activityBA is still null, and afterFirstLayout raises resume itself.
        // Later resumes post a ResumeMessage instead.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
/**
 * Calls the package's main class by reflection, so the process globals are set up there whichever
 * activity is created first. Any failure is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}

/**
 * Raises activity_resume one handler turn later, only if the instance that posted it is still
 * current; a pause in between clears mostCurrent and drops the event.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
    public void run() {
		versesmemorized mc = mostCurrent;
		if (mc == null || mc != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (versesmemorized) Resume **");
	    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
	}
}
private class HandleKeyDelayed implements Runnable {
    int kc;
    public void run() {
        runDirectly(kc);
    }
    /**
     * Raises activity_keypress. A null result or true counts as handled. If the sub returns false
     * for Back, the activity finishes anyway, so Back is always consumed.
     */
    public boolean runDirectly(int keyCode) {
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
 * The verse that memorized plays, set when a row is opened.
 */
public static String  _process_globals() throws Exception{
_idmemorize = (int) (0);
return "";
}
/**
 * Raised as globals from afterFirstLayout on every create, so each new instance gets fresh,
 * uninitialized wrappers before activity_create sets them up.
 */
public static String  _globals() throws Exception{
mostCurrent._bar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgmenu = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._btnregresar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnadd = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btndelete = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnbuttons = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnorder = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnopen = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnreset = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._svlist = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lstverses = new co.pelvaria.bibliajn316.clslist();
mostCurrent._smbooks = new co.pelvaria.bibliajn316.slidebook();
// 0 newest first, 1 Bible order, 2 level, as _fillmemorized takes it.
_order = (int) (0);
return "";
}
/**
 * The bar (back, title, add and delete), a row of buttons (order, open, reset) and the list. The
 * list is filled in _activity_resume, so it is current again when the game closes.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _wbtn = 0;
anywheresoftware.b4a.objects.LabelWrapper _b = null;
mostCurrent._activity.setColor(mostCurrent._bible._colorback);
mostCurrent._bar.Initialize(mostCurrent.activityBA,"");
mostCurrent._bar.setColor(mostCurrent._bible._colorback);
// The bar takes the full width at the top and is _ibar high; every icon in it is an _ibar-by-_ibar
// square.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._bible._ibar);
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((android.view.View)(mostCurrent._activity.getObject()),BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("mverses")));
// _imgmenu is loaded with one icon per button, and each icon becomes that button's background
// right after it is loaded.
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(mostCurrent._bible._dbgral._loadbmp(mostCurrent._bible._ibar,mostCurrent._bible._icoreturn).getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnregresar.Initialize(mostCurrent.activityBA,"btnRegresar");
mostCurrent._btnregresar.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btnregresar.getObject()),(int) (0),(int) (0),mostCurrent._bible._ibar,mostCurrent._bible._ibar);
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("mverses")));
mostCurrent._lbltitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbltitle.setTextSize((float) (mostCurrent._bible._textsize1));
mostCurrent._lbltitle.setTextColor(mostCurrent._bible._colortext);
mostCurrent._lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lbltitle.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
// The title starts after the back icon and is three icons narrower than the screen, leaving room
// for add and delete. With a width of 1080 and _ibar 144, it runs from 144 to 792, add sits at 792
// and delete at 936.
mostCurrent._bar.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),mostCurrent._bible._ibar,(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._bible._ibar*3),mostCurrent._bible._ibar);
// add (the Bible icon) opens the picker; delete removes the checked verse
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(mostCurrent._bible._dbgral._loadbmp(mostCurrent._bible._ibar,mostCurrent._bible._icobible).getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnadd.Initialize(mostCurrent.activityBA,"btnAdd");
mostCurrent._btnadd.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btnadd.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._bible._ibar*2),(int) (0),mostCurrent._bible._ibar,mostCurrent._bible._ibar);
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((android.view.View)(mostCurrent._btnadd.getObject()),BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("add")));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(mostCurrent._bible._dbgral._loadbmp(mostCurrent._bible._ibar,mostCurrent._bible._icodelete).getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btndelete.Initialize(mostCurrent.activityBA,"btnDelete");
mostCurrent._btndelete.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btndelete.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._bible._ibar),(int) (0),mostCurrent._bible._ibar,mostCurrent._bible._ibar);
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((android.view.View)(mostCurrent._btndelete.getObject()),BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("delete")));
// three labelled buttons of a third of the width each, 4dip apart
mostCurrent._pnbuttons.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnbuttons.setColor(mostCurrent._bible._colorback);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnbuttons.getObject()),(int) (0),mostCurrent._bible._ibar,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._bible._ibar);
// Three buttons and four 4dip gaps share the width: _wbtn = (100%x - 16dip) / 3. At density 3 and
// a width of 1080 this is (1080 - 48) / 3 = 344 px.
_wbtn = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)))/(double)3);
mostCurrent._btnorder.Initialize(mostCurrent.activityBA,"btnOrder");
mostCurrent._btnopen.Initialize(mostCurrent.activityBA,"btnOpen");
mostCurrent._btnreset.Initialize(mostCurrent.activityBA,"btnReset");
mostCurrent._btnopen.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("open")));
mostCurrent._btnreset.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("reset")));
// Sets the order button's text from the current _order.
_showorder();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A single rounded drawable with 5dip corners in the checked colour serves as the background of
// all three buttons.
_cd.Initialize(mostCurrent._bible._checkedcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
{
final anywheresoftware.b4a.objects.LabelWrapper[] group1 = new anywheresoftware.b4a.objects.LabelWrapper[]{mostCurrent._btnorder,mostCurrent._btnopen,mostCurrent._btnreset};
final int groupLen1 = group1.length;
int index1 = 0;
for (; index1 < groupLen1;index1++){
_b = group1[index1];
_b.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_b.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_b.setTextSize((float) (mostCurrent._bible._textsize3));
_b.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
// x grows with the number of views already in the panel. With 4dip = 12 px and _wbtn 344, the
// buttons start at 12, 368 and 724 and the last ends at 1068, leaving a 12 px margin. The height
// is the bar less 4dip above and below.
mostCurrent._pnbuttons.AddView((android.view.View)(_b.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))+mostCurrent._pnbuttons.getNumberOfViews()*(_wbtn+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_wbtn,(int) (mostCurrent._bible._ibar-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
 }
};
// The list fills the screen below the two rows, each _ibar high.
mostCurrent._svlist.Initialize(mostCurrent.activityBA,(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._bible._ibar*2));
mostCurrent._svlist.setColor(mostCurrent._bible._colorback);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._svlist.getObject()),(int) (0),(int) (mostCurrent._bible._ibar*2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._bible._ibar*2));
// checkable rows, one checked at a time (see _lst_click); no bookmarks, no prefix
mostCurrent._lstverses._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),mostCurrent._svlist,"","lst_Click","",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lstverses._extensioncolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (255),(int) (255));
mostCurrent._lstverses._backgroundcolor = mostCurrent._bible._colorback;
mostCurrent._lstverses._textcolor = mostCurrent._bible._colortext;
mostCurrent._lstverses._textsize = mostCurrent._bible._fontsizeverse;
// the picker in its memorize mode: a version row, and the pick comes back as book-chapter-verse-VERSION
mostCurrent._smbooks._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),"smBooks",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (mostCurrent._bible._wbook),mostCurrent._bible._ibar,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _activity_resume() throws Exception{
_filllist();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Back closes the open picker first.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._smbooks._isvisible()) { 
mostCurrent._smbooks._hide();
 }else {
mostCurrent._activity.Finish();
 };
 };
// Always true, so no key reaches the default handling: runDirectly treats true as consumed.
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Every change to the saved verses calls this, so the rows are rebuilt from the database in the
 * order given by _order.
 */
public static String  _filllist() throws Exception{
mostCurrent._bible._dbgral._fillmemorized(mostCurrent._lstverses,_order);
mostCurrent._lstverses._resizepanel((int) (0));
return "";
}
public static String  _showorder() throws Exception{
String _key = "";
// Any value other than 1 or 2 shows recent, which matches the default of 0. With _order 2, the
// text is localize("order") + ": " + localize("level").
switch (_order) {
case 1:
_key = "bibleorder";
 break;
case 2:
_key = "level";
 break;
default:
_key = "recent";
 break;
}
;
mostCurrent._btnorder.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("order")+": "+mostCurrent._bible._loc._localize(_key)));
return "";
}
/**
 * The id of the checked row, 0 when none is checked.
 */
public static int  _checkedid() throws Exception{
if (mostCurrent._lstverses._ischecked==0) { 
if (true) return (int) (0);};
// The checked row's mark holds the id. It is parsed as a double, so "12" and "12.0" both give 12,
// and a non-numeric mark throws NumberFormatException.
return (int)(Double.parseDouble(mostCurrent._lstverses._getversesmark()));
}
/**
 * A tap checks the row and unchecks the others.
 */
public static String  _lst_click(anywheresoftware.b4a.objects.PanelWrapper _p,Object _tag) throws Exception{
co.pelvaria.bibliajn316.clslist._itemdata _it = null;
_it = mostCurrent._lstverses._itemofpanel(_p.getObject());
// Only a row that is checked when the event arrives is handled: all rows are cleared and that row
// is checked again, so at most one row stays checked.
if (_it.Checked) { 
mostCurrent._lstverses._checkedall(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lstverses._setchecked(_it,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _btnregresar_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _btnadd_click() throws Exception{
mostCurrent._smbooks._show(mostCurrent._bible._book,mostCurrent._bible._chapter,mostCurrent._bible._verse);
return "";
}
public static String  _smbooks_click(String _sel) throws Exception{
String[] _sverse = null;
// _sel is split on "-" into book, chapter, verse and version. For example "500-3-16-NIV" saves
// book 500, chapter 3, verse 16 in NIV. Fewer than four parts throw an index error.
_sverse = anywheresoftware.b4a.keywords.Common.Regex.Split("-",_sel);
mostCurrent._bible._dbgral._insertversememorize((int)(Double.parseDouble(_sverse[(int) (0)])),(int)(Double.parseDouble(_sverse[(int) (1)])),(int)(Double.parseDouble(_sverse[(int) (2)])),_sverse[(int) (3)]);
_filllist();
return "";
}
public static String  _btnorder_click() throws Exception{
// The order cycles 0, 1, 2, 0, that is recent, Bible order, level.
_order = (int) ((_order+1)%3);
_showorder();
_filllist();
return "";
}
public static String  _btnopen_click() throws Exception{
// Does nothing when no row is checked, since the id is then 0. The id is stored before the
// activity starts.
if (_checkedid()>0) { 
_idmemorize = _checkedid();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._memorized.getObject()));
 };
return "";
}
public static String  _btnreset_click() throws Exception{
// The level is reset in the database, and the list is reloaded, which can move the row when the
// list is ordered by level.
if (_checkedid()>0) { 
mostCurrent._bible._dbgral._resetnivelversememorize(_checkedid());
_filllist();
 };
return "";
}
public static String  _btndelete_click() throws Exception{
// Like open and reset, this does nothing unless a row is checked.
if (_checkedid()>0) { 
mostCurrent._bible._dbgral._deleteversememorize(_checkedid());
_filllist();
 };
return "";
}

}
