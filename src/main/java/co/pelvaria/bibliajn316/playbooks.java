/*
 * Runs a quiz screen in which the player sees one book and must pick, from six buttons, the book
 * whose id is one higher. The Android lifecycle methods forward to a process-wide BA object, which
 * raises the lowercase event subs further down (activity_create, activity_resume, the click
 * handlers) once the first layout pass has given the root view a size. activity_create builds
 * every view and then calls _settingmode, which fixes the id range and calls _btniniciar_click to
 * reset the round. Each question is drawn by _playorderbooks and answered in _btnbooks_click, and
 * the timer tick draws the next one; round state lives in static fields shared by all these subs.
 */
package co.pelvaria.bibliajn316;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class playbooks extends Activity implements B4AActivity{
	/**
	 * The instance that owns the screen. It is set in onCreate and onResume, and cleared in
	 * onPause unless dontPause is set. Every static event sub reads views through
	 * mostCurrent._xxx, so those subs need it non-null while they run.
	 */
	public static playbooks mostCurrent;
	/**
	 * Reset to false in each onCreate and set once WaitForLayout sees a non-zero width, which
	 * stops further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process. It is passed to that sub as the
	 * first-time argument and cleared right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate and reused by later instances; event dispatch, hooks and the
	 * paused flag all go through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * it so two copies of this screen do not stay alive; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Id of the book shown in the current question; the correct answer is always _bookid+1 as a
     * string. Sequential rounds walk it upward from _minbook, and random rounds take it from
     * _lstbooks.
     */
    public static int _bookid = 0;
/**
 * Count of correct answers in the round, shown on the end panel and zeroed by _btniniciar_click
 * and _btnregresar_click.
 */
public static int _aciertos = 0;
/**
 * Count of wrong answers, reset and shown the same way as _aciertos.
 */
public static int _failed = 0;
/**
 * Last value passed to _settingmode. _rdbrnd_checkedchange and the reset dialog pass it back to
 * restart over the same range.
 */
public static int _mode = 0;
public static int _width = 0;
public static int _book = 0;
/**
 * Book id strings per answer button, indexed by the button's tag, which _playorderbooks sets equal
 * to the button index. Only slots 0 to 5 are written, although _globals allocates seven.
 */
public static String[] _bookscurrent = null;
/**
 * Inclusive id range of the round, set by _settingmode. Questions only use ids _minbook to
 * _maxbook-1, so the expected answer never exceeds _maxbook.
 */
public static int _minbook = 0;
public static int _maxbook = 0;
/**
 * Index into _lstbooks of the latest random pick, needed only between the Rnd call and RemoveAt.
 */
public static int _posbooks = 0;
public anywheresoftware.b4a.objects.StringUtils _stu = null;
public anywheresoftware.b4a.objects.PanelWrapper _bar = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imgmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnregresar = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnreset = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnactivity = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbook = null;
/**
 * Six answer buttons, created in _globals, laid out in activity_create and refilled for each
 * question. They all share the event prefix btnBooks, so one click sub serves them and finds the
 * tapped one through Sender.
 */
public anywheresoftware.b4a.objects.ButtonWrapper[] _btnbooks = null;
/**
 * Green marker. It and _btnerror are sized like an answer button and are moved on top of a button
 * to show the result; _playorderbooks hides both again.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btnok = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnerror = null;
/**
 * One-shot delay between an answer and the next question. It is enabled after a tap and disabled
 * in its first tick. The interval is 250 ms after a correct answer and 750 ms after a wrong one,
 * so both markers stay up longer.
 */
public anywheresoftware.b4a.objects.Timer _tmr = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlback = null;
public co.pelvaria.bibliajn316.slide _slimenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnloption = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitlemenu = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rdball = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rdbat = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rdbnt = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _rdbrnd = null;
/**
 * Pool of ids not yet asked, used only when the random checkbox is set. Each pick removes its
 * entry, so the size is the number of questions still to come.
 */
public anywheresoftware.b4a.objects.collections.List _lstbooks = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhelp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
public co.pelvaria.bibliajn316.main _main = null;
public co.pelvaria.bibliajn316.bible _bible = null;
public co.pelvaria.bibliajn316.about _about = null;
public co.pelvaria.bibliajn316.bookmark _bookmark = null;
public co.pelvaria.bibliajn316.createimage _createimage = null;
public co.pelvaria.bibliajn316.history _history = null;
public co.pelvaria.bibliajn316.memorized _memorized = null;
public co.pelvaria.bibliajn316.search _search = null;
public co.pelvaria.bibliajn316.settings _settings = null;
public co.pelvaria.bibliajn316.shareimage1 _shareimage1 = null;
public co.pelvaria.bibliajn316.shareimage2 _shareimage2 = null;
public co.pelvaria.bibliajn316.shareimage3 _shareimage3 = null;
public co.pelvaria.bibliajn316.starter _starter = null;
public co.pelvaria.bibliajn316.versesmemorized _versesmemorized = null;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first instance in the process builds processBA, loads this class's event subs
        // and records display density for scaling. Later instances reuse them and instead finish
        // the paused instance held in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.playbooks");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (playbooks).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout has run activity_create, so
        // events are not delivered to a screen that is not built yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android accepts requestFeature only before content is set, so this must stay ahead of
		// setContentView below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the previous instance's activity BA reference; afterFirstLayout installs the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, polling for the first layout begins after 5 ms;
        // when it returns false, nothing is posted from here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on the main handler every 5 ms until the root layout has a width, then pins the layout
	 * params to the measured pixel size and runs afterFirstLayout once. It does nothing if the
	 * flag is already set or no instance is current.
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
			// Replaces the layout params with the measured height and width before any view is
			// added to the layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity-level BA around the sized layout, initialises globals, then raises
	 * activity_create and activity_resume in that order. mostCurrent is checked again after
	 * activity_create because that event runs event-sub code during which this instance may stop
	 * being current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.playbooks");
        
        // Shared through a weak reference, so the process-wide BA does not hold a destroyed
        // activity.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // When the shell-mode runtime check passes, SHELL is raised on first creation and CREATE
        // on every creation, carrying this class's objects, before the activity wrapper is
        // reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "co.pelvaria.bibliajn316.playbooks", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first, then the globals event handled by _globals, which creates
        // the view wrappers that _activity_create initialises. Reversing these would leave those
        // fields null during create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (playbooks) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (playbooks) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection, so items added by
        // addMenuItem during activity_create appear. Any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Creates the list lazily; items become real menu entries only in onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The home button is enabled through reflection only when an
            // activity_actionbarhomeclick sub exists; onOptionsItemSelected then routes the home
            // id to it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation entirely. With no items added,
        // returning false keeps the menu from showing.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				    	// For items marked addToBar, setShowAsAction is called through reflection
				    	// with 1.
				    	android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul so the click raises <name>_click in the
			// form the sub table is looked up with.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises <eventName>_click from the UI with the item title as sender, and always reports the
	 * click as handled.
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
		return playbooks.class;
	}
    /**
     * Caches the subExists result for activity_keypress on the first key press; null means not
     * checked yet. onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// Back on API 18 and later is posted to a HandleKeyDelayed and consumed at once, so the
		// sub's answer is acted on a moment later. Other keys run the sub synchronously and fall
		// through to the default handling when it returns false.
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for back
		 * finishes the activity here, so a posted back press still closes the screen. A false
		 * result for any other key lets onKeyDown pass it on.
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
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// activity_keyup follows the same rule: a null or true result consumes the key.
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
		// setIntent keeps getIntent in step with the newest intent before the hook sees it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised when activity_create never ran (_activity still null) or another
        // instance has already become current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause, which receives whether the
		// activity is finishing.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (playbooks) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        } else {
            BA.LogInfo("** Activity (playbooks) Pause event (activity is not paused). **");
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        }
        // Only a real pause marks the process paused and clears mostCurrent; static subs called
        // after this find mostCurrent null.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a later onCreate finds no old instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is posted rather than raised now, so it runs after onResume returns.
        	// The first resume of an instance is raised by afterFirstLayout instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and raises activity_resume only if that instance is still
     * mostCurrent when the message runs. A pause in between turns it into a no-op, and the check
     * is repeated after setActivityPaused.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            playbooks mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (playbooks) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null); 
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first. The hook then sees only the request and result
		// codes, not the Intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * One activity_permissionresult event is raised per permission, from any thread. Its boolean is
 * true when grantResults[i] is 0, Android's PERMISSION_GRANTED value; the loop reads both arrays
 * with the same index.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
            
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Calls initializeProcessGlobals on the package's main class through reflection. Any failure,
 * including a missing class, is rethrown unchecked and ends the create.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Builds the whole view tree in code and ignores _firsttime, so it runs in full on every creation.
 * It relies on _globals having just made fresh wrappers. On an 800 px tall screen the book label
 * sits at y 200, the hint at y 300 and the answer grid starts at y 400. It ends with
 * _settingmode(1), which starts a round over ids 1 to 66.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.Accessibility _accessibility = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _myr = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cr = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cr2 = null;
int _width2 = 0;
int _top = 0;
int _left = 0;
int _j = 0;
int _i = 0;
mostCurrent._pnactivity.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnactivity.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._bar.Initialize(mostCurrent.activityBA,"");
mostCurrent._bar.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The top bar is bible._ibar high. The bar buttons are squares of that size: back at x 0, reset at
// width minus 2*ibar, and menu at width minus ibar.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._bible._ibar);
_accessibility = new anywheresoftware.b4a.objects.Accessibility();
_accessibility.SetContentDescription((android.view.View)(mostCurrent._activity.getObject()), BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("mbooks")));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(mostCurrent._bible._dbgral._loadbmp(mostCurrent._bible._ibar,"return2.png").getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnregresar.Initialize(mostCurrent.activityBA,"btnRegresar");
mostCurrent._btnregresar.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btnregresar.getObject()),(int) (0),(int) (0),mostCurrent._bible._ibar,mostCurrent._bible._ibar);
_accessibility.SetContentDescription((android.view.View)(mostCurrent._btnregresar.getObject()), BA.ObjectToCharSequence("Regresar"));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(mostCurrent._bible._dbgral._loadbmp(mostCurrent._bible._ibar,"resetplay.png").getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnreset.Initialize(mostCurrent.activityBA,"btnReset");
mostCurrent._btnreset.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btnreset.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._bible._ibar*2)),(int) (0),mostCurrent._bible._ibar,mostCurrent._bible._ibar);
_accessibility.SetContentDescription((android.view.View)(mostCurrent._btnreset.getObject()), BA.ObjectToCharSequence("Regresar"));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(mostCurrent._bible._dbgral._loadbmp(mostCurrent._bible._ibar,"menu-vertical.png").getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnmenu.Initialize(mostCurrent.activityBA,"btnMenu");
mostCurrent._btnmenu.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btnmenu.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._bible._ibar),(int) (0),mostCurrent._bible._ibar,mostCurrent._bible._ibar);
_accessibility.SetContentDescription((android.view.View)(mostCurrent._btnmenu.getObject()), BA.ObjectToCharSequence("Menu"));
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("mbooks")));
mostCurrent._lbltitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbltitle.setTextSize((float) (mostCurrent._bible._textsize1));
mostCurrent._lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lbltitle.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
mostCurrent._bar.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),mostCurrent._bible._ibar,(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._bible._ibar)),mostCurrent._bible._ibar);
_width = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
mostCurrent._lblbook.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblbook.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblbook.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._lblbook.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (91),(int) (122),(int) (222)));
mostCurrent._lblbook.setTextSize((float) (30));
mostCurrent._lblbook.setText(BA.ObjectToCharSequence("Genesis"));
mostCurrent._lblbook.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblbook.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)4),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// The label height becomes the measured height of its 30-size text. The same measurement plus 20
// dip sizes the answer buttons and both markers, so all eight are equally tall.
mostCurrent._lblbook.setHeight(mostCurrent._stu.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblbook.getObject()),BA.ObjectToCharSequence(mostCurrent._lblbook.getText())));
mostCurrent._lblhelp.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblhelp.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("nextbook")));
mostCurrent._lblhelp.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._lblhelp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblhelp.setTextSize((float) (mostCurrent._bible._textsize2));
mostCurrent._lblhelp.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
// The hint's top is a quarter of the height plus half the gap up to half the height, which is
// 37.5%; for 800 px that is 200 + (400 - 200)/2 = 300.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblhelp.getObject()),(int) (0),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)4)+(((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)2)-(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)4))/(double)2)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_myr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_myr.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (92),(int) (184),(int) (92)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// the "correct" and "wrong" markers start off-screen and are moved over the chosen buttons
mostCurrent._btnok.Initialize(mostCurrent.activityBA,"");
// Position (100%x, 100%y) puts the marker just past the bottom-right corner, and its 43%x width
// matches an answer button.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnok.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (43),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._btnok.setBackground((android.graphics.drawable.Drawable)(_myr.getObject()));
mostCurrent._btnok.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (92),(int) (184),(int) (92)));
mostCurrent._btnok.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._btnok.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btnok.setTextSize((float) (13));
mostCurrent._btnok.setText(BA.ObjectToCharSequence(""));
mostCurrent._btnok.setHeight((int) (mostCurrent._stu.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblbook.getObject()),BA.ObjectToCharSequence(mostCurrent._lblbook.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_cr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cr.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (173),(int) (78)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._btnerror.Initialize(mostCurrent.activityBA,"");
mostCurrent._btnerror.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btnerror.setTextSize((float) (13));
mostCurrent._btnerror.setText(BA.ObjectToCharSequence(""));
mostCurrent._btnerror.setBackground((android.graphics.drawable.Drawable)(_cr.getObject()));
mostCurrent._btnerror.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnerror.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (43),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._btnerror.setHeight((int) (mostCurrent._stu.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblbook.getObject()),BA.ObjectToCharSequence(mostCurrent._lblbook.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_cr2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Shared button background: white fill, 5 dip corners, and a 1 dip border in bible._checkedcolor.
_cr2.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),mostCurrent._bible._checkedcolor);
// The grid starts at half the screen height, and the first column's left edge is 5%x.
_width2 = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)2));
_top = _width2;
_left = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA);
// _j tracks the column. It becomes 2 after a left button, which moves the next one to 53%x, and 3
// after a right button, which resets it to 1 and starts a new row.
_j = (int) (1);
// six answer buttons laid out in two columns
{
final int step70 = 1;
final int limit70 = (int) (5);
_i = (int) (0) ;
for (;_i <= limit70 ;_i = _i + step70 ) {
mostCurrent._btnbooks[_i].Initialize(mostCurrent.activityBA,"btnBooks");
mostCurrent._btnbooks[_i].setBackground((android.graphics.drawable.Drawable)(_cr2.getObject()));
mostCurrent._btnbooks[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btnbooks[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._btnbooks[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._btnbooks[_i].setTextSize((float) (13));
mostCurrent._btnbooks[_i].setText(BA.ObjectToCharSequence(""));
// Columns at 5%x and 53%x, each 43%x wide, leave 5%x between them and 4%x on the right. Buttons go
// on _pnactivity, which sits at 0,0 over the full screen, so their coordinates match the markers'
// coordinates on the activity.
mostCurrent._pnactivity.AddView((android.view.View)(mostCurrent._btnbooks[_i].getObject()),_left,_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (43),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._btnbooks[_i].setHeight((int) (mostCurrent._stu.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblbook.getObject()),BA.ObjectToCharSequence(mostCurrent._lblbook.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_j = (int) (_j+1);
if (_j==3) { 
_j = (int) (1);
_left = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA);
// Rows are one button height plus 10 dip apart; for example, 60 px buttons at density 2 put the
// three rows at 400, 480 and 560.
_top = (int) (_top+mostCurrent._btnbooks[_i].getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 }else {
_left = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (53),mostCurrent.activityBA);
 };
 }
};
mostCurrent._pnloption.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnloption.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// _pnloption is passed to _slimenu together with the activity and this class; _btnmenu_click shows
// the menu, and the option handlers and the back key hide it.
mostCurrent._slimenu._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),"","",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),mostCurrent._bible._ibtn*5,mostCurrent._pnloption);
mostCurrent._lbltitlemenu.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltitlemenu.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("gamemode")));
mostCurrent._lbltitlemenu.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbltitlemenu.setTextSize((float) (mostCurrent._bible._textsize1));
mostCurrent._lbltitlemenu.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
mostCurrent._pnloption.AddView((android.view.View)(mostCurrent._lbltitlemenu.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),mostCurrent._pnloption.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._rdball.Initialize(mostCurrent.activityBA,"rdbAll");
// Starts checked to match the _settingmode(1) call at the end of this sub.
mostCurrent._rdball.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rdball.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("all")));
mostCurrent._rdball.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._rdball.setTextSize((float) (mostCurrent._bible._textsize2));
mostCurrent._rdball.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
mostCurrent._pnloption.AddView((android.view.View)(mostCurrent._rdball.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._lbltitlemenu.getTop()+mostCurrent._lbltitlemenu.getHeight()),(int) (mostCurrent._pnloption.getWidth()),(int) (mostCurrent._bible._ibtn));
mostCurrent._rdbat.Initialize(mostCurrent.activityBA,"rdbAT");
mostCurrent._rdbat.setText(BA.ObjectToCharSequence("AT"));
mostCurrent._rdbat.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._rdbat.setTextSize((float) (mostCurrent._bible._textsize2));
mostCurrent._rdbat.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
mostCurrent._pnloption.AddView((android.view.View)(mostCurrent._rdbat.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._rdball.getTop()+mostCurrent._rdball.getHeight()),(int) (mostCurrent._pnloption.getWidth()),(int) (mostCurrent._bible._ibtn));
mostCurrent._rdbnt.Initialize(mostCurrent.activityBA,"rdbNT");
mostCurrent._rdbnt.setText(BA.ObjectToCharSequence("NT"));
mostCurrent._rdbnt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._rdbnt.setTextSize((float) (mostCurrent._bible._textsize2));
mostCurrent._rdbnt.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
mostCurrent._pnloption.AddView((android.view.View)(mostCurrent._rdbnt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._rdbat.getTop()+mostCurrent._rdbat.getHeight()),(int) (mostCurrent._pnloption.getWidth()),(int) (mostCurrent._bible._ibtn));
mostCurrent._rdbrnd.Initialize(mostCurrent.activityBA,"rdbRnd");
mostCurrent._rdbrnd.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("random")));
mostCurrent._rdbrnd.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._rdbrnd.setTextSize((float) (mostCurrent._bible._textsize2));
mostCurrent._rdbrnd.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
mostCurrent._pnloption.AddView((android.view.View)(mostCurrent._rdbrnd.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._rdbnt.getTop()+mostCurrent._rdball.getHeight()),(int) (mostCurrent._pnloption.getWidth()),(int) (mostCurrent._bible._ibtn));
mostCurrent._lblstatus.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblstatus.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._lblstatus.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblstatus.setTextSize((float) (mostCurrent._bible._textsize2));
mostCurrent._lblstatus.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblstatus.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// The timer is registered on processBA with prefix tmr, so its ticks reach _tmr_tick. It stays off
// until an answer arrives.
mostCurrent._tmr.Initialize(processBA,"tmr",(long) (750));
mostCurrent._tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_settingmode((int) (1));
return "";
}
/**
 * Back closes the side menu if it is open, otherwise it leaves the screen through
 * _btnregresar_click. Returning True tells runDirectly the key is handled, so the activity is not
 * finished there. Other keys return False and get the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._slimenu._isvisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._slimenu._hide();}
else {
_btnregresar_click();
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * On every resume, calls Phone.SetScreenOrientation with 1.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
anywheresoftware.b4a.phone.Phone _phone = null;
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
_phone = new anywheresoftware.b4a.phone.Phone();
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (1));
return "";
}
/**
 * Handles a tap on any answer button. It first decides whether the round is over, then scores the
 * tap, places the markers and advances _bookid. Finally it either starts the timer for the next
 * question or builds the score panel.
 */
