/*
 * Shows one chapter of scripture verses in a scrolling list under a top bar, with chapter and book
 * navigation, verse actions for checked verses, and an optional second list below it that shows
 * the same chapter in another version. onCreate installs a BALayout and polls until it has a size;
 * afterFirstLayout then builds the per-instance BA, raises "globals" and "activity_create", and
 * raises "activity_resume". Static fields hold the reading position, colours, fonts and database
 * handles, and they outlive any one instance, while the instance fields hold view wrappers rebuilt
 * on each create. Handlers change _book, _chapter or _verse and then call _showverses to refill
 * the lists, and _enablebuttons to swap the bottom button panels by how many verses are checked.
 */
package co.pelvaria.bibliajn316;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class bible extends Activity implements B4AActivity{
	/**
	 * The instance in front. onCreate and onResume set it, and onPause clears it unless dontPause
	 * is set. Every static handler reaches views through it, so those handlers must only run while
	 * an instance is current.
	 */
	public static bible mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs once per onCreate. onCreate resets it to
	 * false, and the poll sets it to true just before the call.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event has been raised in this process. It is passed as
	 * the first-time flag, so the database setup in _activity_create runs once per process and not
	 * once per instance.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event runtime. It is created by the first onCreate with the application context
	 * and then reused by every later instance, so the sub table loaded by loadHtSubs is read only
	 * once.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime bound to this layout. It stays null until afterFirstLayout, and
     * onResume uses that null to tell whether create has finished.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem. It stays null when no item is ever added, and
     * onCreateOptionsMenu then returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Together with includeTitle, read in onCreate to request a window with no title bar and with
	 * the fullscreen flag set.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing. A later onCreate finishes it so that
     * two instances never stay alive at once, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    
/**
 * Process globals follow, reset by _process_globals. Each of them keeps its value across activity
 * instances, so the reading position and settings survive a rotation or a return from another
 * screen.
 */
public static localizator _loc = null;
public static anywheresoftware.b4a.sql.SQL _sqldb = null;
/**
 * General database, opened once in _activity_create from data.db in the internal "database"
 * folder. It is used through _dbgral for settings, bookmarks, history and version lookups.
 */
public static anywheresoftware.b4a.sql.SQL _sqldbgral = null;
public static co.pelvaria.bibliajn316.dbclass _db = null;
public static co.pelvaria.bibliajn316.dbgral _dbgral = null;
public static co.pelvaria.bibliajn316.dbutils _dbutils = null;
public static String _version = "";
public static co.pelvaria.bibliajn316.dbclass _dbbiblep = null;
/**
 * Handle on the parallel version's database file. It is opened in _activity_create and reopened in
 * _smversion_click, and it feeds _dbbiblep when the second list is shown.
 */
public static anywheresoftware.b4a.sql.SQL _sqldbp = null;
public static anywheresoftware.b4a.objects.StringUtils _stutils = null;
/**
 * Current reading position: a book number, a chapter within it, and the verse to scroll to.
 * _findverse and _smbooks_click set all three from a "book-chapter-verse" string.
 */
public static int _book = 0;
public static int _chapter = 0;
public static int _verse = 0;
/**
 * Last chapter of _book. _showverses refreshes it, and _btnnextverse compares against it to decide
 * when to move on to the next book.
 */
public static int _maxchapter = 0;
public static String _language = "";
public static String _sbook = "";
public static String _folder = "";
/**
 * Height in pixels of the top bar and of the square icon buttons in it, 50 dip converted at
 * startup. Most top-bar geometry is derived from it.
 */
public static int _ibar = 0;
public static int _ibtn = 0;
public static String _theme = "";
public static int _colorback = 0;
public static int _colortext = 0;
public static String _icomenu = "";
public static String _icoreturn = "";
public static String _icodrop = "";
public static String _icobible = "";
public static String _icodelete = "";
public static int _textsize1 = 0;
public static int _textsize2 = 0;
public static int _textsize3 = 0;
public static int _fontsizeverse = 0;
public static int _checkedcolor = 0;
public static String _verseshared = "";
public static String _versenoshared = "";
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font = null;
public static String _fonttype = "";
public static String _biblecurrent = "";
public static String _biblecurrentp = "";
public static String _biblecurrentname = "";
public static String _biblecurrentnamep = "";
/**
 * Saved pixel offset of the main list, with -1 meaning none is saved. At -1, _activity_resume
 * scrolls to _verse; at any other value it restores the offset from _porcscrollposition.
 */
public static int _scrollposition = 0;
/**
 * Scroll offset as a fraction of the list's inner panel height, so that a position survives a
 * change in panel size. For example, offset 1500 in a 6000 px panel stores 0.25.
 */
public static float _porcscrollposition = 0f;
public static int _scrollpositionp = 0;
public static float _porcscrollpositionp = 0f;
/**
 * Whether the second list is shown. Because it is static, _activity_create switches parallel mode
 * back on after a re-create when this is true.
 */
public static boolean _showparallel = false;
/**
 * Main-list offset at which the parallel list was last synced. _svlist_scrollchanged measures the
 * 20 px threshold from it.
 */
public static int _positionbefore = 0;
public static int _positionbeforepar = 0;
public static String _lastsearch = "";
/**
 * Widths in pixels of two sample strings at _textsize1. They are measured in _activity_create and
 * used to size the book, menu and version slide panels.
 */
public static float _wbook = 0f;
public static float _wversion = 0f;
/**
 * Per-instance members follow. _globals allocates a fresh set for each activity instance, and
 * static code reaches them through mostCurrent.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svlist = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svlistp = null;
/**
 * Row lists drawing verses into _svlist and _svlistp. _showverses re-initializes and refills them
 * on each call.
 */
public co.pelvaria.bibliajn316.clslist _lstverses = null;
public co.pelvaria.bibliajn316.clslist _lstversesp = null;
public anywheresoftware.b4a.objects.PanelWrapper _pndivisor = null;
public co.pelvaria.bibliajn316.slidemenu _smmenu = null;
public co.pelvaria.bibliajn316.slidebook _smbooks = null;
public co.pelvaria.bibliajn316.slideversion _smversion = null;
public co.pelvaria.bibliajn316.slideparallel _smparallel = null;
public anywheresoftware.b4a.objects.PanelWrapper _bar = null;
public anywheresoftware.b4a.objects.PanelWrapper _barp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbook = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblversion = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblversionp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnextverse = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnlastverse = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnextbook = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnlastbook = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnshare = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnbookmark = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnbookunmark = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnimage = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnparallel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncopy = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imgmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _btndrop = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnbuttons1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnbuttons2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
public co.pelvaria.bibliajn316.main _main = null;
public co.pelvaria.bibliajn316.about _about = null;
public co.pelvaria.bibliajn316.bookmark _bookmark = null;
public co.pelvaria.bibliajn316.createimage _createimage = null;
public co.pelvaria.bibliajn316.history _history = null;
public co.pelvaria.bibliajn316.memorized _memorized = null;
public co.pelvaria.bibliajn316.playbooks _playbooks = null;
public co.pelvaria.bibliajn316.search _search = null;
public co.pelvaria.bibliajn316.settings _settings = null;
public co.pelvaria.bibliajn316.shareimage1 _shareimage1 = null;
public co.pelvaria.bibliajn316.shareimage2 _shareimage2 = null;
public co.pelvaria.bibliajn316.shareimage3 _shareimage3 = null;
public co.pelvaria.bibliajn316.starter _starter = null;
public co.pelvaria.bibliajn316.versesmemorized _versesmemorized = null;

/**
 * Runs before the layout has a size. It only prepares the window and content view, and it defers
 * event raising until WaitForLayout sees a measured layout.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds processBA and records the screen density. A
		// later instance instead finishes any earlier instance left behind by a pause, unless that
		// instance is this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.bible");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (bible).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised activity_create and is about to raise
        // resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below, otherwise Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Drops the weak link to any earlier instance's BA, so nothing uses it before
        // afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the poll created next will go on to call afterFirstLayout for this
		// instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The poll is posted here, 5 ms later, only when startFromActivity returns true. When it
        // returns false, this method does not post the poll itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then pins the layout params to
	 * the measured size and calls afterFirstLayout once. It stops at once if that already happened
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
	/**
	 * Order matters here: the activity BA is created and published, process globals and then
	 * "globals" are initialized, activity_create is raised, and only then is the instance unpaused
	 * and activity_resume raised. _activity_create relies on the wrappers that _globals allocates.
	 */
	private void afterFirstLayout() {
        // Another instance may have replaced this one during the layout wait, and creating events
        // for a stale instance would target the wrong views.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.bible");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Starts view ids at zero for the views that activity_create is about to add.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell-mode path: it raises SHELL on the first create only, then CREATE with the runtime
        // objects, and it re-initializes the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "co.pelvaria.bibliajn316.bible", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (bible) Create, isFirst = " + isFirst + " **");
        // Passes isFirst as the first-time flag to _activity_create, so the one-time database
        // setup runs for the first instance only.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create may have ended with this instance no longer
		// current, and resuming it would then be wrong.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (bible) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is built once, so it is invalidated through
        // reflection to pick up items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * Collects items in order. They become real menu entries only in onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);		
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick sub exists. It lets
	 * an oncreateoptionsmenu hook take over, and otherwise adds each collected item with its icon.
	 * Items flagged addToBar get setShowAsAction(1), the if-room mode, and each click raises
	 * "<eventname>_click" in lower case.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				       android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 /**
  * The action bar home button is turned into the activity_actionbarhomeclick event; every other
  * item goes to the default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
 /**
  * Always returns true, so the menu is shown after the hook has had a chance to change it.
  */
 @Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Forwards focus changes only when an activity_windowfocuschanged sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * The class handed to the slide menus and the verse lists as the target for their events.
	 */
	public static Class<?> getObject() {
		return bible.class;
	}
    /**
     * Cached sub lookups; null means the lookup has not been done yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook can consume the key first. With an activity_keypress sub present, the back key on API
	 * 18 and later is consumed at once and handled in a posted runnable; other keys run the sub
	 * directly and are consumed when it returns true or nothing. Without the sub, Android's
	 * default applies.
	 */
	@Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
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
    /**
     * Consumes the key when activity_keyup returns true or returns nothing; only an explicit false
     * falls through to the default.
     */
    @Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * setIntent makes getIntent return the newest intent rather than the one that first started
	 * the activity.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing for an instance that never finished create (_activity is null) or that is no
     * longer current. Otherwise it dismisses any open message box and raises activity_pause with
     * whether the activity is finishing. Unless dontPause is set, it also marks the process paused
     * and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (bible) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (bible) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * During create, activityBA is still null and afterFirstLayout raises the resume itself. After
     * that, the resume is posted so that it runs once onResume has returned.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Passes the result to the runtime first, then to any hook; the hook receives only the two
      * codes and not the data intent.
      */
     @Override
		protected void onActivityResult(int requestCode, int resultCode,
		    Intent data) {
          processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
          
	}
    /**
     * Raises "globals", which runs _globals and allocates this instance's view wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Raises one activity_permissionresult per permission. A grant result of 0 is
     * PERMISSION_GRANTED and becomes true; any other result becomes false.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, 
        int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * Runs the package's main.initializeProcessGlobals through reflection. Any failure is rethrown as
 * a RuntimeException, which stops the create.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
}
/**
 * Builds the whole screen. Setup on the first create opens the general database and the parallel
 * version's database; if the general one fails, the screen is replaced by an error view and the
 * method returns early. Then the top bar, the two lists, the slide menus and the two bottom button
 * panels are added.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _tbmsgerror = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnerror = null;
if (_firsttime) { 
try {
// Opens data.db with create set to true, so a missing file is created rather than failing.
_sqldbgral.Initialize(anywheresoftware.b4a.objects.streams.File.getDirInternal()+"/database","data.db",anywheresoftware.b4a.keywords.Common.True);
_dbgral._initialize(processBA);
_biblecurrentp = _dbgral._getversionxname(_biblecurrentnamep);
} 
       catch (Exception e15) {
			// Stored so that LastException below can show this exception in the error text.
			processBA.setLastException(e15); 
//the general database could not be opened: show the error and a close button
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error... intente borrar los datos de la App o desintalar y volver a instalar"),anywheresoftware.b4a.keywords.Common.True);
_tbmsgerror = new anywheresoftware.b4a.objects.EditTextWrapper();
_btnerror = new anywheresoftware.b4a.objects.ButtonWrapper();
_tbmsgerror.Initialize(mostCurrent.activityBA,"");
_btnerror.Initialize(mostCurrent.activityBA,"btnError");
mostCurrent._activity.RemoveAllViews();
_tbmsgerror.setText(BA.ObjectToCharSequence("Error, Ayudeme a solucionarlo y escribeme a soporte@contact.example copiando el siguiente error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))));
_tbmsgerror.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
_btnerror.setText(BA.ObjectToCharSequence("Cerrar"));
// Error layout: a full-width Close button _ibar tall at the top, with the message box filling the
// area below it.
mostCurrent._activity.AddView((android.view.View)(_btnerror.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_ibar);
mostCurrent._activity.AddView((android.view.View)(_tbmsgerror.getObject()),(int) (0),_ibar,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
return "";
}
// The parallel version's file is copied out of assets and opened with create set to false, so it
// must exist in the returned folder.
_folder = _dbutils._copydbfromassets(_biblecurrentp);
_sqldbp.Initialize(_folder+"/",_biblecurrentp,anywheresoftware.b4a.keywords.Common.False);
_dbbiblep._initialize(processBA,_sqldbp);
};
// Runs on every create, not only the first, because views belong to the instance.
mostCurrent._activity.setColor(_colorback);
mostCurrent._bar.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_ibar);
mostCurrent._bar.setColor(_colorback);
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((mostCurrent._activity.getObject()),BA.ObjectToCharSequence("Biblia Jn316"));
// _imgmenu is re-initialized for each icon before its getObject() becomes a view's background, so
// each icon is set in turn right before its assignment.
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(_dbgral._loadbmp(_ibar,_icomenu).getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnmenu.Initialize(mostCurrent.activityBA,"btnMenu");
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btnmenu.getObject()),(int) (0),(int) (0),_ibar,_ibar);
mostCurrent._btnmenu.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((mostCurrent._btnmenu.getObject()),BA.ObjectToCharSequence("Menu principal"));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(_dbgral._loadbmp(_ibar,_icodrop).getObject()));
// The dropdown icon raises the same "lblBook" events as the book label, so tapping either opens
// the book selector.
mostCurrent._btndrop.Initialize(mostCurrent.activityBA,"lblBook");
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btndrop.getObject()),(int) (_ibar-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (0),_ibar,_ibar);
mostCurrent._btndrop.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((mostCurrent._btndrop.getObject()),BA.ObjectToCharSequence("Selecci\u00f3n de libros"));
mostCurrent._lblbook.Initialize(mostCurrent.activityBA,"lblBook");
// Top bar layout, for example at width 1080 with _ibar 150 and 10 dip at 30 px: menu 0–150,
// dropdown from 120 to 270, book label from 240 with width 780. The version label starts at 1080 −
// 300 − 12 = 768 and is 300 wide.
mostCurrent._bar.AddView((android.view.View)(mostCurrent._lblbook.getObject()),(int) ((mostCurrent._btndrop.getLeft()+mostCurrent._btndrop.getWidth())-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(_ibar*2)),_ibar);
mostCurrent._lblbook.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblbook.setTextSize((float) (22));
mostCurrent._lblbook.setTextColor(_colortext);
mostCurrent._lblbook.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lblbook.setTypeface((android.graphics.Typeface)(_font.getObject()));
mostCurrent._lblversion.Initialize(mostCurrent.activityBA,"lblVersion");
mostCurrent._bar.AddView((android.view.View)(mostCurrent._lblversion.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(_ibar*2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (0),(int) (_ibar*2),_ibar);
mostCurrent._lblversion.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblversion.setTextSize((float) (20));
mostCurrent._lblversion.setTextColor(_checkedcolor);
mostCurrent._lblversion.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._lblversion.setTypeface((android.graphics.Typeface)(_font.getObject()));
mostCurrent._lblversion.setText(BA.ObjectToCharSequence(_biblecurrentname));
// Inner panel starts at the full screen height. The list sits below the bar and fills the
// remaining height of 100%y − _ibar.
mostCurrent._svlist.Initialize2(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),"svList");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._svlist.getObject()),(int) (0),(int) (mostCurrent._bar.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_ibar);
mostCurrent._barp.Initialize(mostCurrent.activityBA,"");
mostCurrent._barp.setColor(_colorback);
// The parallel bar's top is bar height plus main-list height, that is 100%y when the bar is _ibar
// tall, so it sits below the visible area until parallel mode moves it up.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._barp.getObject()),(int) (0),(int) (mostCurrent._svlist.getTop()+mostCurrent._svlist.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._lblversionp.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblversionp.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblversionp.setTextSize((float) (16));
mostCurrent._lblversionp.setTextColor(_checkedcolor);
mostCurrent._lblversionp.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._lblversionp.setTypeface((android.graphics.Typeface)(_font.getObject()));
mostCurrent._barp.AddView((android.view.View)(mostCurrent._lblversionp.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(_ibar*2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (0),(int) (_ibar*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._lblversionp.setText(BA.ObjectToCharSequence(_biblecurrentnamep));
mostCurrent._pndivisor.Initialize(mostCurrent.activityBA,"");
// A 1 dip, half-transparent line across the top of the parallel bar.
mostCurrent._pndivisor.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (128),(int) (200),(int) (200),(int) (200)));
mostCurrent._barp.AddView((android.view.View)(mostCurrent._pndivisor.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._svlistp.Initialize2(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),"svListP");
// Half of the area below the bar, placed at the same off-screen top as _barp and sent behind the
// other views until parallel mode repositions it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._svlistp.getObject()),(int) (0),(int) (mostCurrent._svlist.getTop()+mostCurrent._svlist.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_ibar)/(double)2));
mostCurrent._svlistp.SendToBack();
// Needs _svlist to be added already, because the verse list fills that scroll view.
_showverses();
mostCurrent._c.Initialize(mostCurrent._activity.getObject());
// Measured after the canvas is bound to the activity. The width sizes the book selector and,
// through _loadmenu, the main menu.
_wbook = (float) (mostCurrent._c.MeasureStringWidth("xxxxxxxxxxxxxxxxxxxxxxxxxxxxx",(android.graphics.Typeface)(_font.getObject()),(float) (_textsize1)));
_loadmenu();
mostCurrent._smbooks._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),"smBooks",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_wbook),_ibar,anywheresoftware.b4a.keywords.Common.False);
_wversion = (float) (mostCurrent._c.MeasureStringWidth("NVI ENGLISH    ",(android.graphics.Typeface)(_font.getObject()),(float) (_textsize1)));
mostCurrent._smversion._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),"smVersion","smVersionParallel",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_wversion));
mostCurrent._smparallel._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),"smParallel",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA));
// Navigation row, 60 dip tall at the bottom: previous book at 10 dip, previous chapter at 60 dip,
// next chapter at 110 dip from the right edge, and next book at 60 dip from the right edge.
mostCurrent._pnbuttons1.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnbuttons1.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._pnbuttons1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(_dbgral._loadbmp(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),"arrowdouble-left.png").getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnlastbook.Initialize(mostCurrent.activityBA,"btnLastBook");
mostCurrent._btnlastbook.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._pnbuttons1.AddView((android.view.View)(mostCurrent._btnlastbook.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btnlastbook.BringToFront();
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((mostCurrent._btnlastbook.getObject()),BA.ObjectToCharSequence("Libro anterior"));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(_dbgral._loadbmp(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),"arrow-left.png").getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnlastverse.Initialize(mostCurrent.activityBA,"btnLastVerse");
mostCurrent._btnlastverse.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._pnbuttons1.AddView((android.view.View)(mostCurrent._btnlastverse.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btnlastverse.BringToFront();
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((mostCurrent._btnlastverse.getObject()),BA.ObjectToCharSequence("Capitulo anterior"));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(_dbgral._loadbmp(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),"arrow-right.png").getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnnextverse.Initialize(mostCurrent.activityBA,"btnNextVerse");
mostCurrent._btnnextverse.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._pnbuttons1.AddView((android.view.View)(mostCurrent._btnnextverse.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btnnextverse.BringToFront();
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((mostCurrent._btnnextverse.getObject()),BA.ObjectToCharSequence("Capitulo siguiente"));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(_dbgral._loadbmp(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),"arrowdouble-right.png").getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnnextbook.Initialize(mostCurrent.activityBA,"btnNextBook");
mostCurrent._btnnextbook.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._pnbuttons1.AddView((android.view.View)(mostCurrent._btnnextbook.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btnnextbook.BringToFront();
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((mostCurrent._btnnextbook.getObject()),BA.ObjectToCharSequence("Libro siguiente"));
// Hidden action panel, 110 dip tall in two 50 dip rows, shown by _enablebuttons while verses are
// checked. The top row holds image and unbookmark; the lower row holds copy, share, parallel,
// cancel and bookmark.
mostCurrent._pnbuttons2.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnbuttons2.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)));
mostCurrent._pnbuttons2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnbuttons2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(_dbgral._loadbmp(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),"copy.png").getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btncopy.Initialize(mostCurrent.activityBA,"btnCopy");
mostCurrent._btncopy.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._pnbuttons2.AddView((android.view.View)(mostCurrent._btncopy.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btncopy.BringToFront();
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((mostCurrent._btncopy.getObject()),BA.ObjectToCharSequence("Copiar versiculo"));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(_dbgral._loadbmp(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),"share.png").getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnshare.Initialize(mostCurrent.activityBA,"btnShare");
mostCurrent._btnshare.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._pnbuttons2.AddView((android.view.View)(mostCurrent._btnshare.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btnshare.BringToFront();
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((mostCurrent._btnshare.getObject()),BA.ObjectToCharSequence("Compartir versiculo"));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(_dbgral._loadbmp(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),"image.png").getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnimage.Initialize(mostCurrent.activityBA,"btnImage");
mostCurrent._btnimage.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._pnbuttons2.AddView((android.view.View)(mostCurrent._btnimage.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btnimage.BringToFront();
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((mostCurrent._btnimage.getObject()),BA.ObjectToCharSequence("Generar imagen"));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(_dbgral._loadbmp(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),"parallel.png").getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnparallel.Initialize(mostCurrent.activityBA,"btnParallel");
mostCurrent._btnparallel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._pnbuttons2.AddView((android.view.View)(mostCurrent._btnparallel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btnparallel.BringToFront();
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((mostCurrent._btnparallel.getObject()),BA.ObjectToCharSequence("Ver biblia paralela"));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(_dbgral._loadbmp(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),"cancel.png").getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btncancel.Initialize(mostCurrent.activityBA,"btnCancel");
mostCurrent._btncancel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._pnbuttons2.AddView((android.view.View)(mostCurrent._btncancel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btncancel.BringToFront();
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((mostCurrent._btncancel.getObject()),BA.ObjectToCharSequence("Cancelar"));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(_dbgral._loadbmp(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),"bookunmark.png").getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnbookunmark.Initialize(mostCurrent.activityBA,"btnBookunmark");
mostCurrent._btnbookunmark.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._pnbuttons2.AddView((android.view.View)(mostCurrent._btnbookunmark.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btnbookunmark.BringToFront();
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((mostCurrent._btnbookunmark.getObject()),BA.ObjectToCharSequence("Eliminar de favoritos"));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(_dbgral._loadbmp(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),"bookmark.png").getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnbookmark.Initialize(mostCurrent.activityBA,"btnBookmark");
mostCurrent._btnbookmark.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._pnbuttons2.AddView((android.view.View)(mostCurrent._btnbookmark.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btnbookmark.BringToFront();
new anywheresoftware.b4a.objects.Accessibility().SetContentDescription((mostCurrent._btnbookmark.getObject()),BA.ObjectToCharSequence("Adicionar a favoritos"));
// Restores parallel mode after a re-create, because _showparallel is static and keeps its value.
if (_showparallel) { 
_smversionparallel_click(_showparallel);};
return "";
}
/**
 * The menu key toggles the main menu, closing any open selector before showing it. The back key
 * closes the first open panel, checked in the order main menu, books, version, parallel. The
 * result is true in every case except back with no panel open, and HandleKeyDelayed then finishes
 * the activity; any other key that reaches here is reported as handled.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
if (mostCurrent._smmenu._isvisible()) { 
mostCurrent._smmenu._hide();
 }else {
if (mostCurrent._smbooks._isvisible()) { 
mostCurrent._smbooks._hide();};
if (mostCurrent._smversion._isvisible()) { 
mostCurrent._smversion._hide();};
if (mostCurrent._smparallel._isvisible()) { 
mostCurrent._smparallel._hide();};
mostCurrent._smmenu._show();
 };
 }else 
{ 
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._smmenu._isvisible()) { 
mostCurrent._smmenu._hide();
 }else 
{ 
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._smbooks._isvisible()) { 
mostCurrent._smbooks._hide();
 }else 
{ 
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._smversion._isvisible()) { 
mostCurrent._smversion._hide();
 }else 
{ 
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._smparallel._isvisible()) { 
mostCurrent._smparallel._hide();
 }else 
{ 
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
//no slide menu open: let the activity handle the back key
return anywheresoftware.b4a.keywords.Common.False;
 }}}}}}
;
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Saves the scroll state only when the pause is not a user close, so a rotation or a trip to
 * another screen can restore it.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed==anywheresoftware.b4a.keywords.Common.False) { 
_scrollposition = mostCurrent._svlist.getScrollPosition();
// Stored as a fraction so the restore works after the panel height changes, for example 1500 /
// 6000 = 0.25.
_porcscrollposition = (float) (_scrollposition/(double)mostCurrent._svlist.getPanel().getHeight());
 };
return "";
}
/**
 * With a saved offset, the position is rebuilt from the fraction against the current panel height,
 * for example 0.25 × 8000 = 2000. Without one, the list scrolls to _verse. Both paths reset the
 * offset to -1, and any failure is only logged.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("62818049","Activity_Resume",0);
try { 
if (_scrollposition>-1) { 
_scrollposition = (int) (_porcscrollposition*mostCurrent._svlist.getPanel().getHeight());
mostCurrent._svlist.ScrollToNow(_scrollposition);
_scrollposition = (int) (-1);
 }else {
mostCurrent._svlist.ScrollToNow(mostCurrent._lstverses._getposverse(_verse));
_scrollposition = (int) (-1);
 };
 } 
       catch (Exception e11) {
			processBA.setLastException(e11); 
anywheresoftware.b4a.keywords.Common.LogImpl("62818064",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * The checked verses are captured before the bookmark flags are set and the checks cleared, then
 * stored for the current book and chapter.
 */
public static String  _btnbookmark_click() throws Exception{
String _sverses = "";
_sverses = "";
_sverses = mostCurrent._lstverses._getversesmark();
mostCurrent._lstverses._setversesbookmark();
_dbgral._setbookmarks(_book,_chapter,_sverses);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_loc._localize("mnjbookmark")),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lstverses._checkedall(anywheresoftware.b4a.keywords.Common.False);
_enablebuttons();
return "";
}
/**
 * The unbookmark counterpart: it reads the checked verses, clears their flags in the list, deletes
 * them from the database, and unchecks everything.
 */
public static String  _btnbookunmark_click() throws Exception{
String _sverses = "";
_sverses = "";
_sverses = mostCurrent._lstverses._getversesmark();
mostCurrent._lstverses._deleteversesbookmark();
_dbgral._deletebookmarks(_book,_chapter,_sverses);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_loc._localize("mnjbookunmark")),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lstverses._checkedall(anywheresoftware.b4a.keywords.Common.False);
_enablebuttons();
return "";
}
/**
 * Unchecks every verse, which brings back the navigation panel through _enablebuttons.
 */
