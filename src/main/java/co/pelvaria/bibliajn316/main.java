/*
 * Launches the app. On the first create in the process it loads the localizer, opens or builds the
 * general database and copies the saved settings into the reader module's globals. It then starts
 * the reader and finishes at once. It also owns the once-per-process globals run that every
 * activity reaches through reflection. It owns _settheme as well, which maps a theme letter to the
 * colors and icon names the other screens read from the reader module. The lifecycle code follows
 * the same pattern as the other activities: wait for the layout, then raise create and resume
 * through the process BA.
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
 * The launcher: prepares the data and the settings that the reader reads, then starts the reader.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * onResume sets this and onPause clears it. The static subs reach the activity only through
	 * it.
	 */
	public static main mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Static, so only the first activity_create of the process sees true. Loading data depends on
	 * that.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the modules' process globals run once, whichever activity
     * calls it first.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    public static WeakReference<Activity> previousOne;

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Receives the settings that _loadsettings reads.
 */
public co.pelvaria.bibliajn316.bible _bible = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance builds the process BA. A recreation finishes any paused older
		// instance instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.main");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Fullscreen with no title bar, both set before the content view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl also goes to the starter helper. It is posted from here only when the helper returns
        // true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // Polls every 5 ms until the layout has been measured.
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
		activityBA = new BA(this, layout, processBA, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during create, resume is left to that instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
	public static Class<?> getObject() {
		return main.class;
	}
    private Boolean onKeySubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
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
        // If the pause comes before the first layout, nothing has been created and no event is
        // raised.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered for the next onCreate to finish.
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
        // The first resume comes from afterFirstLayout, so only an instance that has already been
        // created posts one here.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
/**
 * Runs the process globals of every module once per process. Every activity calls this through
 * reflection before its own globals.
 */
public static void initializeProcessGlobals() {
    // The flag is set before the calls. If a module throws, the remaining modules are not retried
    // by later activities, and the error surfaces as a RuntimeException.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
bible._process_globals();
memorized._process_globals();
playbooks._process_globals();
shareimage1._process_globals();
shareimage2._process_globals();
versesmemorized._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}

private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
    public void run() {
		main mc = mostCurrent;
		if (mc == null || mc != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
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
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
return "";
}
/**
 * Prepares everything that the reader reads and never sets itself, then opens the reader and
 * closes. The databases and settings are read only on the first create of the process.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// A later create in the same process goes straight to the reader, using globals that are already
// set.
if (_firsttime) { 
// The localizer must exist first, because _loadsettings forces its locale.
mostCurrent._bible._loc._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"strings.db");
// The general database is created when missing; _createtables builds a fresh one and upgrades an
// old one.
mostCurrent._bible._sqldbgral.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/database","data.db",anywheresoftware.b4a.keywords.Common.True);
// Order matters: the database is opened, then its tables are ensured, and only then does
// _loadsettings read from them.
mostCurrent._bible._dbgral._initialize(processBA);
mostCurrent._bible._dbgral._createtables();
_loadsettings();
 };
// Starting the reader and finishing here means that back from the reader does not return to this
// screen.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._bible.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * Reads the settings row into the reader's globals and opens the current version's database.
 */
public static String  _loadsettings() throws Exception{
// The language is read first so the locale is forced before anything is localized.
mostCurrent._bible._language = mostCurrent._bible._dbgral._getlanguage();
mostCurrent._bible._loc._forcelocale(mostCurrent._bible._language);
// The stored letter decides the colors and icons, as described at _settheme.
_settheme(mostCurrent._bible._dbgral._gettheme());
mostCurrent._bible._fonttype = mostCurrent._bible._dbgral._getfonttype();
// The font type is an asset file name, loaded as the typeface the screens use.
mostCurrent._bible._font = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(mostCurrent._bible._fonttype));
mostCurrent._bible._fontsizeverse = mostCurrent._bible._dbgral._getfontsizeverse();
mostCurrent._bible._biblecurrentname = mostCurrent._bible._dbgral._getbible();
// The version's file name is found from its display name. That file name is used both as the asset
// name and as the name of the internal copy.
mostCurrent._bible._biblecurrent = mostCurrent._bible._dbgral._getversionxname(mostCurrent._bible._biblecurrentname);
mostCurrent._bible._book = mostCurrent._bible._dbgral._getlastbookread();
mostCurrent._bible._chapter = mostCurrent._bible._dbgral._getlastchapterread();
mostCurrent._bible._verse = mostCurrent._bible._dbgral._getlastverseread();
// The version's database can't be opened from the assets, so it is copied out first.
mostCurrent._bible._folder = mostCurrent._bible._dbutils._copydbfromassets(mostCurrent._bible._biblecurrent);
// The trailing slash joins folder and file name. False opens an existing file without creating
// one.
mostCurrent._bible._sqldb.Initialize(mostCurrent._bible._folder+"/",mostCurrent._bible._biblecurrent,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bible._db._initialize(processBA,mostCurrent._bible._sqldb);
// The parallel version is looked up from the current version's name.
mostCurrent._bible._biblecurrentnamep = mostCurrent._bible._dbgral._getbibleparallel(mostCurrent._bible._biblecurrentname);
return "";
}
/**
 * Theme "N" is a black background with white text and the *1.png icons; any other (the light
 * theme, "B") is a white background with black text and the *2.png icons.
 * Settings calls it long after main has finished, so it sets the reader's globals on the class.
 */
public static String  _settheme(String _th) throws Exception{
String _n = "";
bible._theme = _th;
// equals is called on _th, so the theme must not be null. Any value other than "N" takes the light
// branch.
if ((_th).equals("N")) { 
bible._colorback = anywheresoftware.b4a.keywords.Common.Colors.Black;
bible._colortext = anywheresoftware.b4a.keywords.Common.Colors.White;
_n = "1";
 }else {
bible._colorback = anywheresoftware.b4a.keywords.Common.Colors.White;
bible._colortext = anywheresoftware.b4a.keywords.Common.Colors.Black;
_n = "2";
 };
// For example, "N" gives "menu1.png" and "B" gives "menu2.png". The digit picks the icon set that
// matches the background.
bible._icomenu = "menu"+_n+".png";
bible._icoreturn = "return"+_n+".png";
bible._icodrop = "dropdown"+_n+".png";
bible._icobible = "bible"+_n+".png";
bible._icodelete = "delete"+_n+".png";
return "";
}

}
