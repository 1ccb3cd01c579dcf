/*
 * Lists the bookmarked verses as checkable rows under a bar holding back, a title and open and
 * delete icons. The lifecycle follows the usual pattern: onCreate waits for a sized layout,
 * afterFirstLayout raises globals, activity_create and activity_resume, and mostCurrent gates
 * every deferred callback. _activity_create builds the views, hands the ScrollView to a clslist,
 * and _loadbookmarks fills that list together with the parallel _keys list through _bible._dbgral.
 * Row taps reach lst_Click, which refreshes the buttons. Open and delete act on the checked rows'
 * tags and pass work to the bible activity with CallSubDelayed.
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
 * Favorites: the bookmarked verses, newest first; opens one in the reader or deletes the checked ones.
 */
public class bookmark extends Activity implements B4AActivity{
	/**
	 * The instance in front. It is set in onCreate and onResume and cleared in onPause, and
	 * deferred callbacks act only while it still matches.
	 */
	public static bookmark mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Sent as activity_create's firsttime flag. It is true only for this process's first creation
	 * of the screen.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One BA for the whole process, created by the first onCreate. It is static, so later
	 * instances reuse it and its method table.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Weak handle on an instance paused without finishing. A later onCreate finishes it so that
     * two copies never stay alive.
     */
    public static WeakReference<Activity> previousOne;

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _bar = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imgmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnreturn = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnopen = null;
public anywheresoftware.b4a.objects.PanelWrapper _btndelete = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svbookmark = null;
public co.pelvaria.bibliajn316.clslist _lstbookmark = null;
public anywheresoftware.b4a.objects.collections.List _keys = null;
public co.pelvaria.bibliajn316.bible _bible = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation loads this class's methods for event dispatch by name and records the
		// density used for dip sizes.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.bookmark");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (bookmark).");
				p.finish();
			}
		}
        // Events are held back until the views exist.
        processBA.setActivityPaused(true);
        // This must come before setContentView, or Android refuses the request.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the layout has a width, then fixes the layout params to the measured
	 * size and calls afterFirstLayout once.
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
		// globals must be raised before activity_create, because _globals creates the wrappers and
		// _clslist that _activity_create initializes.
		activityBA = new BA(this, layout, processBA, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.bookmark");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (bookmark) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have paused the screen; then mostCurrent is null and resume is not
		// raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (bookmark) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
	public static Class<?> getObject() {
		return bookmark.class;
	}
    private Boolean onKeySubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Whether activity_keypress exists is looked up once and cached. This class defines no
		// such method, so keys go to Android.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
        // onPause before afterFirstLayout has nothing to report.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (bookmark) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing this turns any queued ResumeMessage or layout poll for this instance into a
        // no-op.
        mostCurrent = null;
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
        // Later resumes post a ResumeMessage. The first one is raised by afterFirstLayout, since
        // activityBA is still null then.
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
                // Reflection on the package name plus ".main"; any failure surfaces as a
                // RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}

private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
    public void run() {
		bookmark mc = mostCurrent;
		// The message is stale if another instance became mostCurrent or this one paused after
		// posting.
		if (mc == null || mc != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (bookmark) Resume **");
	    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
	}
}
private class HandleKeyDelayed implements Runnable {
    int kc;
    public void run() {
        runDirectly(kc);
    }
    public boolean runDirectly(int keyCode) {
        // A null or true result consumes the key. With false, Back finishes the screen and any
        // other key is returned unhandled.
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
 * The bar holds back, the title and, once rows are checked, the open and delete buttons. The
 * bookmarks fill the rest.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(mostCurrent._bible._colorback);
mostCurrent._bar.Initialize(mostCurrent.activityBA,"");
mostCurrent._bar.setColor(mostCurrent._bible._colorback);
// The bar is full width and _ibar tall at the top of the screen.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._bible._ibar);
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(mostCurrent._bible._dbgral._loadbmp(mostCurrent._bible._ibar,mostCurrent._bible._icoreturn).getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnreturn.Initialize(mostCurrent.activityBA,"btnReturn");
mostCurrent._btnreturn.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
// Back occupies the bar's first _ibar square at x 0.
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btnreturn.getObject()),(int) (0),(int) (0),mostCurrent._bible._ibar,mostCurrent._bible._ibar);
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((mostCurrent._btnreturn.getObject()),BA.ObjectToCharSequence("Regresar"));
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("favorites")));
mostCurrent._lbltitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbltitle.setTextSize((float) (mostCurrent._bible._textsize1));
mostCurrent._lbltitle.setTextColor(mostCurrent._bible._colortext);
mostCurrent._lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lbltitle.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
// The title leaves room for back on the left and for open and delete on the right: its width is
// the screen minus three _ibar, for example 1080 - 3*150 = 630 px.
mostCurrent._bar.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),mostCurrent._bible._ibar,(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._bible._ibar*3)),mostCurrent._bible._ibar);
// _imgmenu is re-initialized with the next icon after the previous drawable was already given to
// back. Each button therefore gets the bitmap loaded just before it.
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(mostCurrent._bible._dbgral._loadbmp(mostCurrent._bible._ibar,mostCurrent._bible._icobible).getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnopen.Initialize(mostCurrent.activityBA,"btnOpen");
mostCurrent._btnopen.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
// Open is two squares from the right edge and delete one: with a 1080 px screen and _ibar 150,
// open is at x 780 and delete at x 930.
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btnopen.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._bible._ibar*2)),(int) (0),mostCurrent._bible._ibar,mostCurrent._bible._ibar);
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((mostCurrent._btnopen.getObject()),BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("open")));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(mostCurrent._bible._dbgral._loadbmp(mostCurrent._bible._ibar,mostCurrent._bible._icodelete).getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btndelete.Initialize(mostCurrent.activityBA,"btnDelete");
mostCurrent._btndelete.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btndelete.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._bible._ibar),(int) (0),mostCurrent._bible._ibar,mostCurrent._bible._ibar);
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((mostCurrent._btndelete.getObject()),BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("delete")));
// The ScrollView fills the screen below the bar; its height is 100% of the screen height minus
// _ibar.
mostCurrent._svbookmark.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._svbookmark.setColor(mostCurrent._bible._colorback);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._svbookmark.getObject()),(int) (0),mostCurrent._bible._ibar,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._bible._ibar));
// Rows are checkable, without bookmark marks or number prefixes, and are separated by a 1 dip
// divider. Taps call lst_Click on this class, which getObject supplies as the callback, and no
// long-click sub is named.
mostCurrent._lstbookmark._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),mostCurrent._svbookmark,"","lst_Click","",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
// Checked rows get white at alpha 100 of 255, drawn over the screen's background colour.
mostCurrent._lstbookmark._extensioncolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (255),(int) (255));
mostCurrent._lstbookmark._backgroundcolor = mostCurrent._bible._colorback;
mostCurrent._lstbookmark._textcolor = mostCurrent._bible._colortext;
// These assignments run after _initialize, so they replace the defaults it set, and each row added
// next reads them.
mostCurrent._lstbookmark._textsize = mostCurrent._bible._fontsizeverse;
// _initialize has just emptied the list, so loading starts from zero rows.
_loadbookmarks();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The checked rows' tags are their positions in _keys, as _deletebookmarksid expects. The reader
 * rebuilds its chapter when it is back, so a deleted verse loses its mark there.
 */