public static String  _btnbooks_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
boolean _isfinish = false;
int _pos = 0;
int _i = 0;
int _pos2 = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cr = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
anywheresoftware.b4a.objects.ButtonWrapper _retry = null;
boolean _wascorrect = false;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_isfinish = anywheresoftware.b4a.keywords.Common.False;
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._lblhelp.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Random rounds end when the pool is already empty, and the status shows the pool size. Sequential
// rounds end when _bookid has reached _maxbook, and the status shows _maxbook-_bookid-1; for
// example, range 40 to 66 at _bookid 40 shows 25.
if (mostCurrent._rdbrnd.getChecked()) { 
_isfinish = mostCurrent._lstbooks.getSize()==0;
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("mnsplaybooks").replace("#",BA.NumberToString(mostCurrent._lstbooks.getSize()))));
 }else {
_isfinish = _bookid>=_maxbook;
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("mnsplaybooks").replace("#",BA.NumberToString((_maxbook-_bookid-1)))));
 };
if (_isfinish==anywheresoftware.b4a.keywords.Common.False) { 
// The tag equals the button index set by _playorderbooks, so it indexes _bookscurrent directly.
_pos = (int)(BA.ObjectToNumber(_btn.getTag()));
{
final int step14 = 1;
final int limit14 = (int) (5);
_i = (int) (0) ;
for (;_i <= limit14 ;_i = _i + step14 ) {
// Disabling all six blocks a second tap before the timer redraws the question; _playorderbooks
// enables them again.
mostCurrent._btnbooks[_i].setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }
};
// the right answer is the book that follows the one shown
if (!(_bookscurrent[_pos]).equals(BA.NumberToString((_bookid+1)))) {
// On a wrong tap the orange marker covers the tapped button with its text, and the loop below
// moves the green marker onto the button holding _bookid+1. Ids are compared as text, which
// matches because both sides come from NumberToString.
_failed = (int) (_failed+1);
anywheresoftware.b4a.keywords.Common.LogImpl("619922968","failed btnBooks_Click",0);
anywheresoftware.b4a.keywords.Common.LogImpl("619922969",BA.NumberToString(_failed),0);
mostCurrent._btnerror.BringToFront();
mostCurrent._btnerror.setText(BA.ObjectToCharSequence(_btn.getText()));
mostCurrent._btnerror.setLeft(_btn.getLeft());
mostCurrent._btnerror.setTop(_btn.getTop());
// also mark the button that held the right answer
{
final int step26 = 1;
final int limit26 = (int) (5);
_i = (int) (0) ;
for (;_i <= limit26 ;_i = _i + step26 ) {
_pos2 = (int)(BA.ObjectToNumber(mostCurrent._btnbooks[_i].getTag()));
if ((playbooks.mostCurrent._bookscurrent[_pos2]).equals(BA.NumberToString((_bookid+1)))) {
mostCurrent._btnok.BringToFront();
mostCurrent._btnok.setText(BA.ObjectToCharSequence(mostCurrent._btnbooks[_i].getText()));
mostCurrent._btnok.setLeft(mostCurrent._btnbooks[_i].getLeft());
mostCurrent._btnok.setTop(mostCurrent._btnbooks[_i].getTop());
 };
 }
};
mostCurrent._btnerror.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnok.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tmr.setInterval((long) (750));
// The next book is chosen now, before the timer fires. Random rounds draw and remove one id from
// the pool; sequential rounds add 1.
if (mostCurrent._rdbrnd.getChecked()) { 
_posbooks = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),mostCurrent._lstbooks.getSize());
_bookid = (int)(BA.ObjectToNumber(mostCurrent._lstbooks.Get(_posbooks)));
mostCurrent._lstbooks.RemoveAt(_posbooks);
 }else {
_bookid = (int) (_bookid+1);
 };
 }else {
_wascorrect = anywheresoftware.b4a.keywords.Common.True;
_aciertos = (int) (_aciertos+1);
mostCurrent._btnok.BringToFront();
mostCurrent._btnok.setText(BA.ObjectToCharSequence(_btn.getText()));
mostCurrent._btnok.setLeft(_btn.getLeft());
mostCurrent._btnok.setTop(_btn.getTop());
mostCurrent._btnok.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnerror.setVisible(anywheresoftware.b4a.keywords.Common.False);
// After a correct answer only the green marker shows, and the delay is shorter.
mostCurrent._tmr.setInterval((long) (250));
if (mostCurrent._rdbrnd.getChecked()) { 
_posbooks = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),mostCurrent._lstbooks.getSize());
_bookid = (int)(BA.ObjectToNumber(mostCurrent._lstbooks.Get(_posbooks)));
mostCurrent._lstbooks.RemoveAt(_posbooks);
 }else {
_bookid = (int) (_bookid+1);
 };
 };
 };
