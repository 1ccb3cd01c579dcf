/*
 * Runs an Android screen where the user places a verse label over a picture and saves the result
 * as a PNG. onCreate builds the process-wide BA object and polls with WaitForLayout until the
 * layout has a width; afterFirstLayout then runs the globals, activity_create and activity_resume
 * events, which reach the underscore methods by name through processBA. _activity_create builds a
 * square preview with a draggable label over it, and below it a scroll panel of size, width, font,
 * color and alignment controls whose handlers change that label. _btnguardar_click redraws picture
 * and text on a 640-pixel canvas, writes the file and opens shareimage3, while _btnmenu_click
 * returns to shareimage1. Both first copy the label settings into static fields, which the next
 * _activity_create reapplies.
 */
package co.pelvaria.bibliajn316;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * An Activity that the BA runtime drives: lifecycle callbacks forward to hooks and named events,
 * and the static handler methods below reach this instance's views through mostCurrent instead of
 * through this.
 */
public class shareimage2 extends  Activity implements B4AActivity{
    /**
     * Set in onCreate and onResume and cleared in onPause unless dontPause is true; the static
     * handlers dereference it, so they work only while an instance is current, and WaitForLayout
     * and ResumeMessage compare against it to drop work meant for an older instance.
     */
    public static shareimage2 mostCurrent;
	/**
	 * Reset to false by every onCreate and set to true by WaitForLayout just before it calls
	 * afterFirstLayout, so that setup runs once per creation even if a poll is posted twice.
	 */
	static boolean afterFirstLayout;
    /**
     * True until the first activity_create of the process has been raised; its value is passed as
     * the firsttime argument and then cleared in afterFirstLayout.
     */
    static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
    BALayout layout;
	/**
	 * Process-wide runtime object, created only by the first onCreate in the process and reused by
	 * later instances; the static event methods log exceptions through it.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime object bound to this layout; it stays null until afterFirstLayout,
     * which is why onResume checks it before posting a resume message.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is still alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * Cached answer to whether an activity_keypress handler exists; null means the lookup has not
     * been done yet, so it runs once on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Name of the file written by the last save; empty until _btnguardar_click sets it, and reset
     * by _process_globals.
     */
    public static String _filecreateshare = "";
/**
 * This group holds the verse label's last state as saved by _storeparameters; _process_globals
 * sets each to -1 meaning "not saved", except text color which uses 0 and font which uses an empty
 * string.
 */
public static int _lblversetop = 0;
public static int _lblverseleft = 0;
public static int _lblversetextsize = 0;
public static int _lblversewidth = 0;
public static String _lblversefont = "";
public static int _lblversetextcolor = 0;
public static int _lblversegravity = 0;
/**
 * Alignment currently applied to the verse label, kept apart from the label so _btnguardar_click
 * can pick the Paint.Align value; it is matched against Gravity.CENTER_HORIZONTAL and
 * Gravity.RIGHT, and anything else is drawn left aligned.
 */
public static int _versegravity = 0;
/**
 * Touch point recorded on ACTION_DOWN, in the overlay panel's coordinates; _diffx and _diffy hold
 * the current offset from it.
 */
public static int _startx = 0;
public static int _starty = 0;
public static int _diffx = 0;
public static int _diffy = 0;
/**
 * Label left and top at the start of the current drag; moves are applied as these plus the touch
 * offset, so offsets do not accumulate, and ACTION_UP stores the label's final place back here.
 */
public static int _l1begx = 0;
public static int _l1begy = 0;
/**
 * Side in pixels of the square preview area, the shorter of screen width and height; for example
 * 1080 on a 1080 by 1920 portrait screen.
 */
public static int _widthimgi = 0;
    /**
     * Side in pixels of the saved image; _globals sets it to 640.
     */
    public static int _widthimgf = 0;
        /**
         * Ratio of the shown picture to _widthimgi; _globals sets it to 1, so the picture fills
         * the preview width with a zero left offset.
         */
        public static float _scaleimage = 0f;
public anywheresoftware.b4a.objects.PanelWrapper _bar = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imgmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnmenu = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.agraham.gestures.Gestures _ges = null;
/**
 * Canvas drawing into _ivinicial; it is also used to measure control label widths, and
 * _btnmenu_click drops the reference before leaving.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnvimagen = null;
/**
 * The chosen picture, replaced in _activity_create by a copy scaled to the preview square;
 * _btnguardar_click stretches this same preview-sized bitmap to the 640-pixel output rectangle.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmimagen = null;
/**
 * Destination rectangle for drawing the picture, first the preview square and then, in
 * _btnguardar_click, the output square.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _brect = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivinicial = null;
public com.rootsoft.bitmaplibrary.BitmapLibrary _bmpbaseex = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblverse = null;
public anywheresoftware.b4a.objects.StringUtils _stu = null;
public anywheresoftware.b4a.objects.PanelWrapper _pndesing = null;
/**
 * Transparent panel with the same bounds as _ivinicial, added after it so it lies on top and
 * receives the drag gestures.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnimage = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnguardar = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public co.pelvaria.bibliajn316.main _main = null;
/**
 * Module whose fields supply the colors, fonts, text sizes, bar height and the verse text shown
 * here.
 */
public co.pelvaria.bibliajn316.bible _bible = null;
public co.pelvaria.bibliajn316.about _about = null;
public co.pelvaria.bibliajn316.bookmark _bookmark = null;
public co.pelvaria.bibliajn316.createimage _createimage = null;
public co.pelvaria.bibliajn316.history _history = null;
public co.pelvaria.bibliajn316.memorized _memorized = null;
public co.pelvaria.bibliajn316.playbooks _playbooks = null;
public co.pelvaria.bibliajn316.search _search = null;
public co.pelvaria.bibliajn316.settings _settings = null;
/**
 * Module that supplies the picture file name and the credit texts, and that _btnmenu_click returns
 * to.
 */
public co.pelvaria.bibliajn316.shareimage1 _shareimage1 = null;
public co.pelvaria.bibliajn316.shareimage3 _shareimage3 = null;
public co.pelvaria.bibliajn316.starter _starter = null;
public co.pelvaria.bibliajn316.versesmemorized _versesmemorized = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in the process builds processBA and the device scale; later creations
        // reuse them and instead finish an earlier paused instance that is still alive.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.shareimage2");
            // Registers this class's methods so that processBA can find handlers by name, as
            // subExists and the raiseEvent calls do later.
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (shareimage2).");
                previous.finish();
            }
        }
        // Stays paused until afterFirstLayout has raised create and resume, so nothing treats the
        // activity as active during setup.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView, so the no-title and fullscreen
        // settings come before the layout is set.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clears the shared weak reference to the previous instance's activity BA until
        // afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Cleared so the WaitForLayout created next runs its setup for this instance rather than
        // returning at once.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The poll is posted here only when startFromActivity returns true; otherwise this method
        // posts nothing itself.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
            BA.handler.postDelayed(waitForLayout, 5);
    }

    /**
     * Second half of creation, run once the layout has a size; it builds the activity BA and
     * raises the create and resume events in order.
     */
    private void afterFirstLayout() {
        // A newer instance may have been created while the layout poll was pending; in that case
        // this one does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.shareimage2");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this layout will create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "co.pelvaria.bibliajn316.shareimage2", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals and then this screen's globals must run before activity_create, because
        // _activity_create calls Initialize on the view fields that _globals creates; without
        // _globals those fields are still null.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (shareimage2) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Handlers run during activity_create may start another activity or finish this one, so
        // the check is repeated before resuming.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (shareimage2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection to rebuild
        // the menu with items added during create.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                // Enables the action bar home button through reflection, and only when an
                // activity_actionbarhomeclick handler exists; any failure, such as a missing
                // action bar, is printed and ignored.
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
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, set by reflection
                        // because the method exists only from API 11.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul so it matches the lowercase names used for
            // all events raised in this class.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button is reported as activity_actionbarhomeclick; every other item
        // goes to the framework, and the items added above are handled by their own click
        // listeners.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Lets a hook adjust the menu, and returns true every time so the menu is shown.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The event is raised only when a handler exists.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Routes a menu item click to the named event; an item whose event name is save raises
     * save_click with the item title as sender.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Class handle used by StartActivity calls and by the font list to locate this module.
     */
    public static Class<?> getObject() {
        return shareimage2.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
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

    /**
     * Raises activity_keypress for one key code, either directly or when posted with kc set.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result means the handler consumed the key; a false result for Back
            // finishes the activity. Here _activity_keypress returns True for Back, so Back is
            // consumed and _btnmenu_click decides where to go.
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it rather than the one that
        // started the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (shareimage2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (shareimage2) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the reference so a destroyed instance is not finished again by a later onCreate.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Deferred activity_resume for one instance; it is dropped if that instance is gone or another
     * became current before it runs, and the check is repeated after unpausing.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            shareimage2 current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (shareimage2) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to processBA first; the hook then receives only the two codes, not the
        // data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which reaches _globals and recreates this screen's view
        // fields.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        // Calls the main module's initializeProcessGlobals by reflection; any failure is rethrown
        // unchecked, so creation stops rather than running with missing globals.
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Builds the whole screen: top bar, preview square with picture and verse label, then the scroll
 * panel of controls. The order matters because each control's position is read from the top and
 * height of the one placed before it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
anywheresoftware.b4a.objects.SeekBarWrapper _sksize = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsize = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _lblwidth = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.SeekBarWrapper _skwidth = null;
co.pelvaria.bibliajn316.clsbookindex _lstfont = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _lstletras = new anywheresoftware.b4a.objects.ScrollViewWrapper();
anywheresoftware.b4a.objects.LabelWrapper _lblfont = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _lblcolor = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _lblalign = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.PanelWrapper _pncolorwhite = null;
anywheresoftware.b4a.objects.PanelWrapper _pncolorblack = null;
anywheresoftware.b4a.objects.PanelWrapper _pnaligleft = null;
anywheresoftware.b4a.objects.PanelWrapper _pnaligcenter = null;
anywheresoftware.b4a.objects.PanelWrapper _pnaligright = null;
anywheresoftware.b4a.objects.Accessibility _acc = null;
int _widthimgt = 0;
int _textsizetemp = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _btndrawable = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _btndr = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcreditimage = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcreditn = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _drawcolorw = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _drawcolorb = null;
 // the preview image uses the shorter side of the screen
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
// On a 1080 by 1920 screen 100%x is 1080 and 100%y is 1920, so the first branch sets _widthimgi to
// 1080; in landscape the height is taken instead.
_widthimgi = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
 }else {
_widthimgi = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
 };
mostCurrent._bar.Initialize(mostCurrent.activityBA,"");
// The bar spans the full width with the height _bible._ibar, which also sizes the square back
// button.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._bible._ibar);
mostCurrent._bar.setColor(mostCurrent._bible._colorback);
_acc = new anywheresoftware.b4a.objects.Accessibility();
_acc.SetContentDescription((android.view.View)(mostCurrent._activity.getObject()),(CharSequence)(BA.ObjectToCharSequence("Compartir imagen")));
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._bible._icoreturn).getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnmenu.Initialize(mostCurrent.activityBA,"btnMenu");
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btnmenu.getObject()),(int) (0),(int) (0),mostCurrent._bible._ibar,mostCurrent._bible._ibar);
mostCurrent._btnmenu.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._activity.setColor(mostCurrent._bible._colorback);
_acc = new anywheresoftware.b4a.objects.Accessibility();
_acc.SetContentDescription((android.view.View)(mostCurrent._btnmenu.getObject()),(CharSequence)(BA.ObjectToCharSequence("Regresar")));
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Compartir imagen"));
mostCurrent._lbltitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbltitle.setTextSize((float) (18));
mostCurrent._lbltitle.setTextColor(mostCurrent._bible._colortext);
mostCurrent._lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lbltitle.setTypeface(mostCurrent._bible._font.getObject());
// The title starts right after the square back button and takes the rest of the width.
mostCurrent._bar.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),mostCurrent._bible._ibar,(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._bible._ibar),mostCurrent._bible._ibar);
_btndrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Rounded background with 5dip corners in the checked color for the save button.
_btndrawable.Initialize(mostCurrent._bible._checkedcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._btnguardar.Initialize(mostCurrent.activityBA,"btnGuardar");
mostCurrent._btnguardar.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._btnguardar.setTextSize((float) (18));
mostCurrent._btnguardar.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btnguardar.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._btnguardar.setTypeface(mostCurrent._bible._font.getObject());
mostCurrent._btnguardar.setText(BA.ObjectToCharSequence("Guardar"));
mostCurrent._btnguardar.setBackground((android.graphics.drawable.Drawable)(_btndrawable.getObject()));
// Right-aligned save button: with 1080 pixels and a density of 3, 86dip is 258, so it starts at
// 822 and its 255-pixel width ends 3 pixels before the edge.
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btnguardar.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (86))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._pndesing.Initialize(mostCurrent.activityBA,"");
// The design panel fills everything below the bar.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pndesing.getObject()),(int) (0),mostCurrent._bible._ibar,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._bible._ibar));
mostCurrent._pndesing.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pndesing.setColor(mostCurrent._bible._colorback);
// Emptied before anything is added, so the content is built from nothing.
mostCurrent._pndesing.RemoveAllViews();
mostCurrent._pndesing.setVisible(anywheresoftware.b4a.keywords.Common.True);
// With _scaleimage 0.8 and _widthimgi 1080 this is 864, and the left offset (1080 - 864) / 2 = 108
// centers the picture; with the default scale of 1 the offset is 0.
_widthimgt = (int) (_widthimgi*_scaleimage);
mostCurrent._ivinicial.Initialize(mostCurrent.activityBA,"");
mostCurrent._ivinicial.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pndesing.AddView((android.view.View)(mostCurrent._ivinicial.getObject()),(int) (((_widthimgi-_widthimgt)/(double)2)),(int) (0),_widthimgt,_widthimgt);
mostCurrent._bmpbaseex.Initialize(processBA,"");
// Loads the picture named by shareimage1 from the assets, then replaces it with a copy scaled to
// the preview square without filtering.
mostCurrent._btmimagen.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._shareimage1._fileshare);
mostCurrent._btmimagen = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(mostCurrent._bmpbaseex.createScaledBitmap((android.graphics.Bitmap)(mostCurrent._btmimagen.getObject()),_widthimgt,_widthimgt,anywheresoftware.b4a.keywords.Common.False))));
mostCurrent._brect.Initialize((int) (0),(int) (0),_widthimgt,_widthimgt);
mostCurrent._cnvimagen.Initialize((android.view.View)(mostCurrent._ivinicial.getObject()));
mostCurrent._cnvimagen.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// A null source rectangle draws the whole bitmap into _brect, after the view has been cleared to
// transparent.
mostCurrent._cnvimagen.DrawBitmap((android.graphics.Bitmap)(mostCurrent._btmimagen.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._brect.getObject()));
mostCurrent._pnimage.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnimage.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pndesing.AddView((android.view.View)(mostCurrent._pnimage.getObject()),(int) (((_widthimgi-_widthimgt)/(double)2)),(int) (0),_widthimgt,_widthimgt);
 // transparent panel over the image that receives the drag gestures
mostCurrent._ges.SetOnTouchListener(mostCurrent.activityBA,(android.view.View)(mostCurrent._pnimage.getObject()),"pnImage_gesture");
// The label text is the verse, then a carriage return and line feed, then the reference text; its
// defaults are black, size 14 and centered.
mostCurrent._lblverse.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblverse.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblverse.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblverse.setTextSize((float) (14));
mostCurrent._lblverse.setTypeface(mostCurrent._bible._font.getObject());
mostCurrent._lblverse.BringToFront();
mostCurrent._lblverse.setText(BA.ObjectToCharSequence(mostCurrent._bible._verseshared+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+mostCurrent._bible._versenoshared));
mostCurrent._lblverse.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_versegravity = anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL;
// Placed at 15%x from the left and 20%x from the top, 70%x wide; the 20dip height is replaced next
// by the measured height of the wrapped text.
mostCurrent._pndesing.AddView((android.view.View)(mostCurrent._lblverse.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._lblverse.setHeight(mostCurrent._stu.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblverse.getObject()),(CharSequence)(BA.ObjectToCharSequence(mostCurrent._lblverse.getText()))));
 // restore the settings kept from a previous visit
if (_lblversetop!=-1) { 
mostCurrent._lblverse.setTop(_lblversetop);
 };
if (_lblverseleft!=-1) { 
mostCurrent._lblverse.setLeft(_lblverseleft);
 };
if (_lblversetextsize!=-1) { 
mostCurrent._lblverse.setTextSize((float) (_lblversetextsize));
 };
if (_lblversewidth!=-1) { 
mostCurrent._lblverse.setWidth(_lblversewidth);
 };
// Color uses 0 rather than -1 as its unsaved value because opaque white is 0xFFFFFFFF, which is -1
// as an int.
if (_lblversetextcolor!=0) { 
mostCurrent._lblverse.setTextColor(_lblversetextcolor);
 };
if (_lblversegravity!=-1) { 
mostCurrent._lblverse.setGravity(_lblversegravity);
 };
// Keeps _versegravity equal to the restored label gravity so a save right after reopening draws
// with that alignment.
if (_lblversegravity!=-1) { 
_versegravity = _lblversegravity;
 };
if ((_lblversefont).equals("") == false) { 
mostCurrent._lblverse.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(_lblversefont));
 };
// Measured again because a restored size, width or font changes how the text wraps.
mostCurrent._lblverse.setHeight(mostCurrent._stu.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblverse.getObject()),(CharSequence)(BA.ObjectToCharSequence(mostCurrent._lblverse.getText()))));
// The drag origin starts at the label's current, possibly restored, position.
_l1begy = mostCurrent._lblverse.getTop();
_l1begx = mostCurrent._lblverse.getLeft();
_scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scroll.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The controls fill the space below the picture: top is the overlay panel's bottom and height is
// the design panel minus the picture height.
mostCurrent._pndesing.AddView((android.view.View)(_scroll.getObject()),(int) (0),(int) (mostCurrent._pnimage.getTop()+mostCurrent._pnimage.getHeight()),mostCurrent._pndesing.getWidth(),(int) (mostCurrent._pndesing.getHeight()-mostCurrent._pnimage.getHeight()));
_scroll.setColor(mostCurrent._bible._colorback);
_lblcreditimage = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcreditn = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcreditimage.Initialize(mostCurrent.activityBA,"");
_lblcreditimage.setText(BA.ObjectToCharSequence(mostCurrent._shareimage1._creditimage));
_lblcreditimage.setTextColor(mostCurrent._bible._colortext);
_lblcreditimage.setTextSize((float) (mostCurrent._bible._textsize3-2));
_lblcreditimage.setTypeface(mostCurrent._bible._font.getObject());
// Credit lines come from shareimage1; each gets a 30dip placeholder height and is then sized to
// its wrapped text.
_scroll.getPanel().AddView((android.view.View)(_lblcreditimage.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),mostCurrent._pndesing.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_lblcreditimage.setHeight(mostCurrent._stu.MeasureMultilineTextHeight((android.widget.TextView)(_lblcreditimage.getObject()),(CharSequence)(BA.ObjectToCharSequence(_lblcreditimage.getText()))));
_lblcreditn.Initialize(mostCurrent.activityBA,"");
_lblcreditn.setText(BA.ObjectToCharSequence(mostCurrent._shareimage1._crediturl));
_lblcreditn.setTextColor(mostCurrent._bible._colortext);
_lblcreditn.setTextSize((float) (mostCurrent._bible._textsize3-2));
_lblcreditn.setTypeface(mostCurrent._bible._font.getObject());
_scroll.getPanel().AddView((android.view.View)(_lblcreditn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_lblcreditimage.getTop()+_lblcreditimage.getHeight()),mostCurrent._pndesing.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_lblcreditn.setHeight(mostCurrent._stu.MeasureMultilineTextHeight((android.widget.TextView)(_lblcreditn.getObject()),(CharSequence)(BA.ObjectToCharSequence(_lblcreditn.getText()))));
_lblsize.Initialize(mostCurrent.activityBA,"");
_lblsize.setText(BA.ObjectToCharSequence("Tamaño"));
_lblsize.setTextColor(mostCurrent._bible._colortext);
_lblsize.setTextSize((float) (mostCurrent._bible._textsize1));
_lblsize.setTypeface(mostCurrent._bible._font.getObject());
_scroll.getPanel().AddView((android.view.View)(_lblsize.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_lblcreditn.getTop()+_lblcreditn.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._pndesing.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// Sized to its text plus 10dip; both seek bars start 10dip after this label's right edge, so they
// line up.
_lblsize.setWidth((int) (mostCurrent._cnvimagen.MeasureStringWidth(_lblsize.getText(),_lblsize.getTypeface(),_lblsize.getTextSize())+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_sksize = new anywheresoftware.b4a.objects.SeekBarWrapper();
_sksize.Initialize(mostCurrent.activityBA,"skSize");
// Seek bar width is the panel width minus this label's left and width minus 20dip.
_scroll.getPanel().AddView((android.view.View)(_sksize.getObject()),(int) (_lblsize.getLeft()+_lblsize.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_lblsize.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))),(int) (mostCurrent._pndesing.getWidth()-_lblsize.getWidth()-_lblsize.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_sksize.setMax((int) (24));
 // the seek bar value is the text size minus 8
_textsizetemp = (int) (mostCurrent._lblverse.getTextSize()-8);
_sksize.setValue(_textsizetemp);
_acc = new anywheresoftware.b4a.objects.Accessibility();
_acc.SetContentDescription((android.view.View)(_sksize.getObject()),(CharSequence)(BA.ObjectToCharSequence("Tamaño")));
_lblwidth.Initialize(mostCurrent.activityBA,"");
_lblwidth.setText(BA.ObjectToCharSequence("Ancho"));
_lblwidth.setTextColor(mostCurrent._bible._colortext);
_lblwidth.setTextSize((float) (mostCurrent._bible._textsize1));
_lblwidth.setTypeface(mostCurrent._bible._font.getObject());
_scroll.getPanel().AddView((android.view.View)(_lblwidth.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_lblsize.getTop()+_lblsize.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._pndesing.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_skwidth = new anywheresoftware.b4a.objects.SeekBarWrapper();
_skwidth.Initialize(mostCurrent.activityBA,"skWidth");
_scroll.getPanel().AddView((android.view.View)(_skwidth.getObject()),(int) (_lblsize.getLeft()+_lblsize.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_lblwidth.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))),(int) (mostCurrent._pndesing.getWidth()-_lblsize.getWidth()-_lblsize.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// Width slider in pixels from 0 up to the picture width, starting at the label's current width.
_skwidth.setMax(_widthimgt);
_skwidth.setValue(mostCurrent._lblverse.getWidth());
_acc = new anywheresoftware.b4a.objects.Accessibility();
_acc.SetContentDescription((android.view.View)(_skwidth.getObject()),(CharSequence)(BA.ObjectToCharSequence("Ancho")));
_lblfont.Initialize(mostCurrent.activityBA,"");
_lblfont.setText(BA.ObjectToCharSequence("Tipo de letra"));
_lblfont.setTextColor(mostCurrent._bible._colortext);
_lblfont.setTextSize((float) (mostCurrent._bible._textsize1));
_lblfont.setTypeface(mostCurrent._bible._font.getObject());
_scroll.getPanel().AddView((android.view.View)(_lblfont.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_lblwidth.getTop()+_lblwidth.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_lblfont.setWidth((int) (mostCurrent._cnvimagen.MeasureStringWidth(_lblfont.getText(),_lblfont.getTypeface(),_lblfont.getTextSize())+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_lstletras.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_lstletras.setColor(mostCurrent._bible._colorback);
// Font list area sized for seven 48dip rows plus 20dip.
_scroll.getPanel().AddView((android.view.View)(_lstletras.getObject()),(int) (0),(int) (_lblfont.getTop()+_lblfont.getHeight()),mostCurrent._pndesing.getWidth(),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))*7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 // font list; the item value is the asset file name
_lstfont = new co.pelvaria.bibliajn316.clsbookindex();
// The font list fills _lstletras and raises lstLetras_Click with the item value, which
// _lstletras_click loads as an asset typeface.
_lstfont._initialize(mostCurrent.activityBA,shareimage2.getObject(),_lstletras,"lstLetras_Click",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (1),mostCurrent._bible._checkedcolor);
_lstfont._backgroundcolor = mostCurrent._bible._colorback;
// Each entry is drawn in its own typeface; the last argument is true only for the entry equal to
// _bible._fonttype.
_lstfont._additemlist("apparatus.ttf","Apparatus",anywheresoftware.b4a.keywords.Common.False,mostCurrent._bible._textsize1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("apparatus.ttf"))),(mostCurrent._bible._fonttype).equals("apparatus.ttf"));
_lstfont._additemlist("childs.ttf","Childs",anywheresoftware.b4a.keywords.Common.False,mostCurrent._bible._textsize1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("childs.ttf"))),(mostCurrent._bible._fonttype).equals("childs.ttf"));
_lstfont._additemlist("dayroman.ttf","Dayroman",anywheresoftware.b4a.keywords.Common.False,mostCurrent._bible._textsize1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("dayroman.ttf"))),(mostCurrent._bible._fonttype).equals("dayroman.ttf"));
_lstfont._additemlist("gnuolane.ttf","Gnuolane",anywheresoftware.b4a.keywords.Common.False,mostCurrent._bible._textsize1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("gnuolane.ttf"))),(mostCurrent._bible._fonttype).equals("gnuolane.ttf"));
_lstfont._additemlist("ionicons.ttf","Ionicons",anywheresoftware.b4a.keywords.Common.False,mostCurrent._bible._textsize1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("ionicons.ttf"))),(mostCurrent._bible._fonttype).equals("ionicons.ttf"));
_lstfont._additemlist("raleway-light.ttf","Raleway",anywheresoftware.b4a.keywords.Common.False,mostCurrent._bible._textsize1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("raleway-light.ttf"))),(mostCurrent._bible._fonttype).equals("raleway-light.ttf"));
_lstfont._additemlist("satisfy-regular.otf","Satisfy",anywheresoftware.b4a.keywords.Common.False,mostCurrent._bible._textsize1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("satisfy-regular.otf"))),(mostCurrent._bible._fonttype).equals("satisfy-regular.otf"));
// Called after all entries are added.
_lstfont._resizepanel();
_lblcolor.Initialize(mostCurrent.activityBA,"");
_lblcolor.setText(BA.ObjectToCharSequence("Color"));
_lblcolor.setTextColor(mostCurrent._bible._colortext);
_lblcolor.setTextSize((float) (mostCurrent._bible._textsize1));
_lblcolor.setTypeface(mostCurrent._bible._font.getObject());
_scroll.getPanel().AddView((android.view.View)(_lblcolor.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_lstletras.getTop()+_lstletras.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
 // the color panels keep their color in the tag
_pncolorwhite = new anywheresoftware.b4a.objects.PanelWrapper();
// Both color panels share the pnColors event prefix, so one handler serves them and reads the
// color from the tag.
_pncolorwhite.Initialize(mostCurrent.activityBA,"pnColors");
_pncolorwhite.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pncolorwhite.setTag((Object)(anywheresoftware.b4a.keywords.Common.Colors.White));
// White sits at the font label's right edge and black 34%x further right; both get a 2dip gray
// border with 5dip corners.
_scroll.getPanel().AddView((android.view.View)(_pncolorwhite.getObject()),(int) (_lblfont.getLeft()+_lblfont.getWidth()),(int) (_lstletras.getTop()+_lstletras.getHeight()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_drawcolorw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_drawcolorw.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
_pncolorwhite.setBackground((android.graphics.drawable.Drawable)(_drawcolorw.getObject()));
_acc = new anywheresoftware.b4a.objects.Accessibility();
_acc.SetContentDescription((android.view.View)(_pncolorwhite.getObject()),(CharSequence)(BA.ObjectToCharSequence("Color")));
_pncolorblack = new anywheresoftware.b4a.objects.PanelWrapper();
_pncolorblack.Initialize(mostCurrent.activityBA,"pnColors");
_pncolorblack.setTag((Object)(anywheresoftware.b4a.keywords.Common.Colors.Black));
_scroll.getPanel().AddView((android.view.View)(_pncolorblack.getObject()),(int) (_lblfont.getLeft()+_lblfont.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (34),mostCurrent.activityBA)),(int) (_lstletras.getTop()+_lstletras.getHeight()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_acc = new anywheresoftware.b4a.objects.Accessibility();
_acc.SetContentDescription((android.view.View)(_pncolorblack.getObject()),(CharSequence)(BA.ObjectToCharSequence("Color")));
_drawcolorb = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_drawcolorb.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
_pncolorblack.setBackground((android.graphics.drawable.Drawable)(_drawcolorb.getObject()));
_lblalign.Initialize(mostCurrent.activityBA,"");
_lblalign.setText(BA.ObjectToCharSequence("Alineación"));
_lblalign.setTextColor(mostCurrent._bible._colortext);
_lblalign.setTextSize((float) (mostCurrent._bible._textsize1));
_lblalign.setTypeface(mostCurrent._bible._font.getObject());
_scroll.getPanel().AddView((android.view.View)(_lblalign.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_lblcolor.getTop()+_lblcolor.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
 // the alignment panels keep their gravity in the tag
_btndr = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_btndr.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"left.png").getObject()));
_btndr.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_pnaligleft = new anywheresoftware.b4a.objects.PanelWrapper();
// All three alignment panels share the pnAligh event prefix, so _pnaligh_click reads the gravity
// from whichever one was tapped.
_pnaligleft.Initialize(mostCurrent.activityBA,"pnAligh");
_pnaligleft.setTag((Object)(anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_pnaligleft.setBackground((android.graphics.drawable.Drawable)(_btndr.getObject()));
_scroll.getPanel().AddView((android.view.View)(_pnaligleft.getObject()),(int) (_lblfont.getLeft()+_lblfont.getWidth()),_lblalign.getTop(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_acc = new anywheresoftware.b4a.objects.Accessibility();
_acc.SetContentDescription((android.view.View)(_pnaligleft.getObject()),(CharSequence)(BA.ObjectToCharSequence("Izquierda")));
// The same drawable wrapper is initialized again with the next image before it is assigned to the
// next panel.
_btndr.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"center.png").getObject()));
_pnaligcenter = new anywheresoftware.b4a.objects.PanelWrapper();
_pnaligcenter.Initialize(mostCurrent.activityBA,"pnAligh");
_pnaligcenter.setTag((Object)(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_pnaligcenter.setBackground((android.graphics.drawable.Drawable)(_btndr.getObject()));
// Center and right buttons are offset 20%x and 40%x from the left button.
_scroll.getPanel().AddView((android.view.View)(_pnaligcenter.getObject()),(int) (_lblfont.getLeft()+_lblfont.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)),_lblalign.getTop(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_acc = new anywheresoftware.b4a.objects.Accessibility();
_acc.SetContentDescription((android.view.View)(_pnaligcenter.getObject()),(CharSequence)(BA.ObjectToCharSequence("Centro")));
_btndr.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"right.png").getObject()));
_pnaligright = new anywheresoftware.b4a.objects.PanelWrapper();
_pnaligright.Initialize(mostCurrent.activityBA,"pnAligh");
_pnaligright.setTag((Object)(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_pnaligright.setBackground((android.graphics.drawable.Drawable)(_btndr.getObject()));
_scroll.getPanel().AddView((android.view.View)(_pnaligright.getObject()),(int) (_lblfont.getLeft()+_lblfont.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA)),_lblalign.getTop(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_acc = new anywheresoftware.b4a.objects.Accessibility();
_acc.SetContentDescription((android.view.View)(_pnaligright.getObject()),(CharSequence)(BA.ObjectToCharSequence("Derecha")));
// The scroll content ends 75dip below the top of the alignment row, leaving room for its 48dip
// buttons.
_scroll.getPanel().setHeight((int) (_lblalign.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))));
return "";
}
/**
 * Back goes through _btnmenu_click, which saves the settings and opens shareimage1, and the True
 * result stops HandleKeyDelayed from also finishing the activity; other keys return False and get
 * default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_btnmenu_click();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Nothing happens on pause, so the label settings are kept only when leaving through the save or
 * back actions.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Logs the approximate screen size and locks the orientation on each resume.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _laval = null;
anywheresoftware.b4a.phone.Phone _phone = null;
_laval = new anywheresoftware.b4a.keywords.LayoutValues();
_phone = new anywheresoftware.b4a.phone.Phone();
anywheresoftware.b4a.keywords.Common.LogImpl("623265284",BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()),0);
 // portrait
_phone.SetScreenOrientation(processBA,(int) (1));
return "";
}
/**
 * Builds the output image on a hidden 640-pixel view. Text size and position are scaled from the
 * preview, lines are drawn with a contrasting shadow, and a 640-pixel copy is written as PNG. It
 * then stores the settings, closes this screen and opens shareimage3.
 */
public static String  _btnguardar_click() throws Exception{
String[] _textlines = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ivtemp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnvtemp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmtemp = null;
float _mtw = 0f;
int _tolarger = 0;
String _largestring = "";
int _widthimgt = 0;
int _txtsizeint = 0;
int _initialtxtwidth = 0;
float _widthtxtfile = 0f;
float _y = 0f;
float _x = 0f;
float _txth = 0f;
float _tw = 0f;
int _tolarger2 = 0;
float _sumheight = 0f;
int _shadowcolor = 0;
String _horizontalalignment = "";
int _n = 0;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmtio = null;
// Placeholder array; it is replaced by the split lines below.
_textlines = new String[(int) (0)];
java.util.Arrays.fill(_textlines,"");
_ivtemp = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cnvtemp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_btmtemp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 // hidden full size image view used to render the output picture
_ivtemp.Initialize(mostCurrent.activityBA,"");
_ivtemp.SendToBack();
_ivtemp.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_ivtemp.setVisible(anywheresoftware.b4a.keywords.Common.False);
// A hidden view at 640 by 640 serves as the drawing target, so the canvas matches the output size.
mostCurrent._activity.AddView((android.view.View)(_ivtemp.getObject()),(int) (0),(int) (0),_widthimgf,_widthimgf);
_ivtemp.setWidth(_widthimgf);
_ivtemp.setHeight(_widthimgf);
_btmtemp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._shareimage1._fileshare);
// The shared rectangle is now the output square, so the picture is stretched from preview size to
// 640 pixels.
mostCurrent._brect.Initialize((int) (0),(int) (0),_widthimgf,_widthimgf);
 // lines are separated by "-"
_textlines = anywheresoftware.b4a.keywords.Common.Regex.Split("-",_generatestring((mostCurrent._bible._verseshared+" @ "+mostCurrent._bible._versenoshared)));
_cnvtemp.Initialize((android.view.View)(_ivtemp.getObject()));
// White background first, then the picture over the whole square.
_cnvtemp.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_cnvtemp.DrawBitmap((android.graphics.Bitmap)(mostCurrent._btmimagen.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._brect.getObject()));
_mtw = 0f;
_tolarger = 0;
_largestring = "";
// Last index for the inclusive loop below.
_tolarger = _textlines.length-1;
 // find the widest line at the label text size
{
final int step123 = 1;
final int limit123 = _tolarger;
_n = (int) (0) ;
for (;_n <= limit123 ;_n = _n + step123 ) {
// Keeps the widest line measured at the label's size, capped at 640, and remembers that line as
// the reference for sizing.
if (_mtw<_cnvtemp.MeasureStringWidth(_textlines[_n],mostCurrent._lblverse.getTypeface(),mostCurrent._lblverse.getTextSize())) { 
_mtw = _cnvtemp.MeasureStringWidth(_textlines[_n],mostCurrent._lblverse.getTypeface(),mostCurrent._lblverse.getTextSize());
if (_mtw>_widthimgf) { 
_mtw = _widthimgf;};
_largestring = _textlines[_n];
 };
 }
};
_widthimgt = (int) (_widthimgi*_scaleimage);
_txtsizeint = (int) (8);
// Offset of the picture minus the label's unused width: with a 0 offset, a 756-pixel label and a
// widest line of 600 this is -156.
_initialtxtwidth = (int) (((_widthimgi-_widthimgt)/(double)2)-(mostCurrent._lblverse.getWidth()-_mtw));
_widthtxtfile = (float) ((_mtw/(double)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*1))*_widthimgf);
 // grow the text size until the widest line fills the scaled width
while (!(_cnvtemp.MeasureStringWidth(_largestring,mostCurrent._lblverse.getTypeface(),_txtsizeint)>=_widthtxtfile)) {
_txtsizeint = (int) (_txtsizeint+1);
 }
;
// Label top mapped from the picture to 640 pixels: top 216 on a 1080-pixel picture at top 0 gives
// 217 / 1080 * 640, about 128.6.
_y = (float) (((mostCurrent._lblverse.getTop()+1-mostCurrent._ivinicial.getTop())/(double)mostCurrent._ivinicial.getHeight())*_widthimgf);
// Left edge mapped the same way but measured from _initialtxtwidth: left 162 with -156 gives 319 /
// 1080 * 640, about 189.
_x = (float) (((mostCurrent._lblverse.getLeft()+1-_initialtxtwidth)/(double)mostCurrent._ivinicial.getWidth())*_widthimgf);
_txth = (float) (0);
_tw = 0f;
_tolarger2 = _textlines.length-1;
{
final int step138 = 1;
final int limit138 = _tolarger2;
_n = (int) (0) ;
for (;_n <= limit138 ;_n = _n + step138 ) {
// Finds the widest and tallest line at the output size; the tallest height is used as the step
// between lines.
if (_tw<_cnvtemp.MeasureStringWidth(_textlines[_n],mostCurrent._lblverse.getTypeface(),_txtsizeint)) { 
_tw = _cnvtemp.MeasureStringWidth(_textlines[_n],mostCurrent._lblverse.getTypeface(),_txtsizeint);
 };
if (_txth<_cnvtemp.MeasureStringHeight(_textlines[_n],mostCurrent._lblverse.getTypeface(),_txtsizeint)) { 
_txth = _cnvtemp.MeasureStringHeight(_textlines[_n],mostCurrent._lblverse.getTypeface(),_txtsizeint);
 };
 }
};
_sumheight = 0f;
 // shadow color contrasts with the text color
_shadowcolor = (int) (((mostCurrent._lblverse.getTextColor()==anywheresoftware.b4a.keywords.Common.Colors.White) ? anywheresoftware.b4a.keywords.Common.Colors.Black : anywheresoftware.b4a.keywords.Common.Colors.White));
_horizontalalignment = "";
// With CENTER the x coordinate is the middle of the text, so it moves right by half the scaled
// width; RIGHT maps the label's right edge so the text ends there; any other gravity keeps the
// left edge with LEFT.
if (_versegravity==anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL) { 
_horizontalalignment = "CENTER";
_x = (float) (_x+_widthtxtfile/(double)2);
 }else if(_versegravity==anywheresoftware.b4a.keywords.Common.Gravity.RIGHT) { 
_x = (float) (((mostCurrent._lblverse.getLeft()+mostCurrent._lblverse.getWidth()-_initialtxtwidth)/(double)mostCurrent._ivinicial.getWidth())*_widthimgf);
_horizontalalignment = "RIGHT";
 }else {
_horizontalalignment = "LEFT";
 };
{
final int step153 = 1;
final int limit153 = (int) (_textlines.length-1);
_n = (int) (0) ;
for (;_n <= limit153 ;_n = _n + step153 ) {
// Height is added before drawing because the y coordinate is a baseline: with a line height of 30
// the baselines fall at y+30, y+62, y+94, including the 2-pixel gap added after each line.
_sumheight = _sumheight+_txth;
 // shadow offset by 1dip, then the text itself
_cnvtemp.DrawText(mostCurrent.activityBA,_textlines[_n],(float) (_x+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),_y+_sumheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),mostCurrent._lblverse.getTypeface(),_txtsizeint,_shadowcolor,BA.getEnumFromString(android.graphics.Paint.Align.class,_horizontalalignment));
_cnvtemp.DrawText(mostCurrent.activityBA,_textlines[_n],_x,_y+_sumheight,mostCurrent._lblverse.getTypeface(),_txtsizeint,mostCurrent._lblverse.getTextColor(),BA.getEnumFromString(android.graphics.Paint.Align.class,_horizontalalignment));
_sumheight = _sumheight+2;
 }
};
// A fixed name, so each save overwrites the previous file because OpenOutput is called with append
// False.
_filecreateshare = "BibliaJn3.16.png";
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Called for the shared folder that it makes. The output path below is built from
// File.DirDefaultExternal.
new anywheresoftware.b4a.objects.RuntimePermissions().GetSafeDirDefaultExternal("shared");
// Written to the shared folder under the default external directory, the same path shown in the
// toast.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"/shared"),_filecreateshare,anywheresoftware.b4a.keywords.Common.False);
_bmtio = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(mostCurrent._bmpbaseex.createScaledBitmap((android.graphics.Bitmap)(_cnvtemp.getBitmap().getObject()),_widthimgf,_widthimgf,anywheresoftware.b4a.keywords.Common.False))));
// PNG is lossless, so the quality value of 95 has no effect on the output.
_bmtio.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (95),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
// Drops the references to the temporary view and canvas; any exception is logged instead of
// stopping the save.
try { 
_ivtemp = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Null)));
_cnvtemp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper)(anywheresoftware.b4a.keywords.Common.Null);
 } 
       catch (Exception e160) {
			shareimage2.processBA.setLastException(e160);
anywheresoftware.b4a.keywords.Common.LogImpl("623789688",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("623789691","Generado",0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("archivo creado "+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),("/shared/"+_filecreateshare))),anywheresoftware.b4a.keywords.Common.True);
// Settings are stored before Finish so the next visit restores this layout of the label.
_storeparameters();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(co.pelvaria.bibliajn316.shareimage3.getObject()));
return "";
}
/**
 * Stores the label settings, drops the preview bitmap and canvas, closes this screen and opens
 * shareimage1; _globals creates new wrappers on the next creation.
 */