public static String  _btndelete_click() throws Exception{
// _ischecked counts the checked rows; with none checked, a tap does nothing.
if (mostCurrent._lstbookmark._ischecked>0) { 
// _getversesmark joins the checked rows' tags with "-": for example, tags 0 and 2 give "0-2". That
// string is passed together with _keys.
mostCurrent._bible._dbgral._deletebookmarksid(mostCurrent._lstbookmark._getversesmark(),mostCurrent._keys);
// Reloads the rows and _keys from storage, then refreshes the buttons through _enablebuttons.
_loadbookmarks();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("mnjbookunmark")),anywheresoftware.b4a.keywords.Common.False);
// The call is queued for the bible activity and runs there later, not inside this click.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._bible.getObject()),"showVerses");
 };
return "";
}
/**
 * Opens the one checked bookmark in the reader; findVerse runs when the reader is back, before its
 * resume scrolls to the verse.
 */
public static String  _btnopen_click() throws Exception{
// Exactly one checked row, so the tag string contains no "-" and converts to a single number.
if (mostCurrent._lstbookmark._ischecked==1) { 
// Example: the one checked row has tag 3, so _keys.Get(3) is the key sent to findVerse.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._bible.getObject()),"findVerse",mostCurrent._keys.Get((int)(BA.ObjectToNumber(mostCurrent._lstbookmark._getversesmark()))));
// Closes this screen right after queuing the call.
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _btnreturn_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Open needs exactly one checked row, delete one or more.
 */
public static String  _enablebuttons() throws Exception{
// Called after every load and every tap, so the bar follows the count: 0 checked hides both
// buttons, 1 shows both, 2 or more shows only delete.
mostCurrent._btnopen.setVisible(mostCurrent._lstbookmark._ischecked==1);
mostCurrent._btndelete.setVisible(mostCurrent._lstbookmark._ischecked>0);
return "";
}
public static String  _globals() throws Exception{
mostCurrent._bar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgmenu = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._btnreturn = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnopen = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btndelete = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._svbookmark = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lstbookmark = new co.pelvaria.bibliajn316.clslist();
// _keys and the list rows stay paired by position, and _loadbookmarks refills both together.
mostCurrent._keys = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Fills the list newest first, each bookmark with its text in the current version; _keys gets
 * "book-chapter-verse" of each row.
 */
public static String  _loadbookmarks() throws Exception{
// The list and _keys are both handed to _fillbookmark, which runs before the panel is sized.
mostCurrent._bible._dbgral._fillbookmark(mostCurrent._lstbookmark,mostCurrent._keys);
// With 0 extra, the scroll panel is exactly as tall as the sum of the row heights.
mostCurrent._lstbookmark._resizepanel((int) (0));
_enablebuttons();
return "";
}
/**
 * clslist has already toggled the row and updated _ischecked before calling this, so the buttons
 * reflect the new count.
 */
public static String  _lst_click(anywheresoftware.b4a.objects.PanelWrapper _pnl,Object _tag) throws Exception{
_enablebuttons();
return "";
}

}