public static String  _btncancel_click() throws Exception{
mostCurrent._lstverses._checkedall(anywheresoftware.b4a.keywords.Common.False);
_enablebuttons();
return "";
}
/**
 * Does nothing unless at least one verse is checked. The clipboard text is the book label, a space
 * and the version label, then CR LF and the verse text; the one-verse and multi-verse branches
 * build it the same way.
 */
public static String  _btncopy_click() throws Exception{
b4a.util.BClipboard _b = null;
String _stext = "";
String _sverses = "";
_b = new b4a.util.BClipboard();
_stext = "";
_sverses = "";
if (mostCurrent._lstverses._ischecked>0) { 
_sverses = mostCurrent._lstverses._getversescopy();
if (mostCurrent._lstverses._ischecked==1) { 
_stext = mostCurrent._lblbook.getText()+" "+mostCurrent._lblversion.getText()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sverses;
 }else {
_stext = mostCurrent._lblbook.getText()+" "+mostCurrent._lblversion.getText()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sverses;
 };
_b.setText(mostCurrent.activityBA,_stext);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_loc._localize("mnjcopy")),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lstverses._checkedall(anywheresoftware.b4a.keywords.Common.False);
_enablebuttons();
 };
return "";
}
public static String  _btnerror_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Expects the shared string to hold the verse text and the verse numbers separated by "_". For
 * book label "Book 3", part "16" and version "V", _versenoshared becomes "Book 3:16 V". The image
 * screen starts even when nothing is checked, in which case _verseshared stays empty.
 */
