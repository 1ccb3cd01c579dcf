/*
 * Runs a screen that drills one memorized Bible verse through levels on the B4A runtime. The
 * Android lifecycle methods build a process-wide BA and an activity BA, wait for the first layout,
 * then raise the B4A events globals, activity_create and activity_resume, which the static
 * underscore methods handle. _activity_create reads the verse row and lays out one label per word.
 * Each tap on the start button runs _btnnext_click, which pins some words, shuffles the rest
 * through _loadnivela and adds reference choices through _calculateverses. Word taps go through
 * _movewords and choice taps through _lblquotes_click; both flash mistakes on 750 ms timers and
 * end in _validate, which raises or keeps the level in the database.
 */
package co.pelvaria.bibliajn316;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The Activity is also the holder of the game's state. The B4A event handlers are static and reach
 * views through mostCurrent, while counters and flags are static fields, so they persist across
 * instances.
 */
public class memorized extends Activity implements B4AActivity{
	/**
	 * The instance the static handlers act on. It is set in onCreate and onResume, and cleared in
	 * onPause unless dontPause is set.
	 */
	public static memorized mostCurrent;
	/**
	 * Set once WaitForLayout has seen a nonzero width. It is reset to false in every onCreate, so
	 * each new instance waits for its own layout again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; it is passed to
	 * that event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA. Only the first onCreate of the process creates it, and later instances
	 * reuse it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout. It stays null until afterFirstLayout runs, which lets
	 * onResume skip the resume message while creation is still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress handler exists. Null means it has not been looked up
     * yet, so the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * One word of the verse. Ix is its position in the verse, in _lstwords and in _lblwords;
     * Top1/Left1 is its home spot in the verse rows and Top2/Left2 its spot in the shuffled pool.
     * Selected is the highlight set before the first round, and isFixed says whether the word
     * stays in place for the current round.
     */
    public static class _twords{
public boolean IsInitialized;
public String Word;
public int Ix;
public int Top1;
public int Left1;
public int Top2;
public int Left2;
public boolean Selected;
public boolean isFixed;
public boolean isMoved;
public void Initialize() {
IsInitialized = true;
Word = "";
Ix = 0;
Top1 = 0;
Left1 = 0;
Top2 = 0;
Left2 = 0;
Selected = false;
isFixed = false;
isMoved = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Process-level timers: _tmr restores a wrongly tapped word and _tmrquote a wrongly tapped
 * reference choice. While either one is enabled, both tap handlers ignore taps.
 */
public static Timer _tmr = null;
public static Timer _tmrquote = null;
public anywheresoftware.b4a.objects.PanelWrapper _bar = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imgmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnregresar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cverse = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svverse = null;
public anywheresoftware.b4a.objects.StringUtils _std = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cn = null;
/**
 * Level of the verse as read from the database. Levels 0 to 6 are playable, and 7 or more counts
 * as learned and is replayed in review mode.
 */
public static int _nivelcurrent = 0;
public anywheresoftware.b4a.objects.collections.List _lstwords = null;
/**
 * Word labels indexed like _lstwords. _globals creates 100 of them, which bounds how many words a
 * verse can lay out.
 */
public anywheresoftware.b4a.objects.LabelWrapper[] _lblwords = null;
/**
 * Ten reference-choice labels; the levels in _btnnext_click show at most five of them.
 */
public anywheresoftware.b4a.objects.LabelWrapper[] _lblquotes = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnext = null;
/**
 * The right reference exactly as shown in the heading, in the form name chapter:verse. Choices are
 * matched against it by string equality.
 */
public static String _strquote = "";
public static String _versememorized = "";
public anywheresoftware.b4a.objects.LabelWrapper _lblquote = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhelp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhelp2 = null;
/**
 * Index in _lstwords of the next loose word the player must place. It is -1 before the first round
 * and again after the last loose word is placed.
 */
public static int _wordnext = 0;
/**
 * False until the first round starts; until then, word taps only toggle highlights.
 */
public static boolean _isplay = false;
/**
 * Set by _validate when both the words and the reference are done; it blocks further word moves
 * until the next round.
 */
public static boolean _finishnivel = false;
/**
 * Mistakes in the current round, counting both wrong words and wrong reference choices. Any
 * nonzero value makes _validate fail the round.
 */
public static int _wrong = 0;
/**
 * Failed rounds, counted when the following round starts; reaching 2 drops the level by one.
 */
public static int _failed = 0;
/**
 * Marks the current round as failed. It is set by a wrong word tap, or by _validate when _wrong is
 * nonzero.
 */
public static boolean _isfailed = false;
/**
 * Index of the label being flashed orange. Both timers share it, which works because taps are
 * blocked while either timer runs.
 */
public static int _ixcurrent = 0;
/**
 * Whether the flashed word was highlighted before the mistake, so that _tmr_tick restores blue
 * instead of white.
 */
public static boolean _selcurrent = false;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _brdorange = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _brdgreen = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllevelheart = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imglevelheart = null;
public static int _book = 0;
public static int _chapter = 0;
public static String _namebook = "";
public static int _verse = 0;
public static int _maxchapter = 0;
/**
 * Y position just below the shuffled word pool. _loadnivela sets it, and _calculateverses places
 * the reference prompt and choices from it.
 */
public static int _topverses = 0;
/**
 * Slot in _lblquotes that holds the right reference for this round.
 */
public static int _quotescorrect = 0;
/**
 * _quoteok and _verseok mean the reference is solved and all loose words are placed; _validate
 * ends the round only when both are true.
 */
public static boolean _quoteok = false;
public static boolean _verseok = false;
/**
 * Number of choices the previous round showed, so the next call to _calculateverses knows how many
 * labels to clear.
 */
public static int _maxquotes = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnivel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnivel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnivel = null;
/**
 * Other modules of the app. _bible supplies bar height, text sizes, font, localized strings and
 * the database helpers; _versesmemorized supplies the id of the verse being drilled.
 */
public main _main = null;
public bible _bible = null;
public about _about = null;
public bookmark _bookmark = null;
public createimage _createimage = null;
public history _history = null;
public playbooks _playbooks = null;
public search _search = null;
public settings _settings = null;
public shareimage1 _shareimage1 = null;
public shareimage2 _shareimage2 = null;
public shareimage3 _shareimage3 = null;
public starter _starter = null;
public versesmemorized _versesmemorized = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance of the process builds processBA, loads its handler table and
		// sets the device scale. A later instance instead finishes a previous one that is still
		// alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.memorized");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (memorized).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout raises the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The platform requires requestFeature to be called before setContentView, so the title
		// and fullscreen window settings come before the layout is attached.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the weak link to the old activity BA until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted here, 5 ms later, only when startFromActivity returns
        // true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then copies the measured size into
	 * the layout params and runs afterFirstLayout once. It stops without rescheduling if the
	 * layout step already ran or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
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
	 * Builds the activity BA and wrapper, runs both global initializers, raises activity_create
	 * with isFirst, and then raises activity_resume. It returns early if another instance has
	 * become current, both before building anything and again after activity_create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.memorized");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "co.pelvaria.bibliajn316.memorized", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The globals event, handled by _globals, must come before activity_create, because
        // _activity_create initializes the wrappers that _globals allocates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (memorized) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later instances receive false as their first-time
		// flag.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (memorized) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated through reflection, so
        // onCreateOptionsMenu sees the items added during create. Any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects the items added by the B4A code. The list is created on first use and later read by
	 * onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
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
				        // 1 is the show-if-room flag of setShowAsAction. The call goes through
				        // reflection, so on platforms without the method the failure is only
				        // printed.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with the runtime's locale so they match the handler
			// names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick. Every other item goes to the platform,
    // since collected items are handled by their own click listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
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
     * Raises activity_windowfocuschanged only when that handler exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's click event with the item's title as sender through the UI-thread event
	 * path, and always reports the click as handled.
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
    public static Class<?> getObject() {
		return memorized.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// _activity_keypress below returns true for every key, so once it is found, no key reaches
		// the platform through this method.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed k = new HandleKeyDelayed();
                k.kc = keyCode;
                BA.handler.post(k);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		
        return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress. A null or true result counts as handled, and a false result for
     * Back makes this class finish the activity itself.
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
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it, then notifies hooks.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (memorized) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (memorized) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears previousOne whichever instance it refers to, so a later onCreate has nothing to
		// finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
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
     * Raises activity_resume only if the instance it was posted for is still current when the
     * message runs. A resume posted by an instance that paused again in between is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (memorized) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The runtime gets the result before the hooks do; the hooks receive only the request and
        // result codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, handled by _globals, which allocates this instance's views and
     * resets the round state.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

    /**
     * Raises one activity_permissionresult per permission, with whether its grant result equals 0,
     * which is the platform's granted value. The events go through the different-thread path.
     */
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Runs the main module's process initializer through reflection. Any failure, including a missing
 * class or method, is rethrown as an unchecked exception.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[] {}).invoke(null, new Object[] {});
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Builds the screen for the verse whose id is in _versesmemorized. The top bar holds the back
 * button, the level title, the heart and the start button. The scroll view holds the reference
 * heading, one label per word, the help text, the hidden reference prompt and the hidden level
 * panel. The verse row is read once to keep its book, chapter, verse and the book's chapter count
 * for the choices, and both timers are created but stopped.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _brd = null;
anywheresoftware.b4a.objects.Accessibility _d = null;
String _words[] = null;
int _xtop = 0;
int _xleft = 0;
int _i = 0;
_twords _w = null;
int _lblwidth = 0;
int _xtopnext = 0;
int _ysc = 0;
_brd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// _brdorange and _brdgreen are filled backgrounds: orange with square corners for mistakes, and
// green with 5 dip corners for the action buttons.
mostCurrent._brdorange.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (173),(int) (78)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._brdgreen.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (92),(int) (184),(int) (92)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// The level is read from the database before any view is built, because the title, heart and
// button text depend on it.
_nivelcurrent = mostCurrent._bible._dbgral._getnivelversememorize(mostCurrent._versesmemorized._idmemorize);
// The canvas over the activity is used here only to measure text widths.
mostCurrent._cn.Initialize((android.view.View)(mostCurrent._activity.getObject()));
mostCurrent._bar.Initialize(mostCurrent.activityBA,"");
// The bar spans the full width and is _bible._ibar tall; the back button is a square of that size
// in its left corner.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._bible._ibar);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._bar.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_d = new anywheresoftware.b4a.objects.Accessibility();
_d.SetContentDescription((android.view.View)(mostCurrent._activity.getObject()),BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("mverses")));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(mostCurrent._bible._dbgral._loadbmp(mostCurrent._bible._ibar,"return2.png").getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnregresar.Initialize(mostCurrent.activityBA,"btnRegresar");
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btnregresar.getObject()),(int) (0),(int) (0),mostCurrent._bible._ibar,mostCurrent._bible._ibar);
mostCurrent._btnregresar.setBackground(mostCurrent._imgmenu.getObject());
_d.SetContentDescription((android.view.View)(mostCurrent._btnregresar.getObject()),BA.ObjectToCharSequence("Regresar"));
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
// The title first gets the level word plus a trailing space, only so its measured width can place
// the heart.
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("level")+" "));
mostCurrent._lbltitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbltitle.setTextSize(mostCurrent._bible._textsize1);
mostCurrent._lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lbltitle.setTypeface(mostCurrent._bible._font.getObject());
mostCurrent._bar.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),mostCurrent._bible._ibar,(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._bible._ibar),mostCurrent._bible._ibar);
// shrink the title to its text so the level heart sits right after it
mostCurrent._lbltitle.setWidth((int)(mostCurrent._cn.MeasureStringWidth(mostCurrent._lbltitle.getText(),mostCurrent._lbltitle.getTypeface(),(float) (mostCurrent._lbltitle.getTextSize()))));
mostCurrent._lbllevelheart.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbllevelheart.setText(BA.ObjectToCharSequence("7"));
mostCurrent._lbllevelheart.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbllevelheart.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The heart is a 30 dip square, 10 dip below the bar's top and just right of the title's measured
// width.
mostCurrent._bar.AddView((android.view.View)(mostCurrent._lbllevelheart.getObject()),(int) (mostCurrent._lbltitle.getLeft()+mostCurrent._lbltitle.getWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._imglevelheart.Initialize((android.graphics.Bitmap)(mostCurrent._bible._dbgral._loadbmp(mostCurrent._bible._ibar,"levelheart.png").getObject()));
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(""));
// The title text and heart image are shown only for levels 1 to 7; at level 0 the title stays
// blank until the first round writes it.
if (_nivelcurrent<=7 && _nivelcurrent>0) { 
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("level")));
_calculatelevelheart();
 };
