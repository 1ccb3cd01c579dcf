/*
 * Runs the search screen as an Android activity on the B4A runtime. onCreate sets up an empty
 * layout and polls until it has a width. Then afterFirstLayout builds the activity BA, runs
 * _globals and raises activity_create and activity_resume, which the runtime dispatches by name to
 * the static subs below. Every sub reaches its views through the static mostCurrent, so subs may
 * only run while an instance is current. The static _mode decides what a row pick means, and
 * _btnsearch_click and _lst_click switch it. A picked verse is queued to the bible screen before
 * this activity finishes.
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
 * Search: finds a word, lists the books that hold it, then a book's verses; a verse opens in the reader.
 */
public class search extends Activity implements B4AActivity{
	/**
	 * The instance in front. onCreate and onResume set it and onPause clears it, and every static
	 * sub reads its views through it, so a sub that runs while it is null would throw.
	 */
	public static search mostCurrent;
	/**
	 * Shared by all instances. onCreate resets it, so WaitForLayout runs afterFirstLayout once for
	 * each creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process; afterFirstLayout passes it to the
	 * sub and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Made by the first onCreate in the process and kept across instances; it raises every event
	 * of this screen.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Weak link to an instance that paused without finishing. The next onCreate finishes that
     * instance, so only one search screen stays alive.
     */
    public static WeakReference<Activity> previousOne;

/**
 * _globals sets it back to 0 on every creation, so a new screen always reads its first pick as a
 * book.
 */
public static int _mode = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _bar = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imgmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnreturn = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtword = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svresults = null;
public co.pelvaria.bibliajn316.clslist _lstresults = null;
/**
 * The verse rows' tags are indexes into this list, so it must match the rows shown until a verse
 * is picked.
 */
public anywheresoftware.b4a.objects.collections.List _results = null;
public co.pelvaria.bibliajn316.bible _bible = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation builds processBA and loads the subs of this class; later
		// creations instead finish a stale paused instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.search");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (search).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has the views ready and unpauses it.
        processBA.setActivityPaused(true);
        // Android requires the window feature to be requested before setContentView, which comes
        // next.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Cleared here; afterFirstLayout stores the new activity BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Reposts itself every 5 ms until the layout has a non-zero width, then pins the measured
	 * height and width into its layout params before afterFirstLayout runs.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if the layout was already handled or the instance was paused while waiting.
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
        // A newer instance may have become current while this one waited for layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.search");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // main's process globals come first, then _globals, which makes the view wrappers that
        // _activity_create fills.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (search) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish this screen or open another, so resume is raised only if this
		// instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (search) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
	public static Class<?> getObject() {
		return search.class;
	}
    /**
     * Looked up on the first key only and then reused.
     */
    private Boolean onKeySubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // Back is posted to the handler and true is returned at once, so the system does not
            // also act on it.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys go to the sub inline; a false result lets the default Activity
                // handling run.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout has nothing to report.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (search) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Kept as previousOne only when not finishing, so a later onCreate can close this stale
        // instance.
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
        // On the first resume activityBA is still null, and afterFirstLayout raises
        // activity_resume itself; later resumes post ResumeMessage.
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
                // Calls main.initializeProcessGlobals by reflection; any failure is rethrown
                // unchecked and stops the creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}

/**
 * Holds the instance weakly and raises activity_resume only if that same instance is still current
 * when the message runs, so a resume queued before a pause is dropped.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
    public void run() {
		search mc = mostCurrent;
		if (mc == null || mc != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (search) Resume **");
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
        // A null result or true counts as consumed. False on back finishes the screen, and false
        // on any other key hands the key back to the system.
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
 * The bar, the field with the last word searched, the search button and the result list below.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(mostCurrent._bible._colorback);
mostCurrent._bar.Initialize(mostCurrent.activityBA,"");
mostCurrent._bar.setColor(mostCurrent._bible._colorback);
// Full width and one _ibar high; the return button and the title sit side by side inside it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._bible._ibar);
// The icon is loaded at _ibar size for the square button, and FILL stretches it over the whole
// background.
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(mostCurrent._bible._dbgral._loadbmp(mostCurrent._bible._ibar,mostCurrent._bible._icoreturn).getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnreturn.Initialize(mostCurrent.activityBA,"btnReturn");
mostCurrent._btnreturn.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btnreturn.getObject()),(int) (0),(int) (0),mostCurrent._bible._ibar,mostCurrent._bible._ibar);
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((mostCurrent._btnreturn.getObject()),BA.ObjectToCharSequence("Regresar"));
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("search")));
mostCurrent._lbltitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbltitle.setTextSize((float) (mostCurrent._bible._textsize1));
mostCurrent._lbltitle.setTextColor(mostCurrent._bible._colortext);
mostCurrent._lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lbltitle.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
// The title starts after the square button and takes the rest of the width; for example, 1080 px
// with _ibar 144 gives a width of 936.
mostCurrent._bar.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),mostCurrent._bible._ibar,(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._bible._ibar),mostCurrent._bible._ibar);
// The field and the search button share the row under the bar; the button takes two bar heights.
mostCurrent._txtword.Initialize(mostCurrent.activityBA,"");
mostCurrent._txtword.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txtword.setHint(mostCurrent._bible._loc._localize("searchword"));
mostCurrent._txtword.setTextColor(mostCurrent._bible._colortext);
mostCurrent._txtword.setTextSize((float) (mostCurrent._bible._textsize2));
mostCurrent._txtword.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
// Prefilled with the last word searched, so the previous query can be repeated or edited.
mostCurrent._txtword.setText(BA.ObjectToCharSequence(mostCurrent._bible._lastsearch));
// 10dip from the left edge; its width is the full width minus the button's two bar heights and
// that margin, so it ends where the button begins.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._txtword.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._bible._ibar,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._bible._ibar*2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._bible._ibar);
mostCurrent._btnsearch.Initialize(mostCurrent.activityBA,"btnSearch");
mostCurrent._btnsearch.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("search")));
mostCurrent._btnsearch.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._btnsearch.setTextColor(mostCurrent._bible._checkedcolor);
mostCurrent._btnsearch.setTextSize((float) (mostCurrent._bible._textsize2));
mostCurrent._btnsearch.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnsearch.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._bible._ibar*2)),mostCurrent._bible._ibar,(int) (mostCurrent._bible._ibar*2),mostCurrent._bible._ibar);
mostCurrent._svresults.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._svresults.setColor(mostCurrent._bible._colorback);
// The results start below the bar and the search row (2·_ibar) and fill the rest of the screen
// height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._svresults.getObject()),(int) (0),(int) (mostCurrent._bible._ibar*2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._bible._ibar*2)));
// lst_Click names the sub that runs when a row is picked; the other values go to clslist as they
// stand.
mostCurrent._lstresults._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),mostCurrent._svresults,"","lst_Click","",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lstresults._backgroundcolor = mostCurrent._bible._colorback;
mostCurrent._lstresults._textcolor = mostCurrent._bible._colortext;
// Rows use the verse size chosen in settings.
mostCurrent._lstresults._textsize = mostCurrent._bible._fontsizeverse;
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnreturn_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Lists the books that hold the word, with their counts. An empty word searches nothing. The list
 * is emptied first, because _searchwordbybook leaves it as it was when nothing matches.
 */
public static String  _btnsearch_click() throws Exception{
String _word = "";
_word = mostCurrent._txtword.getText().trim();
if ((_word).equals("")) { 
if (true) return "";};
// Stored before the query, because _lst_click searches the chosen book with _lastsearch and not
// with the field.
mostCurrent._bible._lastsearch = _word;
mostCurrent._lstresults._removeallviews();
mostCurrent._bible._db._searchwordbybook(mostCurrent._lstresults,_word);
mostCurrent._lstresults._resizepanel((int) (0));
mostCurrent._svresults.ScrollToNow((int) (0));
// Book rows are now shown, so the next pick is read as a book.
_mode = (int) (0);
return "";
}
/**
 * initializeGlobals runs this before activity_create. It replaces every wrapper, so no view of a
 * previous instance is reused.
 */
public static String  _globals() throws Exception{
_mode = 0;
mostCurrent._bar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgmenu = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._btnreturn = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtword = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._svresults = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lstresults = new co.pelvaria.bibliajn316.clslist();
mostCurrent._results = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * _mode 0: the rows are books (tag = book_number) and a pick lists that book's verses. _mode 1: the
 * rows are verses (tag = position in _results) and a pick opens the verse in the reader.
 */
public static String  _lst_click(anywheresoftware.b4a.objects.PanelWrapper _pnl,Object _tag) throws Exception{
if (_mode==0) { 
// The field may have been edited since the search; _lastsearch keeps the verses tied to the word
// that produced the book rows. _searchword fills both the rows and _results.
mostCurrent._bible._db._searchword(mostCurrent._lstresults,mostCurrent._bible._lastsearch,(int)(BA.ObjectToNumber(_tag)),mostCurrent._results);
mostCurrent._lstresults._resizepanel((int) (0));
mostCurrent._svresults.ScrollToNow((int) (0));
// Verse rows are now shown, so the next pick opens a verse.
_mode = (int) (1);
 }else {
// findVerse runs when the reader is back, before its resume scrolls to the verse.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._bible.getObject()),"findVerse",mostCurrent._results.Get((int)(BA.ObjectToNumber(_tag))));
mostCurrent._activity.Finish();
 };
return "";
}

}