public static String  _btnmenu_click() throws Exception{
_storeparameters();
try { 
mostCurrent._btmimagen = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
mostCurrent._cnvimagen = (anywheresoftware.b4a.objects.drawable.CanvasWrapper)(anywheresoftware.b4a.keywords.Common.Null);
 } 
       catch (Exception e144) {
			shareimage2.processBA.setLastException(e144);
anywheresoftware.b4a.keywords.Common.LogImpl("623986182",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(co.pelvaria.bibliajn316.shareimage1.getObject()));
return "";
}
/**
 * Wraps words the same way a label of the verse label's width would, so the saved image keeps the
 * preview's line breaks. Example with room for two words: a b c @ r becomes "a b -c -r ", which
 * splits into three lines.
 */
public static String  _generatestring(String _text) throws Exception{
String[] _at = null;
anywheresoftware.b4a.objects.LabelWrapper _ln = null;
String _multilinestring = "";
int _n = 0;
 // wraps the words the way the verse label does; lines are joined with "-" and "@" forces a line break
_at = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_text);
// Hidden measuring label placed off screen at the right and bottom edges, with the verse label's
// width, size and typeface.
_ln = new anywheresoftware.b4a.objects.LabelWrapper();
_ln.Initialize(mostCurrent.activityBA,"");
_ln.setTextSize(mostCurrent._lblverse.getTextSize());
_ln.setTypeface(mostCurrent._lblverse.getTypeface());
_ln.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView((android.view.View)(_ln.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._lblverse.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_multilinestring = "";
_ln.setText(BA.ObjectToCharSequence(_at[(int) (0)]));
 // height of a single line
_ln.setHeight(mostCurrent._stu.MeasureMultilineTextHeight((android.widget.TextView)(_ln.getObject()),(CharSequence)(BA.ObjectToCharSequence(_ln.getText()))));
_ln.setText(BA.ObjectToCharSequence(""));
{
final int step105 = 1;
final int limit105 = (int) (_at.length-1);
_n = (int) (0) ;
for (;_n <= limit105 ;_n = _n + step105 ) {
final String _ttemp = _at[_n]+" ";
// Breaks when adding the word would wrap or when the word is @. A single word wider than the label
// still triggers a break while the line is empty, which emits an empty line before it.
if (_ln.getHeight()<mostCurrent._stu.MeasureMultilineTextHeight((android.widget.TextView)(_ln.getObject()),(CharSequence)(BA.ObjectToCharSequence(_ln.getText()+_ttemp))) || _ttemp.trim().equals("@")) { 
_multilinestring = _multilinestring+_ln.getText()+"-";
// After a normal break the word starts the new line; an @ is dropped and the new line starts
// empty.
if (anywheresoftware.b4a.keywords.Common.Not(_ttemp.trim().equals("@"))) { 
_ln.setText(BA.ObjectToCharSequence(_at[_n]+" "));
 }else {
_ln.setText(BA.ObjectToCharSequence(""));
 };
 }else {
_ln.setText(BA.ObjectToCharSequence(_ln.getText()+_at[_n]+" "));
 };
 }
};
// The last partial line is added without a trailing separator.
_multilinestring = _multilinestring+_ln.getText();
return _multilinestring;
}
/**
 * Recreates this screen's view fields and resets the drag and size values before each
 * activity_create; the output size of 640 and the scale of 1 are set here.
 */
public static String  _globals() throws Exception{
mostCurrent._bar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgmenu = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._btnmenu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblverse = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ges = new anywheresoftware.b4a.agraham.gestures.Gestures();
mostCurrent._cnvimagen = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._btmimagen = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._brect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
mostCurrent._ivinicial = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._bmpbaseex = new com.rootsoft.bitmaplibrary.BitmapLibrary();
_versegravity = 0;
mostCurrent._stu = new anywheresoftware.b4a.objects.StringUtils();
_startx = 0;
_starty = 0;
_diffx = 0;
_diffy = 0;
_l1begx = 0;
_l1begy = 0;
_widthimgi = 0;
_widthimgf = (int) (640);
_scaleimage = 1f;
mostCurrent._pndesing = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnimage = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnguardar = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * The item value is the asset file name; the font is stored right away, unlike the other settings,
 * and the height is measured again because a new font changes wrapping.
 */
public static String  _lstletras_click(anywheresoftware.b4a.objects.PanelWrapper _item,Object _filec) throws Exception{
mostCurrent._lblverse.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(BA.ObjectToString(_filec)));
_lblversefont = BA.ObjectToString(_filec);
mostCurrent._lblverse.setHeight(mostCurrent._stu.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblverse.getObject()),(CharSequence)(BA.ObjectToCharSequence(mostCurrent._lblverse.getText()))));
return "";
}
/**
 * The tapped panel's tag is the gravity; the label and _versegravity are updated together so the
 * save step draws the same alignment.
 */