mostCurrent._btnnext.Initialize(mostCurrent.activityBA,"btnNext");
// The button reads start below level 7 and review at level 7 or above.
if (_nivelcurrent<7) { 
mostCurrent._btnnext.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("start")));
 }else {
mostCurrent._btnnext.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("review")));
 };
mostCurrent._btnnext.setTextSize(mostCurrent._bible._textsize3);
mostCurrent._btnnext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btnnext.setBackground(mostCurrent._brdgreen.getObject());
mostCurrent._btnnext.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// Placed 85 dip from the bar's right edge, 80 by 40 dip.
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btnnext.getObject()),(int) (mostCurrent._bar.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._svverse.Initialize(mostCurrent.activityBA,(int) (mostCurrent._activity.getHeight()-mostCurrent._bible._ibar));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._svverse.getObject()),(int) (0),mostCurrent._bible._ibar,mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-mostCurrent._bible._ibar));
mostCurrent._svverse.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (248),(int) (248),(int) (248)));
// Only row 0 of the cursor is read. The text and every reference part come from that row before
// the cursor is closed.
mostCurrent._cverse = mostCurrent._bible._dbgral._getversememorize(mostCurrent._versesmemorized._idmemorize);
mostCurrent._cverse.setPosition((int) (0));
// Trimmed so that a leading or trailing space does not produce an empty first or last word in the
// split below.
_versememorized = mostCurrent._cverse.GetString("text").trim();
mostCurrent._lblquote.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblquote.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (51),(int) (122),(int) (183)));
mostCurrent._lblquote.setTextSize((float) (mostCurrent._bible._textsize1+4));
// The heading text, name chapter:verse, is the right answer. The choices are later compared with
// it through _strquote.
mostCurrent._lblquote.setText(BA.ObjectToCharSequence(mostCurrent._cverse.GetString("long_name")+" "+mostCurrent._cverse.GetString("chapter")+":"+mostCurrent._cverse.GetString("verse")));
_strquote = mostCurrent._lblquote.getText();
mostCurrent._svverse.getPanel().AddView((android.view.View)(mostCurrent._lblquote.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// The width is the measured text plus 12 dip, and the left edge centres the label. For a 400 px
// activity and a 200 px label, left = (400 - 200) / 2 = 100.
mostCurrent._lblquote.setWidth((int)(mostCurrent._cn.MeasureStringWidth(mostCurrent._lblquote.getText(),mostCurrent._lblquote.getTypeface(),(float) (mostCurrent._lblquote.getTextSize()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))));
mostCurrent._lblquote.setHeight(mostCurrent._std.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblquote.getObject()),BA.ObjectToCharSequence(mostCurrent._lblquote.getText())));
mostCurrent._lblquote.setLeft((int) ((mostCurrent._activity.getWidth()-mostCurrent._lblquote.getWidth())/(double)2));
mostCurrent._lblquote.setTypeface(mostCurrent._bible._font.getObject());
_namebook = mostCurrent._cverse.GetString("long_name");
_book = mostCurrent._cverse.GetInt("book_number");
_chapter = mostCurrent._cverse.GetInt("chapter");
_verse = mostCurrent._cverse.GetInt("verse");
mostCurrent._cverse.Close();
// The book's chapter count bounds the random chapters of the wrong choices.
_maxchapter = mostCurrent._bible._db._getmaxchapter(_book);
// Words are split on single spaces, so two spaces in a row would yield an empty word. Each label's
// text gets one space appended back.
_words = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_versememorized);
// The first row starts 10 dip below the heading; words run from 5%x and wrap before 90%x.
_xtop = (int) (mostCurrent._lblquote.getTop()+mostCurrent._lblquote.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_xleft = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA);
mostCurrent._lstwords.Initialize();
// one label per word, wrapped into rows; each word keeps its original position in Top1/Left1
{
final int step21 = 1;
final int limit21 = (int) (_words.length-1);
_i = (int) (0) ;
for (;_i <= limit21 ;_i = _i + step21 ) {
_w = new _twords();
_w.Initialize();
_w.Word = _words[_i]+" ";
_w.Ix = _i;
// Each word gets a white box with a 1 dip gray border.
_brd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lblwords[_i].Initialize(mostCurrent.activityBA,"lblWords");
mostCurrent._lblwords[_i].setText(BA.ObjectToCharSequence(_w.Word));
mostCurrent._lblwords[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lblwords[_i].setTextSize((float) (mostCurrent._bible._textsize1+1));
mostCurrent._lblwords[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblwords[_i].setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._lblwords[_i].setTypeface(mostCurrent._bible._font.getObject());
// The tag carries the word's index, which _markwords and _movewords read back from the tapped
// label.
mostCurrent._lblwords[_i].setTag((Object)(_i));
_lblwidth = (int)(mostCurrent._cn.MeasureStringWidth(mostCurrent._lblwords[_i].getText(),mostCurrent._lblwords[_i].getTypeface(),(float) (mostCurrent._lblwords[_i].getTextSize()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)));
// A word that would cross 90%x starts a new row at 5%x, moved down by the previous label's
// one-line height plus 16 dip.
if (_xleft+_lblwidth>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)) { 
_xleft = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA);
_xtop = (int) (_xtop+mostCurrent._std.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblwords[(int) (_i-1)].getObject()),BA.ObjectToCharSequence("X"))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
 };
mostCurrent._svverse.getPanel().AddView((android.view.View)(mostCurrent._lblwords[_i].getObject()),_xleft,_xtop,_lblwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// The final height is one text line plus 12 dip, replacing the 30 dip used when the label was
// added.
mostCurrent._lblwords[_i].setHeight(mostCurrent._std.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblwords[_i].getObject()),BA.ObjectToCharSequence("X"))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)));
if (_xleft+_lblwidth<=anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)) { 
// Moves the cursor past the word plus a 5 dip gap.
_xleft = (int) (_xleft+_lblwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 };
mostCurrent._lblwords[_i].setBackground(_brd.getObject());
// The spot the label received is its home. Words return to it when placed correctly or when a
// round is restarted.
_w.Top1 = mostCurrent._lblwords[_i].getTop();
_w.Left1 = mostCurrent._lblwords[_i].getLeft();
mostCurrent._lstwords.Add((Object)(_w));
 }
};
// The help text goes one line plus 12 dip below the last row. Its line height is measured on label
// 1, so the verse must have at least two words here.
_xtopnext = (int) (mostCurrent._std.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblwords[(int) (1)].getObject()),BA.ObjectToCharSequence("X"))+_xtop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)));
mostCurrent._lblhelp.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblhelp.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblhelp.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("instruction")));
mostCurrent._lblhelp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblhelp.setTextSize(mostCurrent._bible._textsize2);
mostCurrent._svverse.getPanel().AddView((android.view.View)(mostCurrent._lblhelp.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),_xtopnext,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._lblhelp.setTypeface(mostCurrent._bible._font.getObject());
mostCurrent._lblhelp.setHeight(mostCurrent._std.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblhelp.getObject()),BA.ObjectToCharSequence(mostCurrent._lblhelp.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)));
mostCurrent._lblhelp2.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblhelp2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblhelp2.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("selectedquote")));
mostCurrent._lblhelp2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblhelp2.setTextSize(mostCurrent._bible._textsize2);
mostCurrent._lblhelp2.setTypeface(mostCurrent._bible._font.getObject());
// The reference prompt is parked at 100%y and hidden; _calculateverses moves it under the word
// pool when a round has choices.
mostCurrent._svverse.getPanel().AddView((android.view.View)(mostCurrent._lblhelp2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._lblhelp2.setHeight(mostCurrent._std.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblhelp2.getObject()),BA.ObjectToCharSequence(mostCurrent._lblhelp2.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)));
mostCurrent._lblhelp2.setVisible(anywheresoftware.b4a.keywords.Common.False);
_ysc = (int) (mostCurrent._lblhelp.getHeight()+_xtopnext);
// the scroll panel is at least as tall as the visible area
if (_ysc+mostCurrent._bible._ibar<mostCurrent._activity.getHeight()) { 
_ysc = (int) (mostCurrent._activity.getHeight()-mostCurrent._bible._ibar);};
mostCurrent._pnlnivel.Initialize(mostCurrent.activityBA,"");
// A translucent gray panel at 10%x, 65%y, 80%x by 30%y announces a finished level. It is added to
// the activity, not to the scroll view, so it stays in place while the verse scrolls.
mostCurrent._pnlnivel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (128),(int) (128),(int) (128)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlnivel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (65),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._pnlnivel.BringToFront();
mostCurrent._pnlnivel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblnivel.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblnivel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblnivel.setText(BA.ObjectToCharSequence("Nivel X completado"));
mostCurrent._lblnivel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblnivel.setTextSize(mostCurrent._bible._textsize1);
mostCurrent._pnlnivel.AddView((android.view.View)(mostCurrent._lblnivel.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._pnlnivel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._lblnivel.setTypeface(mostCurrent._bible._font.getObject());
mostCurrent._lblnivel.setHeight(mostCurrent._std.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblnivel.getObject()),BA.ObjectToCharSequence(mostCurrent._lblnivel.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
mostCurrent._lblnivel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._brdgreen.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (92),(int) (184),(int) (92)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// The panel's button uses the event name btnNext, so tapping it runs _btnnext_click and starts the
// next round.
mostCurrent._btnnivel.Initialize(mostCurrent.activityBA,"btnNext");
mostCurrent._btnnivel.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("continue")));
mostCurrent._btnnivel.setTextSize(mostCurrent._bible._textsize3);
mostCurrent._btnnivel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btnnivel.setBackground(mostCurrent._brdgreen.getObject());
mostCurrent._btnnivel.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// Centred horizontally and 10 dip below the vertical centre. At density 1 with a 600 px wide
// panel, left = (600 - 100) / 2 = 250.
mostCurrent._pnlnivel.AddView((android.view.View)(mostCurrent._btnnivel.getObject()),(int) ((mostCurrent._pnlnivel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))/(double)2),(int) ((mostCurrent._pnlnivel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)))/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The scroll content height is applied only now, after _ysc was raised to at least the area below
// the bar.
mostCurrent._svverse.getPanel().setHeight(_ysc);
// Both timers fire every 750 ms but start stopped. The tap handlers enable them, and each tick
// disables its own timer, so a flash lasts one interval.
_tmr.Initialize(processBA,"tmr",(long) (750));
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tmrquote.Initialize(processBA,"tmrQuote",(long) (750));
_tmrquote.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// Back closes the screen, and every key, Back or not, is reported as handled.
mostCurrent._activity.Finish();};
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Locks the screen to the orientation the display has when the activity resumes.
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,_getorientation());
return "";
}
/**
 * Starts or restarts a round. It puts words left from an unfinished round back home, applies the
 * failure rule and resets the mistake count. It then picks, by level, how many words stay fixed,
 * whether order matters and how many reference choices to show. Both the start button and the
 * level panel's button reach it.
 */