// The timer continues the round. Otherwise the round is over: a sequential round once _bookid was
// advanced to _maxbook, or any round whose end was detected at the top of this sub. Random pool
// ids never reach _maxbook, so random rounds end only through _isfinish.
if (_bookid!=_maxbook && _isfinish==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
// end of the round: count the last answer and show the score panel
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_cr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label2 = new anywheresoftware.b4a.objects.LabelWrapper();
_retry = new anywheresoftware.b4a.objects.ButtonWrapper();
_pos = (int)(BA.ObjectToNumber(_btn.getTag()));
// A tap that found the round already finished skipped scoring above, so it is scored here. When
// the round ended by advancing to _maxbook, the tap was already counted.
if (_isfinish && !(_bookscurrent[_pos]).equals(BA.NumberToString((_bookid+1)))) { 
_failed = (int) (_failed+1);
anywheresoftware.b4a.keywords.Common.LogImpl("619923026","failed btnBooks_Click",0);
anywheresoftware.b4a.keywords.Common.LogImpl("619923027",BA.NumberToString(_failed),0);
 }else if (_isfinish) {
_aciertos = (int) (_aciertos+1);
 };
_cr.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
if (mostCurrent._pnlback.IsInitialized()) { 
mostCurrent._pnlback.RemoveAllViews();};
// The overlay is rebuilt each time as a grey layer with alpha 120 over the whole screen. The white
// inner panel is inset 50 dip on each side and runs from 20 dip below the book label to 20 dip
// above the bottom.
mostCurrent._pnlback.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlback.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (120),(int) (128),(int) (128),(int) (128)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlback.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.setBackground((android.graphics.drawable.Drawable)(_cr.getObject()));
mostCurrent._pnlback.AddView((android.view.View)(_pnl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (mostCurrent._lblbook.getTop()+mostCurrent._lblbook.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))-mostCurrent._lblbook.getTop()-mostCurrent._lblbook.getHeight());
_label.Initialize(mostCurrent.activityBA,"");
_label.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("success")+BA.NumberToString(_aciertos)));
_label.setTextSize((float) (mostCurrent._bible._textsize1));
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (92),(int) (184),(int) (92)));
_label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
// The score labels stack from 50 dip above the panel's middle; for example, a 400 px panel at
// density 2 puts them at y 100 and 160.
_pnl.AddView((android.view.View)(_label.getObject()),(int) (0),(int) ((_pnl.getHeight()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_pnl.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_label2.Initialize(mostCurrent.activityBA,"");
_label2.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("errors")+BA.NumberToString(_failed)));
_label2.setTextSize((float) (mostCurrent._bible._textsize1));
_label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (173),(int) (78)));
_label2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_pnl.AddView((android.view.View)(_label2.getObject()),(int) (0),(int) (_label.getTop()+_label.getHeight()),_pnl.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_cr.Initialize(mostCurrent._bible._checkedcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// The button raises btnIniciar_click, which hides the overlay and starts a new round over the same
// range.
_retry.Initialize(mostCurrent.activityBA,"btnIniciar");
_retry.setBackground((android.graphics.drawable.Drawable)(_cr.getObject()));
_retry.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("start")));
_retry.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_retry.setTextSize((float) (mostCurrent._bible._textsize1));
_pnl.AddView((android.view.View)(_retry.getObject()),(int) ((_pnl.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The next question is drawn behind the overlay; _btniniciar_click draws again when the player
// restarts.
_playorderbooks();
 };
return "";
}
/**
 * Starts a round over the current range. The overlay is hidden and emptied, and _pnlback is
 * re-initialised without being added to the screen. Random rounds fill the pool with ids _minbook
 * to _maxbook-1 and draw the first question from it; range 1 to 39 gives 38 ids, leaving 37 after
 * the draw. Sequential rounds start at _minbook.
 */
public static String  _btniniciar_click() throws Exception{
int _i = 0;
if (mostCurrent._pnlback.IsInitialized()) { 
mostCurrent._pnlback.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlback.RemoveAllViews();};
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlback.Initialize(mostCurrent.activityBA,"");
if (mostCurrent._rdbrnd.getChecked()) { 
mostCurrent._lstbooks.Initialize();
{
final int step6 = 1;
final int limit6 = (int) ((_maxbook-1));
_i = _minbook ;
for (;_i <= limit6 ;_i = _i + step6 ) {
mostCurrent._lstbooks.Add((Object)(_i));
 }
};
_posbooks = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),mostCurrent._lstbooks.getSize());
_bookid = (int)(BA.ObjectToNumber(mostCurrent._lstbooks.Get(_posbooks)));
mostCurrent._lstbooks.RemoveAt(_posbooks);
 }else {
_bookid = _minbook;
 };