public static String  _pnaligh_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
mostCurrent._lblverse.setGravity((int) (BA.ObjectToNumber(_pn.getTag())));
_versegravity = (int) (BA.ObjectToNumber(_pn.getTag()));
return "";
}
/**
 * The tag holds the color; it is kept through the label's text color, which _storeparameters
 * reads.
 */
public static String  _pncolors_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
mostCurrent._lblverse.setTextColor((int) (BA.ObjectToNumber(_pn.getTag())));
return "";
}
/**
 * Drags the verse label with the finger on the overlay panel. Down records the start point, Move
 * shows the label at its starting place plus the offset, and Up applies the same move and makes
 * the new place the start for the next drag.
 */
public static boolean  _pnimage_gesture(Object _pn,int _event,int _action,float _x,float _y) throws Exception{
 // drags the verse label, keeping it within the image area
_x = (int) (_x);
_y = (int) (_y);
if (_action==mostCurrent._ges.ACTION_DOWN) { 
_startx = (int) (_x);
_starty = (int) (_y);
};
if (_action==mostCurrent._ges.ACTION_UP) { 
_diffx = (int) (_x-_startx);
_diffy = (int) (_y-_starty);
// Vertical bounds: above the picture top minus 2dip and below the panel bottom minus the label
// height plus 2dip; with a 1080-pixel panel at top 0, a 100-pixel label and 2dip equal to 6, the
// top must lie between -6 and 986. Each axis is checked separately, so a drag past one edge still
// moves along the other.
if (_l1begy+_diffy>mostCurrent._ivinicial.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)) && _l1begy+_diffy<mostCurrent._pnimage.getTop()+mostCurrent._pnimage.getHeight()-mostCurrent._lblverse.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))) { 
mostCurrent._lblverse.setTop(_l1begy+_diffy);
 };