public static String  _btnnext_click() throws Exception{
int _i = 0;
_twords _w = null;
int _cuantos = 0;
// From here on, word taps move words instead of toggling highlights.
_isplay = anywheresoftware.b4a.keywords.Common.True;
_verseok = anywheresoftware.b4a.keywords.Common.False;
_quoteok = anywheresoftware.b4a.keywords.Common.False;
// put the words left from an unfinished round back in their original places
if (_finishnivel==anywheresoftware.b4a.keywords.Common.False && _wordnext>-1) { 
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._lstwords.getSize()-1);
// Starts at _wordnext because the words before it were already placed home.
_i = _wordnext ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_w = new _twords();
_w = (_twords)(mostCurrent._lstwords.Get(_i));
mostCurrent._lblwords[_i].setTop(_w.Top1);
mostCurrent._lblwords[_i].setLeft(_w.Left1);
 }
};
 };
// _wordnext is reset here, and _loadnivela then sets it to the first loose word.
_wordnext = (int) (0);
_finishnivel = anywheresoftware.b4a.keywords.Common.False;
// a second failed round drops the verse one level
if (_isfailed) { 
_failed = (int) (_failed+1);
// Example: a failed round at level 3 followed by pressing repeat sets _failed to 1. A second
// failed round makes it 2, so the database level drops, play continues at level 2, and _failed
// returns to 0. At level 0 the count only grows and no drop happens.
if (_failed==2 && _nivelcurrent>0) { 
mostCurrent._bible._dbgral._minusnivelversememorize(mostCurrent._versesmemorized._idmemorize);
_nivelcurrent = (int) (_nivelcurrent-1);
_failed = (int) (0);
 };
 };