public static String  _btnimage_click() throws Exception{
String[] _arverse = null;
_arverse = new String[(int) (0)];
java.util.Arrays.fill(_arverse,"");
_verseshared = "";
if (mostCurrent._lstverses._ischecked>0) { 
_verseshared = mostCurrent._lstverses._getversesshared();
_arverse = anywheresoftware.b4a.keywords.Common.Regex.Split("_",_verseshared);
_verseshared = _arverse[(int) (0)].trim();
_versenoshared = mostCurrent._lblbook.getText()+":"+_arverse[(int) (1)].trim()+" "+mostCurrent._lblversion.getText();
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._shareimage1.getObject()));
return "";
}
/**
 * Moves to chapter 1, verse 1 of the book _db reports before the current one, and scrolls to the
 * top.
 */
public static String  _btnlastbook_click() throws Exception{
_book = _db._getlastbook(_book);
_chapter = (int) (1);
_verse = (int) (1);
_showverses();
mostCurrent._svlist.ScrollToNow((int) (0));
return "";
}
/**
 * Steps back one chapter. Going below chapter 1 moves to the last chapter of the previous book;
 * for example, book 2 chapter 1 becomes the previous book at its max chapter. _verse is reset only
 * on that book change.
 */
public static String  _btnlastverse_click() throws Exception{
_chapter = (int) (_chapter-1);
if (_chapter<1) { 
_book = _db._getlastbook(_book);
_chapter = _db._getmaxchapter(_book);
_verse = (int) (1);
 };
_showverses();
mostCurrent._svlist.ScrollToNow((int) (0));
return "";
}
/**
 * Saves the current offset before opening the main menu.
 */