if (_l1begx+_diffx>mostCurrent._ivinicial.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)) && _l1begx+_diffx<mostCurrent._pnimage.getLeft()+mostCurrent._pnimage.getWidth()-mostCurrent._lblverse.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))) { 
mostCurrent._lblverse.setLeft(_l1begx+_diffx);
 };
// Only the Up action updates the drag origin; Move keeps offsetting from the origin of the
// gesture.
_l1begy = mostCurrent._lblverse.getTop();
_l1begx = mostCurrent._lblverse.getLeft();
 };
if (_action==mostCurrent._ges.ACTION_MOVE) { 
_diffx = (int) (_x-_startx);
_diffy = (int) (_y-_starty);
if (_l1begy+_diffy>mostCurrent._ivinicial.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)) && _l1begy+_diffy<mostCurrent._pnimage.getTop()+mostCurrent._pnimage.getHeight()-mostCurrent._lblverse.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))) { 
mostCurrent._lblverse.setTop(_l1begy+_diffy);
 };
if (_l1begx+_diffx>mostCurrent._ivinicial.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)) && _l1begx+_diffx<mostCurrent._pnimage.getLeft()+mostCurrent._pnimage.getWidth()-mostCurrent._lblverse.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))) { 
mostCurrent._lblverse.setLeft(_l1begx+_diffx);
 };
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Sets the unsaved values that _activity_create checks before restoring each label setting.
 */