_isfailed = anywheresoftware.b4a.keywords.Common.False;
_wrong = (int) (0);
mostCurrent._lblhelp.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("instruction2")));
// The help label is resized to the new instruction text so _loadnivela can place the pool just
// below it.
mostCurrent._lblhelp.setHeight(mostCurrent._std.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblhelp.getObject()),BA.ObjectToCharSequence(mostCurrent._lblhelp.getText())));
// The start button hides during play and reappears as repeat only after a mistake.
mostCurrent._btnnext.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlnivel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// each level fixes fewer words in place; from level 3 on the word order must be kept
if (_nivelcurrent==0) { 
// The count is the level's share of all words but one, truncated, at least 1, and one less for
// verses of five words or fewer. For 11 words, (11 - 1) * 0.6 = 6 words stay fixed. For 4 words,
// (4 - 1) * 0.6 truncates to 1, then drops to 0. Level 0 shows no reference choices.
_cuantos = (int) ((mostCurrent._lstwords.getSize()-1)*0.6);
if (_cuantos==0) { 
_cuantos = (int) (1);};
_loadnivela((int) (mostCurrent._lstwords.getSize()-1<5 ? _cuantos-1 : _cuantos),(int) (_nivelcurrent+1),anywheresoftware.b4a.keywords.Common.False);
_calculateverses((int) (0));
 }else 
{ if (_nivelcurrent==1) { 
_cuantos = (int) ((mostCurrent._lstwords.getSize()-1)*0.4);
if (_cuantos==0) { 
_cuantos = (int) (1);};
_loadnivela((int) (mostCurrent._lstwords.getSize()-1<5 ? _cuantos-1 : _cuantos),(int) (_nivelcurrent+1),anywheresoftware.b4a.keywords.Common.False);
// Levels 1 and 2 ask for the reference among two choices.
_calculateverses((int) (2));
 }else 
{ if (_nivelcurrent==2) { 
_cuantos = (int) ((mostCurrent._lstwords.getSize()-1)*0.2);
if (_cuantos==0) { 
_cuantos = (int) (1);};
_loadnivela((int) (mostCurrent._lstwords.getSize()-1<5 ? _cuantos-1 : _cuantos),(int) (_nivelcurrent+1),anywheresoftware.b4a.keywords.Common.False);
_calculateverses((int) (2));
 }else 
{ if (_nivelcurrent==3) { 
_cuantos = (int) ((mostCurrent._lstwords.getSize()-1)*0.6);
if (_cuantos==0) { 
_cuantos = (int) (1);};
// From level 3 on, _isorder is true, and the choices grow to three here and to four at levels 4
// and 5.
_loadnivela((int) (mostCurrent._lstwords.getSize()-1<5 ? _cuantos-1 : _cuantos),(int) (_nivelcurrent+1),anywheresoftware.b4a.keywords.Common.True);
_calculateverses((int) (3));
 }else 
{ if (_nivelcurrent==4) { 
_cuantos = (int) ((mostCurrent._lstwords.getSize()-1)*0.4);
if (_cuantos==0) { 
_cuantos = (int) (1);};
_loadnivela((int) (mostCurrent._lstwords.getSize()-1<5 ? _cuantos-1 : _cuantos),(int) (_nivelcurrent+1),anywheresoftware.b4a.keywords.Common.True);
_calculateverses((int) (4));
 }else 
{ if (_nivelcurrent==5) { 
_cuantos = (int) ((mostCurrent._lstwords.getSize()-1)*0.2);
if (_cuantos==0) { 
_cuantos = (int) (1);};
_loadnivela((int) (mostCurrent._lstwords.getSize()-1<5 ? _cuantos-1 : _cuantos),(int) (_nivelcurrent+1),anywheresoftware.b4a.keywords.Common.True);
_calculateverses((int) (4));
 }else 
{ if (_nivelcurrent==6) { 
// Level 6 and review fix no words and show five choices.
_loadnivela((int) (0),(int) (_nivelcurrent+1),anywheresoftware.b4a.keywords.Common.True);
_calculateverses((int) (5));
 }else 
{ if (_nivelcurrent>=7) { 
_loadnivela((int) (0),(int) (_nivelcurrent+1),anywheresoftware.b4a.keywords.Common.True);
_calculateverses((int) (5));
 }}}}}}}}