public static String  _btnmenu_click() throws Exception{
_scrollposition = mostCurrent._svlist.getScrollPosition();
mostCurrent._smmenu._show();
return "";
}
/**
 * Moves to chapter 1, verse 1 of the book _db reports after the current one, and scrolls to the
 * top.
 */
public static String  _btnnextbook_click() throws Exception{
_book = _db._getnextbook(_book);
_chapter = (int) (1);
_verse = (int) (1);
_showverses();
mostCurrent._svlist.ScrollToNow((int) (0));
return "";
}
/**
 * Relies on _maxchapter from the last _showverses. With a max of 21, chapter 21 goes to 22, which
 * exceeds 21, so the next book opens at chapter 1.
 */
public static String  _btnnextverse_click() throws Exception{
_chapter = (int) (_chapter+1);
if (_chapter>_maxchapter) { 
_book = _db._getnextbook(_book);
_chapter = (int) (1);
_verse = (int) (1);
 };
_showverses();
mostCurrent._svlist.ScrollToNow((int) (0));
return "";
}
/**
 * Re-initializes the parallel panel at full width and zero offset, unlike the 10 dip and 90% used
 * in create, then shows it for the checked verses.
 */
public static String  _btnparallel_click() throws Exception{
mostCurrent._smparallel._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),"smParallel",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._smparallel._show(mostCurrent._lstverses._getversesmark());
return "";
}
/**
 * Builds the same header-plus-verses text as copy and offers it through a plain-text share
 * chooser, then clears the checks. Nothing happens when no verse is checked.
 */