_aciertos = (int) (0);
_failed = (int) (0);
_playorderbooks();
return "";
}
public static String  _btnmenu_click() throws Exception{
mostCurrent._slimenu._show();
return "";
}
/**
 * Resets the round state, finishes the activity, and queues loadBible on bible through
 * CallSubDelayed instead of calling it now.
 */
public static String  _btnregresar_click() throws Exception{
_bookid = _minbook;
_aciertos = (int) (0);
_failed = (int) (0);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._bible.getObject()),"loadBible");
return "";
}
/**
 * Starts the resumable confirm-and-restart sequence. It returns as soon as the dialog is shown,
 * and the rest runs when msgbox_result arrives.
 */
public static void  _btnreset_click() throws Exception{
ResumableSub_btnReset_Click rsub = new ResumableSub_btnReset_Click(null);
rsub.resume(processBA, null);
}
/**
 * Steps through states: 0 shows the dialog and waits, 5 stores the pressed button, and 1 checks
 * it. State 3 restarts through _settingmode(_mode), and states 4 and -1 end the sequence. Any
 * response other than positive skips state 3 and leaves the round as it was.
 */
public static class ResumableSub_btnReset_Click extends BA.ResumableSub {
public ResumableSub_btnReset_Click(co.pelvaria.bibliajn316.playbooks parent) {
this.parent = parent;
}
co.pelvaria.bibliajn316.playbooks parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Async message box with the localized prompt, an empty title, a localized positive text, "Cancel"
// as the negative text, no third button and no icon; the final True makes it cancelable.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(playbooks.mostCurrent._bible._loc._localize("messagebook")),BA.ObjectToCharSequence(""),playbooks.mostCurrent._bible._loc._localize("yes"),"Cancel","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),playbooks.processBA,anywheresoftware.b4a.keywords.Common.True);
// WaitFor registers this object for msgbox_result. Returning with state 5 makes the next resume
// continue at case 5 with the dialog result in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", playbooks.processBA, this, null);
this.state = 5;
return;

case 5:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
// restart the game only when the user confirmed
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
playbooks._settingmode(playbooks._mode);
break;

case 4:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Takes a dash-joined list of ids and pads it with random ids from _minbook to _maxbook, skipping
 * duplicates, until it holds seven, then joins it with dashes again. The given entries keep their
 * order and the padding follows them; "64-65-66" in range 40 to 66 might become
 * "64-65-66-47-52-41-59". The range must hold at least seven distinct ids for the loop to end, and
 * the modes give 66, 39 and 27.
 */
public static String  _calculatebooks(String _books) throws Exception{
anywheresoftware.b4a.objects.collections.List _arr = null;
String _tmp = "";
int _i = 0;
String _bkp = "";
_arr = new anywheresoftware.b4a.objects.collections.List();
_arr.Initialize();
_arr.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("-",_books)));
// pad with random distinct book ids until there are seven
while (_arr.getSize()<7) {
// Rnd excludes its upper bound, so _maxbook+1 lets _maxbook itself be drawn. Duplicates are found
// by string comparison, which works because every entry comes from NumberToString.
_tmp = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd(_minbook,(int) (_maxbook+1)));
{
final int step5 = 1;
final int limit5 = (int) (_arr.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
if ((_tmp).equals(BA.ObjectToString(_arr.Get(_i)))) { 
_tmp = "";
if (true) break;}
 }
};
if ((_tmp).equals("") == false) { 
_arr.Add((Object)(_tmp));};
 }