;
return "";
}
public static String  _btnregresar_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}

/**
 * Sets the heart's opacity and number from _nivelcurrent. Below level 7 the alpha rises by 36 per
 * level, so level 0 gives 36 and shows 1, and level 6 gives 252 and shows 7. At 7 or above the
 * heart is fully opaque and shows no number.
 */
public static String  _calculatelevelheart() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _b = null;
int _alpha = 0;
_b = new anywheresoftware.b4a.agraham.reflection.Reflection();
_alpha = 0;
// the heart gets more opaque with each level
if (_nivelcurrent>=7) { 
_alpha = (int) (255);
 }else {
_alpha = (int) (36*(_nivelcurrent+1));
 };
_b.Target = mostCurrent._imglevelheart.getObject();
// setAlpha is invoked on the bitmap drawable through reflection, with the value passed as text and
// its type named as int.
_b.RunMethod2("setAlpha",BA.NumberToString(_alpha),"java.lang.int");
mostCurrent._lbllevelheart.setBackground(mostCurrent._imglevelheart.getObject());
if (_nivelcurrent>=7) { 
mostCurrent._lbllevelheart.setText(BA.ObjectToCharSequence(""));
 }else {
mostCurrent._lbllevelheart.setText(BA.ObjectToCharSequence(_nivelcurrent+1));
 };