public static String  _btnshare_click() throws Exception{
String _stext = "";
String _sverses = "";
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_stext = "";
_sverses = "";
_in = new anywheresoftware.b4a.objects.IntentWrapper();
if (mostCurrent._lstverses._ischecked>0) { 
_sverses = mostCurrent._lstverses._getversescopy();
if (mostCurrent._lstverses._ischecked==1) { 
_stext = mostCurrent._lblbook.getText()+" "+mostCurrent._lblversion.getText()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sverses;
 }else {
_stext = mostCurrent._lblbook.getText()+" "+mostCurrent._lblversion.getText()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sverses;
 };
_in.Initialize("android.intent.action.SEND","");
_in.PutExtra("android.intent.extra.TEXT",(Object)(_stext));
_in.SetType("text/plain");
_in.WrapAsIntentChooser("Share Via");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
mostCurrent._lstverses._checkedall(anywheresoftware.b4a.keywords.Common.False);
_enablebuttons();
 };
return "";
}
/**
 * Hides the main menu's background layer; history and version actions call it once they are done.
 */
public static String  _closemenu() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("63473409","closeMenu()",0);
mostCurrent._smmenu._hidebackground();
return "";
}
/**
 * Panels swap on any checked verse. The parallel button shows only when exactly one verse is
 * checked, because it is hidden first and re-shown for a count of 1.
 */