;
_bkp = BA.ObjectToString(_arr.Get((int) (0)));
{
final int step12 = 1;
final int limit12 = (int) (_arr.getSize()-1);
_i = (int) (1) ;
for (;_i <= limit12 ;_i = _i + step12 ) {
_bkp = _bkp+"-"+BA.ObjectToString(_arr.Get(_i));
 }
};
if (true) return _bkp;
return "";
}
/**
 * Runs for the globals event raised in afterFirstLayout and replaces every view wrapper with a
 * new, uninitialised one, so activity_create always builds a fresh tree. _bookscurrent becomes
 * seven empty strings, and _minbook and _maxbook drop to 0 until _settingmode sets them. _bookid
 * and the score counters are left as they were.
 */
public static String  _globals() throws Exception{
mostCurrent._stu = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._bar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgmenu = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._btnregresar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnmenu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnreset = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_width = 0;
mostCurrent._pnactivity = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblbook = new anywheresoftware.b4a.objects.LabelWrapper();
_book = 0;
_bookscurrent = new String[(int) (7)];
java.util.Arrays.fill(_bookscurrent,"");
mostCurrent._btnbooks = new anywheresoftware.b4a.objects.ButtonWrapper[(int) (6)];
{
int d0 = mostCurrent._btnbooks.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._btnbooks[i0] = new anywheresoftware.b4a.objects.ButtonWrapper();
}
}
;
mostCurrent._btnok = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnerror = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tmr = new anywheresoftware.b4a.objects.Timer();
mostCurrent._pnlback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._slimenu = new co.pelvaria.bibliajn316.slide();
mostCurrent._pnloption = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitlemenu = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rdball = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rdbat = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rdbnt = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rdbrnd = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_minbook = (int) (0);
_maxbook = (int) (0);
mostCurrent._lstbooks = new anywheresoftware.b4a.objects.collections.List();
_posbooks = 0;
mostCurrent._lblhelp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Draws one question for _bookid. It clears and enables the six buttons, shows the current book's
 * name, builds seven candidate ids, and spreads entries 1 to 6 over the buttons at random. Entry 0
 * is the shown book itself and never goes on a button.
 */