// Black text is used only when the alpha computes to 0.
if (_alpha==0) { 
mostCurrent._lbllevelheart.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else {
mostCurrent._lbllevelheart.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
return "";
}
/**
 * Lays out the reference quiz for one round. It hides the previous round's choices and builds a
 * list with the right reference and totquotes - 1 distinct wrong ones from the same book. It shows
 * them in random order below the word pool and blanks the heading so the player must fill it. With
 * totquotes of 0 it only marks the reference as solved.
 */
public static String  _calculateverses(int _totquotes) throws Exception{
anywheresoftware.b4a.objects.collections.List _strquotes = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _brd = null;
int _curchap = 0;
int _curverse = 0;
int _curv = 0;
int _pos = 0;
int _ysc = 0;
int _ix = 0;
int _i = 0;
_strquotes = new anywheresoftware.b4a.objects.collections.List();
_brd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_curchap = 0;
_curverse = 0;
// Only the labels the previous round used are cleared; _maxquotes is then replaced by the new
// count.
if (_maxquotes>0) { 
{
final int step5 = 1;
final int limit5 = (int) (_maxquotes-1);
_curv = (int) (0) ;
for (;_curv <= limit5 ;_curv = _curv + step5 ) {
mostCurrent._lblquotes[_curv].setText(BA.ObjectToCharSequence(""));
mostCurrent._lblquotes[_curv].setVisible(anywheresoftware.b4a.keywords.Common.False);
 }
};
 };
_maxquotes = _totquotes;
// With no choices, the reference counts as found, so placing the words alone ends the round.
if (_totquotes==0) { 
_quoteok = anywheresoftware.b4a.keywords.Common.True;
 }else {
_strquotes.Initialize();
// Index 0 holds a blank that is never picked, because the Rnd that picks a choice starts at 1.
_strquotes.Add((Object)(""));
_strquotes.Add((Object)(_strquote));
// wrong choices: random chapter of the same book; the first keeps the verse number, the rest use a random one
{
final int step17 = 1;
final int limit17 = (int) (_totquotes-1);
_i = (int) (1) ;
for (;_i <= limit17 ;_i = _i + step17 ) {
while (anywheresoftware.b4a.keywords.Common.True) {
// Rnd(1, _maxchapter+1) gives a chapter from 1 to _maxchapter. The random verse below runs from 1
// to 50; a book of one chapter takes it for the first wrong choice too.
_curchap = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (_maxchapter+1));
_curverse = _verse;
if (_i>1 || _maxchapter==1) { 
_curverse = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (51));};
// A candidate already in the list, including the right reference itself, is drawn again. The loop
// ends only once a new string turns up; both are built in the same name chapter:verse form.
if (_strquotes.IndexOf((Object)(_namebook+" "+BA.NumberToString(_curchap)+":"+BA.NumberToString(_curverse)))==-1) { 
_strquotes.Add((Object)(_namebook+" "+BA.NumberToString(_curchap)+":"+BA.NumberToString(_curverse)));
break;
 };
 }
 }
};
// The prompt goes 10 dip below _topverses, and the first choice 10 dip below the prompt.
_pos = (int) (_topverses+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._lblhelp2.setTop(_pos);
mostCurrent._lblhelp2.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pos = (int) (_pos+mostCurrent._lblhelp2.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// show the quotes in random order, remembering which label holds the right one
{
final int step41 = 1;
final int limit41 = (int) (_totquotes-1);
_i = (int) (0) ;
for (;_i <= limit41 ;_i = _i + step41 ) {
_brd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
// Rnd(1, size) picks from index 1 to size - 1, and the pick is removed below, so each choice is
// shown once. With three choices, the list starts as blank, right, wrong1, wrong2 (size 4); after
// three picks only the blank remains.
_ix = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),_strquotes.getSize());
mostCurrent._lblquotes[_i].Initialize(mostCurrent.activityBA,"lblQuotes");
mostCurrent._lblquotes[_i].setText(BA.ObjectToCharSequence(_strquotes.Get(_ix)));
// The tag is the display slot, so _quotescorrect stores the right reference's slot, which
// _lblquotes_click compares with the tapped tag.
mostCurrent._lblquotes[_i].setTag((Object)(_i));
if ((_strquotes.Get(_ix)).equals((Object)(_strquote))) { 
_quotescorrect = _i;
anywheresoftware.b4a.keywords.Common.LogImpl("619333166","correcto "+BA.NumberToString(_i),0);
 };
mostCurrent._lblquotes[_i].setBackground(_brd.getObject());
mostCurrent._lblquotes[_i].setTextColor(mostCurrent._lblquote.getTextColor());
mostCurrent._lblquotes[_i].setTextSize(mostCurrent._lblquote.getTextSize());
mostCurrent._lblquotes[_i].setTypeface(mostCurrent._lblquote.getTypeface());
mostCurrent._lblquotes[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
// Choices take the height of _lblquote, the reference heading above the words, and its width
// plus 20 dip.
mostCurrent._svverse.getPanel().AddView((android.view.View)(mostCurrent._lblquotes[_i].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),_pos,(int) (mostCurrent._lblquote.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),mostCurrent._lblquote.getHeight());
// Choices stack downward with 4 dip between them.
_pos = (int) (_pos+mostCurrent._lblquote.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_strquotes.RemoveAt(_ix);
 }
};
// the unused quote labels are placed off screen and hidden
{
final int step71 = 1;
// Runs through slot 9, the last of the ten in _lblquotes. With five choices, slots 5 to 9 are
// re-created empty and parked at 100%x, 100%y.
final int limit71 = (int) (9);
_i = _totquotes ;
for (;_i <= limit71 ;_i = _i + step71 ) {
mostCurrent._lblquotes[_i].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblquotes[_i].setText(BA.ObjectToCharSequence(""));
mostCurrent._svverse.getPanel().AddView((android.view.View)(mostCurrent._lblquotes[_i].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._lblquotes[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);
 }
};
_brd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
// The heading is emptied and given a light gray box, an empty slot that _lblquotes_click fills
// with the right reference.
mostCurrent._lblquote.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblquote.setBackground(_brd.getObject());
// The scroll content ends after the last choice but is never shorter than the area below the bar.
_ysc = _pos;
if (_ysc+mostCurrent._bible._ibar<mostCurrent._activity.getHeight()) { 
_ysc = (int) (mostCurrent._activity.getHeight()-mostCurrent._bible._ibar);};
mostCurrent._svverse.getPanel().setHeight(_ysc);
_quoteok = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Reads the display rotation through reflection, going from the context to the window service, the
 * default display and getRotation, then maps it to a screen orientation value.
 */
public static int  _getorientation() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _rm = null;
int _rotation = 0;
_rm = new anywheresoftware.b4a.agraham.reflection.Reflection();
_rm.Target = (Object)(_rm.GetContext(processBA));
_rm.Target = _rm.RunMethod2("getSystemService","window","java.lang.String");
_rm.Target = _rm.RunMethod("getDefaultDisplay");
_rotation = (int)(BA.ObjectToNumber(_rm.RunMethod("getRotation")));
// display rotation -> screen orientation for SetScreenOrientation
switch (_rotation) {
// The results are the platform's orientation constants: rotation 0 gives 1 (portrait), 1 gives 0
// (landscape), 2 gives 9 (reverse portrait) and 3 gives 8 (reverse landscape).
case 0:
_rotation = (int) (1);
 break;
case 1:
_rotation = (int) (0);
 break;
case 2:
_rotation = (int) (9);
 break;
case 3:
_rotation = (int) (8);
 break;
}
;
return _rotation;
}
/**
 * Allocates fresh wrappers for every view of this instance and resets all round state, including
 * the static counters and flags. It runs on each activity creation before _activity_create, so no
 * state from a previous game carries over.
 */
public static String  _globals() throws Exception{
mostCurrent._bar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgmenu = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._btnregresar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cverse = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._svverse = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._std = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._cn = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_nivelcurrent = (int) (0);
mostCurrent._lstwords = new anywheresoftware.b4a.objects.collections.List();
// Creates 100 empty word labels; _activity_create initializes one per word, so a verse can have at
// most 100 words.
mostCurrent._lblwords = new anywheresoftware.b4a.objects.LabelWrapper[(int) (100)];
{
int d0 = mostCurrent._lblwords.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lblwords[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._lblquotes = new anywheresoftware.b4a.objects.LabelWrapper[(int) (10)];
{
int d0 = mostCurrent._lblquotes.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lblquotes[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._btnnext = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblquote = new anywheresoftware.b4a.objects.LabelWrapper();
_strquote = "";
_versememorized = "";
mostCurrent._lblhelp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblhelp2 = new anywheresoftware.b4a.objects.LabelWrapper();
// -1 means no round has started, so _btnnext_click skips putting words back on the first start.
_wordnext = (int) (-1);
_isplay = anywheresoftware.b4a.keywords.Common.False;
_finishnivel = anywheresoftware.b4a.keywords.Common.False;
_wrong = (int) (0);
_failed = (int) (0);
_isfailed = anywheresoftware.b4a.keywords.Common.False;
_ixcurrent = (int) (0);
_selcurrent = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._brdorange = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._brdgreen = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._lbllevelheart = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imglevelheart = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_book = 0;
_chapter = 0;
_namebook = "";
_verse = 0;
_maxchapter = 0;
_topverses = 0;
_quotescorrect = (int) (0);
_quoteok = anywheresoftware.b4a.keywords.Common.False;
_verseok = anywheresoftware.b4a.keywords.Common.False;
_maxquotes = (int) (0);
mostCurrent._pnlnivel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblnivel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnnivel = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Handles a tap on a reference choice. The right choice moves its text into the heading and hides
 * itself, and _validate then checks whether the round is done. A wrong choice flashes orange
 * through _tmrquote and adds a mistake, which later makes the round fail.
 */
public static String  _lblquotes_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _brd = null;
int _ix = 0;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_brd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// ignore taps while a wrong answer is still flashing or after the quote was found
if (_tmr.getEnabled() || _tmrquote.getEnabled() || _quoteok) { 
return "";
 };
_label = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
// The tag is the slot index set in _calculateverses.
_ix = (int)(BA.ObjectToNumber(_label.getTag()));
if (_ix==_quotescorrect) { 
_brd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._lblquote.setText(BA.ObjectToCharSequence(_label.getText()));
mostCurrent._lblquote.setBackground(_brd.getObject());
_label.setVisible(anywheresoftware.b4a.keywords.Common.False);
_quoteok = anywheresoftware.b4a.keywords.Common.True;
_validate();
 }else {
_brd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (173),(int) (78)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_label.setBackground(_brd.getObject());
_tmrquote.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_ixcurrent = _ix;
_wrong = (int) (_wrong+1);
 };
return "";
}
/**
 * Dispatches a word tap. It is ignored while a flash runs or after the words are done; before the
 * first round it toggles a highlight; during a round it attempts a move, unordered at levels 0 to
 * 2 and ordered from level 3.
 */
public static String  _lblwords_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
if (_tmr.getEnabled() || _tmrquote.getEnabled() || _verseok) { 
return "";
 };
_label = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
// before the first round taps only highlight words
if (_isplay==anywheresoftware.b4a.keywords.Common.False) { 
_markwords(_label);
 }else {
// After _validate sets _finishnivel, no word moves until the next round starts.
if ((_nivelcurrent==0 || _nivelcurrent==1 || _nivelcurrent==2) && _finishnivel==anywheresoftware.b4a.keywords.Common.False) { 
_movewords(_label,anywheresoftware.b4a.keywords.Common.False);
 }else if(_nivelcurrent>=3 && _finishnivel==anywheresoftware.b4a.keywords.Common.False) { 
_movewords(_label,anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Prepares the words for a round. It marks qtywords words as fixed, sorts a copy of the list by
 * text, and lays out the non-fixed words in rows under the help text, or all words in ordered
 * mode. Each spot is recorded in Top2 and Left2. It then sets _wordnext to the first loose word
 * and _topverses to just below the pool, and stretches the scroll panel to fit.
 */
public static String  _loadnivela(int _qtywords,int _level,boolean _isorder) throws Exception{
anywheresoftware.b4a.objects.collections.List _arr = null;
_twords _w = null;
int _ix = 0;
int _top = 0;
int _left = 0;
int _i = 0;
int _cuantos = 0;
int _lblwidth = 0;
int _lastix = 0;
int _ysc = 0;
_arr = new anywheresoftware.b4a.objects.collections.List();
_ix = 0;
_top = 0;
_left = 0;
_w = new _twords();
_arr.Initialize();
// Only the copy is sorted. _lstwords keeps verse order, so its indexes still match Ix and
// _lblwords.
_arr.AddAll(mostCurrent._lstwords);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("level")));
_calculatelevelheart();
// without ordering the first word always stays in place
if (_isorder==anywheresoftware.b4a.keywords.Common.False && _qtywords>0) { 
// In unordered mode word 0 is pinned and counts toward qtywords. With qtywords of 0 it is neither
// pinned here nor reset by the loop below, which starts at 1 in this mode.
_w = (_twords)(_arr.Get((int) (0)));
_w.isFixed = anywheresoftware.b4a.keywords.Common.True;
_arr.Set((int) (0),(Object)(_w));
_qtywords = (int) (_qtywords-1);
 };
_i = (int) (0);
// Clears the fixed flags left from the last round, starting at index 0 in ordered mode and at 1
// otherwise.
if (_isorder==anywheresoftware.b4a.keywords.Common.False) { 
_i = (int) (1);};
{
final int step9 = 1;
final int limit9 = (int) (_arr.getSize()-1);
for (;_i <= limit9 ;_i = _i + step9 ) {
_w = (_twords)(_arr.Get(_i));
_w.isFixed = anywheresoftware.b4a.keywords.Common.False;
_arr.Set(_i,(Object)(_w));
 }
};
// fix random words in place, giving up after twice the list size attempts
if (_qtywords>0) { 
_cuantos = (int) (0);
while (anywheresoftware.b4a.keywords.Common.True) {
_ix = 0;
// Rnd(1, size) never returns 0, so word 0 is fixed only by the step above. In ordered mode it is
// always loose, which makes it the first word to place.
_ix = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),_arr.getSize());
_cuantos = (int) (_cuantos+1);
_w = (_twords)(_arr.Get(_ix));
if (_w.isFixed==anywheresoftware.b4a.keywords.Common.False) { 
_w.isFixed = anywheresoftware.b4a.keywords.Common.True;
_arr.Set(_ix,(Object)(_w));
_qtywords = (int) (_qtywords-1);
if (_qtywords==0) { 
break;};
 };
// Draws can land on words that are already fixed, so fewer than qtywords may end up fixed once 2 *
// size draws are spent; with 10 words the loop stops after 20 draws.
if (_cuantos>=_arr.getSize()*2) { 
break;};
 }
};
// sorting by word shuffles the loose words below the help text
_arr.SortTypeCaseInsensitive("Word",anywheresoftware.b4a.keywords.Common.True);
_top = (int) (mostCurrent._lblhelp.getTop()+mostCurrent._lblhelp.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_left = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA);
_lblwidth = 0;
{
final int step55 = 1;
final int limit55 = (int) (_arr.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit55 ;_i = _i + step55 ) {
_w = (_twords)(_arr.Get(_i));
// In unordered mode fixed words keep their home spot. In ordered mode they join the pool too, and
// go home only when the loose word before them is placed.
if (_w.isFixed==anywheresoftware.b4a.keywords.Common.True && _isorder==anywheresoftware.b4a.keywords.Common.False) { 
 }else {
// The label's width from _activity_create is reused, so the pool wraps at the same 90%x limit as
// the verse rows.
_lblwidth = mostCurrent._lblwords[_w.Ix].getWidth();
if (_left+_lblwidth>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)) { 
_left = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA);
// The row height comes from the last label placed; _lastix starts at 0, so a wrap before any
// placement measures word 0.
_top = (int) (_top+mostCurrent._std.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblwords[_lastix].getObject()),BA.ObjectToCharSequence("X"))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
anywheresoftware.b4a.keywords.Common.LogImpl("618874442",BA.NumberToString(_i),0);
anywheresoftware.b4a.keywords.Common.LogImpl("618874443",BA.NumberToString(_top),0);
 };
_ix = _w.Ix;
// The position is written to the _lstwords entry at the word's verse index, which is the entry
// that _btnnext_click and _movewords read.
_w = (_twords)(mostCurrent._lstwords.Get(_w.Ix));
mostCurrent._lblwords[_ix].setTop(_top);
mostCurrent._lblwords[_ix].setLeft(_left);
_w.Top2 = _top;
_w.Left2 = _left;
mostCurrent._lstwords.Set(_w.Ix,(Object)(_w));
if (_left+mostCurrent._lblwords[_w.Ix].getWidth()<=anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)) { 
_left = (int) (_left+mostCurrent._lblwords[_w.Ix].getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 };
_lastix = _ix;
 };
 }
};
// the first loose word is the next one to be placed
{
final int step84 = 1;
final int limit84 = (int) (mostCurrent._lstwords.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit84 ;_i = _i + step84 ) {
_w = new _twords();
_w = (_twords)(mostCurrent._lstwords.Get(_i));
if (anywheresoftware.b4a.keywords.Common.Not(_w.isFixed)) { 
_wordnext = _i;
anywheresoftware.b4a.keywords.Common.LogImpl("618874465",BA.NumberToString(_wordnext),0);
break;
 };
 }
};
_ysc = 0;
// The pool's bottom is two text lines below the last row's top. _topverses keeps this value for
// the choices even when _ysc is then raised to fill the screen.
_ysc = (int) (_top+mostCurrent._std.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblwords[_lastix].getObject()),BA.ObjectToCharSequence("X"))*2);
_topverses = _ysc;
if (_ysc+mostCurrent._bible._ibar<mostCurrent._activity.getHeight()) { 
_ysc = (int) (mostCurrent._activity.getHeight()-mostCurrent._bible._ibar);};
mostCurrent._svverse.getPanel().setHeight(_ysc);
return "";
}
/**
 * Toggles a word's highlight before the first round: blue with Selected true, or white with
 * Selected false. The flag later lets _tmr_tick restore the right color after a mistake.
 */
public static String  _markwords(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
_twords _w = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _brd = null;
int _ix = 0;
_w = new _twords();
_brd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_brd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (91),(int) (192),(int) (222)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
_ix = (int)(BA.ObjectToNumber(_lbl.getTag()));
_w = (_twords)(mostCurrent._lstwords.Get(_ix));
if (_w.Selected==anywheresoftware.b4a.keywords.Common.True) { 
_w.Selected = anywheresoftware.b4a.keywords.Common.False;
_brd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl.setBackground(_brd.getObject());
 }else {
_w.Selected = anywheresoftware.b4a.keywords.Common.True;
_brd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (91),(int) (192),(int) (222)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl.setBackground(_brd.getObject());
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
mostCurrent._lstwords.Set(_ix,(Object)(_w));
return "";
}
/**
 * Checks a tapped word against _wordnext. The expected word, or a later word with the same text,
 * sends the expected label home, and in ordered mode the fixed words right after it follow.
 * _wordnext then advances to the next loose word, or to -1 when none is left, which solves the
 * verse, and _validate is called. A later loose word, or any later word in ordered mode, counts as
 * a mistake.
 */
public static String  _movewords(anywheresoftware.b4a.objects.LabelWrapper _label,boolean _isorder) throws Exception{
_twords _w1 = null;
int _ix = 0;
_twords _w2 = null;
_twords _w = null;
_w1 = new _twords();
_w = new _twords();
_ix = 0;
_w2 = new _twords();
_ix = (int)(BA.ObjectToNumber(_label.getTag()));
// a duplicate of the expected word counts as the expected one
if (_ix!=_wordnext && _ix>=_wordnext) { 
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._lstwords.getSize()-1);
// Only the entry at _wordnext can pass the Ix test, so this checks whether the expected word is
// loose and has the tapped text. In "the cat and the dog" with _wordnext 0, tapping the second
// "the" (tag 3) sets _ix to 0; label 0 goes home and label 3 stays in the pool.
int _i = _wordnext ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_w2 = (_twords)(mostCurrent._lstwords.Get(_i));
if (_w2.isFixed==anywheresoftware.b4a.keywords.Common.False && _w2.Word.equals(_label.getText()) && _wordnext==_w2.Ix) { 
_ix = _w2.Ix;
break;
 };
 }
};
 };
// Reached when _ix equals _wordnext, whether the word was tapped directly or matched as a
// duplicate.
if (_ix==_wordnext && _ix>=_wordnext) { 
_w = (_twords)(mostCurrent._lstwords.Get(_ix));
if (_ix==_wordnext) { 
// The label goes back to the home spot recorded in _activity_create.
mostCurrent._lblwords[_ix].setTop(_w.Top1);};
if (_ix==_wordnext) { 
mostCurrent._lblwords[_ix].setLeft(_w.Left1);};
if (_ix==_wordnext) { 
// in ordered mode the fixed words that follow move back with it
if (_isorder==anywheresoftware.b4a.keywords.Common.True) { 
{
final int step19 = 1;
final int limit19 = (int) (mostCurrent._lstwords.getSize()-1);
int _i = (int) (_wordnext+1) ;
for (;_i <= limit19 ;_i = _i + step19 ) {
_w1 = new _twords();
_w1 = (_twords)(mostCurrent._lstwords.Get(_i));
// Fixed words follow in turn; the first loose word stops the walk and stays in the pool.
if (_w1.isFixed==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lblwords[_i].setTop(_w1.Top1);
mostCurrent._lblwords[_i].setLeft(_w1.Left1);
 }else 
{ if (_w1.isFixed==anywheresoftware.b4a.keywords.Common.False) { 
break;
 };};
 }
};
 };
_wordnext = (int) (-1);
{
final int step28 = 1;
final int limit28 = (int) (mostCurrent._lstwords.getSize()-1);
// The search for the next loose word starts after _ix; if every later word is fixed, -1 remains
// and the verse counts as done.
int _i = (int) (_ix+1) ;
for (;_i <= limit28 ;_i = _i + step28 ) {
_w = new _twords();
_w = (_twords)(mostCurrent._lstwords.Get(_i));
if (_w.isFixed==anywheresoftware.b4a.keywords.Common.False) { 
_wordnext = _i;
break;
 };
 }
};
if (_wordnext==-1) { 
_verseok = anywheresoftware.b4a.keywords.Common.True;};
_validate();
 };
 }else if (_ix>_wordnext) {
// Taps on words before _wordnext, and on fixed words in unordered mode, fall through both branches
// and change nothing.
_w = (_twords)(mostCurrent._lstwords.Get(_ix));
if (_w.isFixed==anywheresoftware.b4a.keywords.Common.False || _isorder==anywheresoftware.b4a.keywords.Common.True) { 
_isfailed = anywheresoftware.b4a.keywords.Common.True;
_wrong = (int) (_wrong+1);
_ixcurrent = _ix;
// Saving Selected lets _tmr_tick restore blue for a word that was highlighted.
_selcurrent = _w.Selected;
mostCurrent._brdorange.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (173),(int) (78)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._lblwords[_ix].setBackground(mostCurrent._brdorange.getObject());
// Word and choice taps are ignored until _tmr_tick stops this timer 750 ms later.
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._brdorange.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (173),(int) (78)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
// The start button turns orange and reads repeat, so the player can restart at once; the round is
// already marked as failed.
mostCurrent._btnnext.setBackground(mostCurrent._brdorange.getObject());
mostCurrent._btnnext.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("repeat")));
mostCurrent._btnnext.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Creates the two timers; _activity_create later initializes them with their event names and
 * interval.
 */
public static String  _process_globals() throws Exception{
_tmr = new anywheresoftware.b4a.objects.Timer();
_tmrquote = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _tmr_tick() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _brd = null;
// Stopping the timer first makes the flash run once; the word at _ixcurrent is then repainted
// according to _selcurrent.
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_brd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// restore the wrongly tapped word to its previous look
if (_selcurrent==anywheresoftware.b4a.keywords.Common.True) { 
_brd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (91),(int) (192),(int) (222)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lblwords[_ixcurrent].setBackground(_brd.getObject());
 }else {
_brd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lblwords[_ixcurrent].setBackground(_brd.getObject());
 };
return "";
}
/**
 * Stops itself and repaints the choice at _ixcurrent white, ending the orange flash started in
 * _lblquotes_click.
 */
public static String  _tmrquote_tick() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _brd = null;
_brd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_tmrquote.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_brd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lblquotes[_ixcurrent].setBackground(_brd.getObject());
return "";
}
/**
 * Ends the round once both _verseok and _quoteok hold and does nothing otherwise, so it can be
 * called after every correct step. A round without mistakes raises the level by one in memory and
 * in the database, up to 7, where the verse is also marked memorized and the panel offers review.
 * A round with mistakes is marked failed, the start button becomes repeat, and the help text shows
 * the count.
 */