public static String  _enablebuttons() throws Exception{
if (mostCurrent._lstverses._ischecked>0) { 
mostCurrent._pnbuttons1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnbuttons2.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._pnbuttons1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnbuttons2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._btnparallel.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._lstverses._ischecked==1) { 
mostCurrent._btnparallel.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Takes "book-chapter-verse", for example "43-3-16", and parses each part through Double, so
 * "43.0" is also accepted. It records the verse in history, rebuilds the list, and sets the saved
 * offset to -1 so the next resume scrolls to that verse.
 */
public static String  _findverse(String _sel) throws Exception{
String[] _sverse = null;
_sverse = new String[(int) (0)];
java.util.Arrays.fill(_sverse,"");
_sverse = anywheresoftware.b4a.keywords.Common.Regex.Split("-",_sel);
anywheresoftware.b4a.keywords.Common.LogImpl("63407874","findVerse(sel As String) ",0);
_scrollposition = (int) (-1);
mostCurrent._smmenu._hidebackground();
_book = (int)(Double.parseDouble(_sverse[(int) (0)]));
_chapter = (int)(Double.parseDouble(_sverse[(int) (1)]));
_verse = (int)(Double.parseDouble(_sverse[(int) (2)]));
_dbgral._insertverse(_book,_chapter,_verse);
_showverses();
_enablebuttons();
_loadmenu();
return "";
}
/**
 * Allocates fresh wrappers for each activity instance before activity_create initializes them. The
 * two widths are reset to 0 until create measures them again.
 */
public static String  _globals() throws Exception{
mostCurrent._svlist = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._svlistp = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lstverses = new co.pelvaria.bibliajn316.clslist();
mostCurrent._lstversesp = new co.pelvaria.bibliajn316.clslist();
mostCurrent._pndivisor = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._smmenu = new co.pelvaria.bibliajn316.slidemenu();
mostCurrent._smbooks = new co.pelvaria.bibliajn316.slidebook();
mostCurrent._smversion = new co.pelvaria.bibliajn316.slideversion();
mostCurrent._smparallel = new co.pelvaria.bibliajn316.slideparallel();
mostCurrent._bar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._barp = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblbook = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblversion = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblversionp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnnextverse = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnlastverse = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnnextbook = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnlastbook = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnshare = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnbookmark = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnbookunmark = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnimage = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnparallel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncopy = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imgmenu = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._btnmenu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btndrop = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnbuttons1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnbuttons2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_wbook = (float) (0);
_wversion = (float) (0);
return "";
}
/**
 * Saves the offset and opens the book selector at the current book, chapter and verse.
 */
public static String  _lblbook_click() throws Exception{
_scrollposition = mostCurrent._svlist.getScrollPosition();
anywheresoftware.b4a.keywords.Common.LogImpl("63866626","Book",0);
mostCurrent._smbooks._show(_book,_chapter,_verse);
return "";
}
/**
 * Re-initializes the version panel each time before showing it, so it reflects the current state.
 */
public static String  _lblversion_click() throws Exception{
mostCurrent._smversion._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),"smVersion","smVersionParallel",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_wversion));
mostCurrent._smversion._show();
return "";
}
/**
 * Rebuilds the list and reapplies colours, icons and font from the current static values. The
 * scroll offset is read before _showverses and restored at the end, and the book label is set to
 * size 18, while create uses 22.
 */
public static String  _loadbible() throws Exception{
int _sposition = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("63538945","loadBible()",0);
_closemenu();
_sposition = 0;
_sposition = mostCurrent._svlist.getScrollPosition();
_scrollposition = (int) (-1);
_showverses();
_enablebuttons();
mostCurrent._activity.setColor(_colorback);
mostCurrent._bar.setColor(_colorback);
mostCurrent._barp.setColor(_colorback);
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(_dbgral._loadbmp(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_icomenu).getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnmenu.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(_dbgral._loadbmp(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_icodrop).getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btndrop.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._lblbook.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblbook.setTextSize((float) (18));
mostCurrent._lblbook.setTextColor(_colortext);
mostCurrent._lblbook.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lblbook.setTypeface((android.graphics.Typeface)(_font.getObject()));
_loadmenu();
mostCurrent._smbooks._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),"smBooks",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_wbook),_ibar,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._smversion._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),"smVersion","smVersionParallel",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_wversion));
mostCurrent._lblversion.setText(BA.ObjectToCharSequence(_biblecurrentname));
mostCurrent._svlist.ScrollToNow(_sposition);
return "";
}
/**
 * The tag numbers are what _smmenu_click dispatches on, so display order and tags differ: settings
 * is tag 4 but comes after tags 5 and 6. History entries are appended by _fillhistorymenu before
 * the panel is sized to hold all items.
 */
public static String  _loadmenu() throws Exception{
mostCurrent._smmenu._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),"smMenu",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_wbook));
mostCurrent._smmenu._additem(_loc._localize("search"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),(int) (1));
mostCurrent._smmenu._additem(_loc._localize("history"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),(int) (2));
mostCurrent._smmenu._additem(_loc._localize("favorites"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),(int) (3));
mostCurrent._smmenu._additem(_loc._localize("mbooks"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),(int) (5));
mostCurrent._smmenu._additem(_loc._localize("mverses"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),(int) (6));
mostCurrent._smmenu._additem(_loc._localize("settings"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),(int) (4));
mostCurrent._smmenu._additem(_loc._localize("shareapp"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),(int) (8));
mostCurrent._smmenu._additem(_loc._localize("aboutapp"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),(int) (7));
_dbgral._fillhistorymenu(mostCurrent._smmenu);
mostCurrent._smmenu._resizepanel();
return "";
}
/**
 * The row tag is the verse number; tapping a row makes it the current verse.
 */