public static String  _playorderbooks() throws Exception{
String[] _orderbooks = null;
int _i = 0;
int _j = 0;
int _xp = 0;
String _ord = "";
int _pos = 0;
int _pos2 = 0;
int _bookpos = 0;
_orderbooks = new String[(int) (0)];
java.util.Arrays.fill(_orderbooks,"");
mostCurrent._btnok.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnerror.setVisible(anywheresoftware.b4a.keywords.Common.False);
{
final int step7 = 1;
final int limit7 = (int) (5);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
mostCurrent._btnbooks[_i].setText(BA.ObjectToCharSequence(""));
mostCurrent._btnbooks[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btnbooks[_i].setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }
};
// _getbookbyid's text result is parsed as a number and passed to _getbook, whose result becomes
// the label text; the buttons are labelled the same way.
_book = (int)(Double.parseDouble(mostCurrent._bible._db._getbookbyid(_bookid)));
mostCurrent._lblbook.setText(BA.ObjectToCharSequence(mostCurrent._bible._db._getbook(_book)));
// the current book and up to four following ones, padded to seven by calculatebooks
_xp = _bookid;
// For example, _bookid 5 gives "5-6-7-8-9". Near the end, _bookid 64 with _maxbook 66 gives
// "64-65-66", and _calculatebooks adds four random ids. Entry 1 is always _bookid+1, the expected
// answer, because questions stop below _maxbook.
_ord = BA.NumberToString(_xp);
{
final int step15 = 1;
final int limit15 = (int) (3);
_i = (int) (0) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
_xp = (int) (_xp+1);
if (_xp<=_maxbook) { 
_ord = _ord+"-"+BA.NumberToString(_xp);};
 }
};
_ord = _calculatebooks(_ord);
_orderbooks = anywheresoftware.b4a.keywords.Common.Regex.Split("-",_ord);
// entries 1..6 go onto random free buttons, at most 20 tries in total
_pos = (int) (0);
_i = (int) (1);
do {
_pos = (int) (_pos+1);
// Rnd(0,6) picks an index from 0 to 5, and hitting an occupied button still uses up one of the 20
// tries. Each filled button gets its own index as tag, so _btnbooks_click can read
// _bookscurrent[tag].
_pos2 = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (6));
if ((mostCurrent._btnbooks[_pos2].getText()).equals("")) { 
_bookpos = (int)(Double.parseDouble(mostCurrent._bible._db._getbookbyid((int)(Double.parseDouble(_orderbooks[_i])))));
mostCurrent._btnbooks[_pos2].setText(BA.ObjectToCharSequence(mostCurrent._bible._db._getbook(_bookpos)));
mostCurrent._btnbooks[_pos2].setTag((Object)(_pos2));
_bookscurrent[_pos2] = _orderbooks[_i];
mostCurrent._btnbooks[_pos2].setVisible(anywheresoftware.b4a.keywords.Common.True);
_i = (int) (_i+1);
if (_i>6) { 
break;};
 };
} while (_pos<20);
// fill whatever buttons are still empty, from the last one backwards
if (_i<=6) { 
{
final int step36 = -1;
final int limit36 = (int) (0);
_j = (int) (5) ;
for (;_j >= limit36 ;_j = _j + step36 ) {
// Runs only when the 20 tries left entries unplaced. The number of empty buttons equals the number
// of unplaced entries, so _i ends at 7 and never reads past the seven entries.
if ((mostCurrent._btnbooks[_j].getText()).equals("")) { 
_bookpos = (int)(Double.parseDouble(mostCurrent._bible._db._getbookbyid((int)(Double.parseDouble(_orderbooks[_i])))));
mostCurrent._btnbooks[_j].setText(BA.ObjectToCharSequence(mostCurrent._bible._db._getbook(_bookpos)));
mostCurrent._btnbooks[_j].setTag((Object)(_j));
_bookscurrent[_j] = _orderbooks[_i];
mostCurrent._btnbooks[_j].setVisible(anywheresoftware.b4a.keywords.Common.True);
_i = (int) (_i+1);
 }}
;
 };
 };