public static String  _process_globals() throws Exception{
_filecreateshare = "";
_lblversetop = (int) (-1);
_lblverseleft = (int) (-1);
_lblversetextsize = (int) (-1);
_lblversewidth = (int) (-1);
_lblversefont = "";
_lblversetextcolor = (int) (0);
_lblversegravity = (int) (-1);
return "";
}
/**
 * The seek bar value plus 8 gives the text size, so 6 restores the default of 14; the height is
 * measured again for the new wrapping.
 */
public static String  _sksize_valuechanged(int _value,boolean _userchanged) throws Exception{
mostCurrent._lblverse.setTextSize((float) (_value+8));
mostCurrent._lblverse.setHeight(mostCurrent._stu.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblverse.getObject()),(CharSequence)(BA.ObjectToCharSequence(mostCurrent._lblverse.getText()))));
return "";
}
/**
 * Width is in pixels; a narrower label wraps into more lines, so the height is measured again.
 */
public static String  _skwidth_valuechanged(int _value,boolean _userchanged) throws Exception{
mostCurrent._lblverse.setWidth(_value);
mostCurrent._lblverse.setHeight(mostCurrent._stu.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblverse.getObject()),(CharSequence)(BA.ObjectToCharSequence(mostCurrent._lblverse.getText()))));
return "";
}
public static String  _storeparameters() throws Exception{
 // keeps the verse settings for the next time the activity is opened
_lblversetop = mostCurrent._lblverse.getTop();
_lblverseleft = mostCurrent._lblverse.getLeft();
_lblversetextsize = (int) (mostCurrent._lblverse.getTextSize());
_lblversewidth = mostCurrent._lblverse.getWidth();
_lblversetextcolor = mostCurrent._lblverse.getTextColor();
_lblversegravity = _versegravity;
return "";
}

    /**
     * Polls every 5ms until the layout has a nonzero width, then fixes its layout params to the
     * measured size and runs afterFirstLayout once; it stops when setup already ran or no instance
     * is current.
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
            // The measured height and width are written into the layout params before the activity
            // setup runs.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