public static String  _lst_click(anywheresoftware.b4a.objects.PanelWrapper _pnl,Object _tag) throws Exception{
_verse = (int)(BA.ObjectToNumber(_tag));
_enablebuttons();
return "";
}
/**
 * Toggles the bookmark of one verse. It checks the row, sets or deletes its bookmark in the list
 * and in the database, and then unchecks it, so the row ends unchecked either way.
 */
public static String  _lst_longclick(anywheresoftware.b4a.objects.PanelWrapper _pnl,Object _tag) throws Exception{
if (mostCurrent._lstverses._getversesbookmarkat((int)(BA.ObjectToNumber(_tag)))==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lstverses._checkedat(anywheresoftware.b4a.keywords.Common.True,(int)(BA.ObjectToNumber(_tag)));
mostCurrent._lstverses._setversesbookmarkat((int)(BA.ObjectToNumber(_tag)));
_dbgral._setbookmarks(_book,_chapter,BA.ObjectToString(_tag));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_loc._localize("mnjbookmark")),anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._lstverses._checkedat(anywheresoftware.b4a.keywords.Common.True,(int)(BA.ObjectToNumber(_tag)));
mostCurrent._lstverses._deleteversesbookmarkat((int)(BA.ObjectToNumber(_tag)));
_dbgral._deletebookmarks(_book,_chapter,BA.ObjectToString(_tag));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_loc._localize("mnjbookunmark")),anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._lstverses._checkedat(anywheresoftware.b4a.keywords.Common.False,(int)(BA.ObjectToNumber(_tag)));
_enablebuttons();
return "";
}
/**
 * Defaults for a fresh process: verse 1, max chapter 1, a black background with white text, no
 * saved offsets (-1) and parallel mode off.
 */
public static String  _process_globals() throws Exception{
_loc = new co.pelvaria.bibliajn316.localizator();
_sqldb = new anywheresoftware.b4a.sql.SQL();
_sqldbgral = new anywheresoftware.b4a.sql.SQL();
_db = new co.pelvaria.bibliajn316.dbclass();
_dbgral = new co.pelvaria.bibliajn316.dbgral();
_dbutils = new co.pelvaria.bibliajn316.dbutils();
_version = "1.2.5";
_dbbiblep = new co.pelvaria.bibliajn316.dbclass();
_sqldbp = new anywheresoftware.b4a.sql.SQL();
_stutils = new anywheresoftware.b4a.objects.StringUtils();
_book = (int) (0);
_chapter = (int) (0);
_verse = (int) (1);
_maxchapter = (int) (1);
_language = "";
_sbook = "";
_folder = "";
_ibar = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_ibtn = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48));
_theme = "N";
_colorback = anywheresoftware.b4a.keywords.Common.Colors.Black;
_colortext = anywheresoftware.b4a.keywords.Common.Colors.White;
_icomenu = "menu1.png";
_icoreturn = "return1.png";
_icodrop = "dropdown1.png";
_icobible = "bible1.png";
_icodelete = "delete1.png";
_textsize1 = (int) (18);
_textsize2 = (int) (16);
_textsize3 = (int) (15);
_fontsizeverse = (int) (18);
_checkedcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (237),(int) (73),(int) (92));
_verseshared = "";
_versenoshared = "";
_font = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_fonttype = "";
_biblecurrent = "";
_biblecurrentp = "";
_biblecurrentname = "";
_biblecurrentnamep = "";
_scrollposition = (int) (-1);
_porcscrollposition = (float) (0);
_scrollpositionp = (int) (-1);
_porcscrollpositionp = (float) (0);
_showparallel = anywheresoftware.b4a.keywords.Common.False;
_positionbefore = (int) (0);
_positionbeforepar = (int) (0);
_lastsearch = "";
return "";
}
/**
 * Shares a localized message plus fixed text through a plain-text chooser, after hiding the menu's
 * background.
 */
public static String  _sharedapp() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
mostCurrent._smmenu._hidebackground();
_in.Initialize("android.intent.action.SEND","");
_in.PutExtra("android.intent.extra.TEXT",(Object)(_loc._localize("mnjsharedapp")+" Jn316 https://play.google.com/store/apps/details?id=co.pelvaria.bibliajn316"));
_in.SetType("text/plain");
_in.WrapAsIntentChooser("Share Via");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}
/**
 * Re-initializes the main list on _svlist with the lst_Click and lst_LongClick events, fills the
 * current chapter from _db, and sets the label to "<book name> <chapter>" along with _maxchapter.
 * In parallel mode it does the same for the second list from _dbbiblep.
 */
public static String  _showverses() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("63342337","showVerses()",0);
mostCurrent._lstverses._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),mostCurrent._svlist,"","lst_Click","lst_LongClick",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lstverses._extensioncolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (255),(int) (255));
mostCurrent._lstverses._backgroundcolor = _colorback;
mostCurrent._lstverses._textcolor = _colortext;
mostCurrent._lstverses._textsize = _fontsizeverse;
// The list is filled before _resizepanel, so the panel height matches the rows just added.
_db._fillchapter(mostCurrent._lstverses,_book,_chapter);
mostCurrent._lstverses._resizepanel((int) (0));
_sbook = _db._getbook(_book)+" "+BA.NumberToString(_chapter);
_maxchapter = _db._getmaxchapter(_book);
mostCurrent._lblbook.setText(BA.ObjectToCharSequence(_sbook));
if (_showparallel) { 
mostCurrent._lstversesp._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),mostCurrent._svlistp,"","lst_ClickP","lst_LongClickP",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lstversesp._extensioncolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (255),(int) (255));
mostCurrent._lstversesp._backgroundcolor = _colorback;
mostCurrent._lstversesp._textcolor = _colortext;
mostCurrent._lstversesp._textsize = _fontsizeverse;
_dbbiblep._fillchapter(mostCurrent._lstversesp,_book,_chapter);
mostCurrent._lstversesp._resizepanel((int) (0));
 };
return "";
}
/**
 * Same "book-chapter-verse" parsing as _findverse, but without a history entry. It forces the
 * navigation panel visible and scrolls straight to the chosen verse.
 */
public static String  _smbooks_click(String _sel) throws Exception{
String[] _sverse = null;
_sverse = new String[(int) (0)];
java.util.Arrays.fill(_sverse,"");
_sverse = anywheresoftware.b4a.keywords.Common.Regex.Split("-",_sel);
_book = (int)(Double.parseDouble(_sverse[(int) (0)]));
_chapter = (int)(Double.parseDouble(_sverse[(int) (1)]));
_verse = (int)(Double.parseDouble(_sverse[(int) (2)]));
_showverses();
_enablebuttons();
_loadmenu();
mostCurrent._pnbuttons1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnbuttons2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._svlist.ScrollToNow(mostCurrent._lstverses._getposverse(_verse));
return "";
}
/**
 * Tags 1 to 8 open the screens or actions set up in _loadmenu.
 */