return "";
}
/**
 * Sets the process start values: _bookid 1, both counters 0 and mode 1. _settingmode replaces the
 * range and _btniniciar_click the book when the screen starts.
 */
public static String  _process_globals() throws Exception{
_bookid = (int) (1);
_aciertos = (int) (0);
_failed = (int) (0);
_mode = (int) (1);
return "";
}
/**
 * This and the next two handlers close the menu and restart only for the button becoming checked.
 * The partner that gets unchecked in the same change does not cause a second restart.
 */
public static String  _rdball_checkedchange(boolean _checked) throws Exception{
mostCurrent._slimenu._hide();
if (_checked) { 
_settingmode((int) (1));};
return "";
}
public static String  _rdbat_checkedchange(boolean _checked) throws Exception{
mostCurrent._slimenu._hide();
if (_checked) { 
_settingmode((int) (2));};
return "";
}
public static String  _rdbnt_checkedchange(boolean _checked) throws Exception{
mostCurrent._slimenu._hide();
if (_checked) { 
_settingmode((int) (3));};
return "";
}
/**
 * The checkbox restarts in both states and keeps the range, because it decides whether
 * _btniniciar_click walks the range in order or builds the random pool.
 */
public static String  _rdbrnd_checkedchange(boolean _checked) throws Exception{
mostCurrent._slimenu._hide();
_settingmode(_mode);
return "";
}
/**
 * Sets the range, clears the status, and restarts through _btniniciar_click, so every mode change
 * discards the current round and its score. Mode 1 gives 1 to 66, 2 gives 1 to 39 and 3 gives 40
 * to 66; any other value keeps 1 to 66.
 */
public static String  _settingmode(int _mode1) throws Exception{
_mode = _mode1;
_minbook = (int) (1);
_maxbook = (int) (66);
// 1: all books, 2: Old Testament (AT), 3: New Testament (NT)
if (_mode!=1) { 
if (_mode==2) { 
_maxbook = (int) (39);
 }else if(_mode==3) { 
_minbook = (int) (40);
_maxbook = (int) (66);
 }else if(_mode==4) { 
 };
 };
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence(""));
_btniniciar_click();
return "";
}
/**
 * Turns the timer off first so it fires once per answer, then draws the question for the _bookid
 * already chosen in _btnbooks_click.
 */
public static String  _tmr_tick() throws Exception{
mostCurrent._tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_playorderbooks();
return "";
}
}