public static String  _validate() throws Exception{
int _i = 0;
// the level ends once both the words and the quote are done
if (_verseok && _quoteok) { 
mostCurrent._lblhelp2.setVisible(anywheresoftware.b4a.keywords.Common.False);
{
final int step3 = 1;
// _maxquotes is the number of choices this round showed; with none, the loop is skipped.
final int limit3 = (int) (_maxquotes-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
mostCurrent._lblquotes[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);
 }
};
// Blocks word moves until _btnnext_click starts the next round.
_finishnivel = anywheresoftware.b4a.keywords.Common.True;
if (_wrong==0) { 
_isfailed = anywheresoftware.b4a.keywords.Common.False;
_failed = (int) (0);
mostCurrent._btnnivel.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("continue")));
if (_nivelcurrent<7) { 
// The message names the level just finished, counted from 1, so at _nivelcurrent 2 it reports
// level 3 completed.
mostCurrent._lblnivel.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("level")+" "+BA.NumberToString((_nivelcurrent+1))+" "+mostCurrent._bible._loc._localize("completed")+"."));
_nivelcurrent = (int) (_nivelcurrent+1);
mostCurrent._bible._dbgral._updatenivelversememorize(mostCurrent._versesmemorized._idmemorize);
 };
// Checked after the increment, so finishing level 6 moves to 7 and marks the verse memorized in
// the same round. A review round at 7 or above marks it again without raising the level.
if (_nivelcurrent>=7) { 
mostCurrent._btnnivel.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("review")));
mostCurrent._lblnivel.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("versecompleted")));
mostCurrent._bible._dbgral._updateversememorize(mostCurrent._versesmemorized._idmemorize);
 };
mostCurrent._pnlnivel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblhelp.setText(BA.ObjectToCharSequence(""));
// Scrolls back to the top so the heading and the first verse rows are in view.
mostCurrent._svverse.ScrollToNow((int) (0));
 }else {
_isfailed = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._brdorange.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (173),(int) (78)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._btnnext.setBackground(mostCurrent._brdorange.getObject());
mostCurrent._btnnext.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("repeat")));
// The mistake count replaces # in the localized text, using the singular text for exactly one
// mistake.
if (_wrong==1) { 
mostCurrent._lblhelp.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("repeatlevel").replace("#",BA.NumberToString(_wrong))));
 }else {
mostCurrent._lblhelp.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("repeatlevels").replace("#",BA.NumberToString(_wrong))));
 };
mostCurrent._btnnext.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._svverse.ScrollToNow((int) (0));
 };
 };
return "";
}
}