public static String  _smmenu_click(Object _tag) throws Exception{
String _stag = BA.ObjectToString(_tag);
if (_stag.equals("1")) {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Search"));
 }else if (_stag.equals("2")) {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("History"));
anywheresoftware.b4a.keywords.Common.LogImpl("62752519","123",0);
 }else if (_stag.equals("3")) {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Bookmark"));
 }else if (_stag.equals("4")) {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._settings.getObject()));
 }else if (_stag.equals("5")) {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._playbooks.getObject()));
 }else if (_stag.equals("6")) {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._versesmemorized.getObject()));
 }else if (_stag.equals("7")) {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._about.getObject()));
 }else if (_stag.equals("8")) {
_sharedapp();
 }else {
//any other tag is a history entry in the form book-chapter-verse
_smbooks_click(BA.ObjectToString(_tag));
_closemenu();
 };
return "";
}
/**
 * For the parallel version, it stores the name, resolves the file, copies it and opens it, then
 * rebuilds the lists. For the main version, it first replaces the parallel choice if both would be
 * the same while parallel mode is on, saves the settings, and then opens the main database and
 * rebuilds.
 */
public static String  _smversion_click(String _sel,boolean _parallel) throws Exception{
if (_parallel) { 
_biblecurrentnamep = _sel;
_biblecurrentp = _dbgral._getversionxname(_biblecurrentnamep);
mostCurrent._lblversionp.setText(BA.ObjectToCharSequence(_biblecurrentnamep));
_folder = _dbutils._copydbfromassets(_biblecurrentp);
_sqldbp.Initialize(_folder+"/",_biblecurrentp,anywheresoftware.b4a.keywords.Common.False);
_db._initialize(processBA,_sqldb);
_showverses();
_enablebuttons();
 }else {
_biblecurrentname = _sel;
mostCurrent._lblversion.setText(BA.ObjectToCharSequence(_biblecurrentname));
if (_biblecurrentname.equals(_biblecurrentnamep) && _showparallel) { 
//main and parallel versions must differ: pick another parallel one
_biblecurrentnamep = _dbgral._getbibleparallel(_biblecurrentname);
_biblecurrentp = _dbgral._getversionxname(_biblecurrentnamep);
mostCurrent._lblversionp.setText(BA.ObjectToCharSequence(_biblecurrentnamep));
_folder = _dbutils._copydbfromassets(_biblecurrentp);
_sqldbp.Initialize(_folder+"/",_biblecurrentp,anywheresoftware.b4a.keywords.Common.False);
 };
// Settings are saved with the new main version name before its file is opened.
_dbgral._updatsettings(_theme,_fonttype,_fontsizeverse,_biblecurrentname,_language);
_biblecurrent = _dbgral._getversionxname(_biblecurrentname);
_folder = _dbutils._copydbfromassets(_biblecurrent);
_sqldb.Initialize(_folder+"/",_biblecurrent,anywheresoftware.b4a.keywords.Common.False);
_db._initialize(processBA,_sqldb);
_showverses();
_enablebuttons();
 };
return "";
}
public static String  _smversionparallel_click(boolean _show) throws Exception{
_showparallel = _show;
// Switching on shrinks the main list to half the screen less two bar heights, with _barp and the
// parallel list below it. At 800 px high with _ibar 100: (800 - 200) / 2 = 300 px for the main list.
if (_show) { 
mostCurrent._svlist.setHeight((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(_ibar*2))/(double)2));
// The inner panel shrinks by one bar height to match the shorter list.
mostCurrent._svlist.getPanel().setHeight((int) (mostCurrent._svlist.getPanel().getHeight()-_ibar));
mostCurrent._lstverses._resizepanel((int) (0));
mostCurrent._barp.setTop((int) (mostCurrent._svlist.getTop()+mostCurrent._svlist.getHeight()));
mostCurrent._svlistp.setTop((int) (mostCurrent._barp.getTop()+mostCurrent._barp.getHeight()));
mostCurrent._barp.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._svlistp.setVisible(anywheresoftware.b4a.keywords.Common.True);
_showverses();
_enablebuttons();
// With the baseline at 0, the call below syncs the parallel list at once when the main list is 20
// px or more down; at offset 10 it does not sync.
_positionbefore = (int) (0);
_svlist_scrollchanged(mostCurrent._svlist.getScrollPosition());
 }else {
// Turning off restores the full height of 100%y − _ibar, gives the panel its bar height back, and
// hides the parallel views.
mostCurrent._svlist.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_ibar));
mostCurrent._svlist.getPanel().setHeight((int) (mostCurrent._svlist.getPanel().getHeight()+_ibar));
mostCurrent._lstverses._resizepanel((int) (0));
mostCurrent._barp.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._svlistp.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Always records the offset and its fraction. With parallel mode on, the verse at the main offset
 * is looked up and the parallel list is scrolled to that same verse once the move from the last
 * sync reaches 20 px. For example, from 100, an offset of 115 does not sync, but 125 does and
 * becomes the new baseline.
 */
public static String  _svlist_scrollchanged(int _position) throws Exception{
_scrollposition = _position;
_porcscrollposition = (float) (_scrollposition/(double)mostCurrent._svlist.getPanel().getHeight());
if (_showparallel) { 
//sync the parallel list only after a move of at least 20 px
if (anywheresoftware.b4a.keywords.Common.Abs(_positionbefore-_position)>=20) { 
// Overscroll can give a negative offset; it is clamped to 0 before the verse lookup.
if (_position<0) { 
_position = (int) (0);};
int _iverse = 0;
_iverse = mostCurrent._lstverses._getversepos(_position);
_positionbefore = _position;
mostCurrent._svlistp.ScrollToNow(mostCurrent._lstversesp._getposverse(_iverse));
 };
 };
return "";
}
/**
 * Scrolling the parallel list does not move the main list.
 */
public static String  _svlistp_scrollchanged(int _position) throws Exception{
return "";
}
/**
 * Posted by onResume. It raises activity_resume only if the instance it was built for is still
 * current, both before and after marking the process unpaused.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
    public void run() {
		bible mc = mostCurrent;
		if (mc == null || mc != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (bible) Resume **");
        if (mc != mostCurrent)
			return;
	    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
	}
}
/**
 * Runs activity_keypress for a key. A true result or no result consumes the key; false on the back
 * key finishes the activity; false on any other key returns false, leaving the key to Android's
 * default.
 */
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

/**
 * Turns a menu item click into the item's "<eventname>_click" event with the item title as sender,
 * and always reports the click as handled.
 */
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
}
