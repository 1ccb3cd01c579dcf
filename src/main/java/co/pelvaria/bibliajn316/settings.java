/*
 * Runs the settings screen on the same B4A activity lifecycle as the other screens, and draws the
 * whole screen in _showsettings. That screen is a bar with a return button over a scroll view with
 * four sections: theme, font, verse size and language. Each section is a heading and a
 * clsbookindex list whose row tags hold the stored value: a theme letter, a font file, a size
 * number or a language code. A pick changes the matching value (the theme through main._settheme),
 * _savesettings writes all values in one row, and _showsettings then rebuilds every view while
 * keeping the scroll offset. Leaving by the return button or by back queues loadBible on the bible
 * screen.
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
 * The settings screen: theme, font, verse size and language, kept in the settings row.
 */
public class settings extends Activity implements B4AActivity{
	/**
	 * The instance in front; the static subs reach every view through it, and onPause sets it to
	 * null.
	 */
	public static settings mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * An instance paused without finishing; the next onCreate finishes it, and onDestroy forgets
     * it.
     */
    public static WeakReference<Activity> previousOne;

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _bar = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _imgmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnregresar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svsettings = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svtheme = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svfont = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svfontsize = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svlanguage = null;
/**
 * One list per section. _globals makes them once per creation, and _addsection initializes them
 * again on each redraw.
 */
public co.pelvaria.bibliajn316.clsbookindex _lsttheme = null;
public co.pelvaria.bibliajn316.clsbookindex _lstfont = null;
public co.pelvaria.bibliajn316.clsbookindex _lstfontsize = null;
public co.pelvaria.bibliajn316.clsbookindex _lstlanguage = null;
/**
 * Used only to apply a picked theme letter through _settheme.
 */
public co.pelvaria.bibliajn316.main _main = null;
public co.pelvaria.bibliajn316.bible _bible = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process-wide BA is built once; a later creation instead closes any older paused
		// instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.settings");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (settings).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Unset until afterFirstLayout stores this instance's BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Waits in 5 ms steps for a measured width, fixes the size in the layout params, then calls
	 * afterFirstLayout once.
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
        // Skips an instance that is no longer current by the time layout is done.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "co.pelvaria.bibliajn316", "co.pelvaria.bibliajn316.settings");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (settings) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may already have finished the screen; resume is then not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (settings) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
	public static Class<?> getObject() {
		return settings.class;
	}
    private Boolean onKeySubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Unlike search, this screen has _activity_keypress, so keys always go through
		// HandleKeyDelayed.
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
        // Nothing was created yet if layout never completed.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (settings) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance left alive is remembered for the next onCreate to finish.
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
        // The first resume is raised by afterFirstLayout; only later resumes are posted.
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
                // Any reflection failure becomes a RuntimeException that ends the creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}

/**
 * Drops the resume if another instance became current before the posted message ran.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
    public void run() {
		settings mc = mostCurrent;
		if (mc == null || mc != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (settings) Resume **");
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
        // The result of _activity_keypress decides whether back finishes the screen here.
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
public static String  _globals() throws Exception{
mostCurrent._bar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgmenu = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._btnregresar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._svsettings = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._svtheme = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._svfont = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._svfontsize = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._svlanguage = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lsttheme = new co.pelvaria.bibliajn316.clsbookindex();
mostCurrent._lstfont = new co.pelvaria.bibliajn316.clsbookindex();
mostCurrent._lstfontsize = new co.pelvaria.bibliajn316.clsbookindex();
mostCurrent._lstlanguage = new co.pelvaria.bibliajn316.clsbookindex();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
_showsettings();
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Back takes the same path as the return button, so loadBible is queued either way. Returning True
 * marks the key as consumed, so HandleKeyDelayed does not call finish a second time; other keys
 * return False and go to the system.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_btnregresar_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * The settings are already saved; the reader re-applies colours, icons, font and menus once it is
 * back.
 */
public static String  _btnregresar_click() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._bible.getObject()),"loadBible");
return "";
}
/**
 * Builds the whole screen in the current theme, font and language. It runs again after every
 * choice, so the screen shows the choice at once.
 */
public static String  _showsettings() throws Exception{
int _sposition = 0;
int _top = 0;
int _i = 0;
_sposition = 0;
// Keeps the scroll offset across redraws; on the first build the scroll view is not initialized
// yet and the offset stays 0.
if (mostCurrent._svsettings.IsInitialized()) { 
_sposition = mostCurrent._svsettings.getScrollPosition();};
// Every view is removed and made again so that new colours, font and language apply everywhere,
// and each wrapper is initialized again on its new view.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.setColor(mostCurrent._bible._colorback);
mostCurrent._bar.Initialize(mostCurrent.activityBA,"");
mostCurrent._bar.setColor(mostCurrent._bible._colorback);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._bible._ibar);
mostCurrent._imgmenu.Initialize((android.graphics.Bitmap)(mostCurrent._bible._dbgral._loadbmp(mostCurrent._bible._ibar,mostCurrent._bible._icoreturn).getObject()));
mostCurrent._imgmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._btnregresar.Initialize(mostCurrent.activityBA,"btnRegresar");
mostCurrent._btnregresar.setBackground((android.graphics.drawable.Drawable)(mostCurrent._imgmenu.getObject()));
mostCurrent._bar.AddView((android.view.View)(mostCurrent._btnregresar.getObject()),(int) (0),(int) (0),mostCurrent._bible._ibar,mostCurrent._bible._ibar);
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize("settings")));
mostCurrent._lbltitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbltitle.setTextSize((float) (mostCurrent._bible._textsize1));
mostCurrent._lbltitle.setTextColor(mostCurrent._bible._colortext);
mostCurrent._lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lbltitle.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
mostCurrent._bar.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),mostCurrent._bible._ibar,(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._bible._ibar),mostCurrent._bible._ibar);
mostCurrent._svsettings.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._svsettings.setColor(mostCurrent._bible._colorback);
// Below the bar, filling the rest of the screen height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._svsettings.getObject()),(int) (0),mostCurrent._bible._ibar,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._bible._ibar));
// each list is as high as its rows, so only the whole screen scrolls
_top = _addsection("theme",mostCurrent._svtheme,mostCurrent._lsttheme,"lstTheme_Click",(int) (2),(int) (1),(int) (0));
// The tag is the letter kept in bible._theme, and the row equal to it is drawn checked.
mostCurrent._lsttheme._additemlist((Object)("N"),mostCurrent._bible._loc._localize("dark"),anywheresoftware.b4a.keywords.Common.False,(float) (mostCurrent._bible._textsize2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._bible._font,(mostCurrent._bible._theme).equals("N"));
mostCurrent._lsttheme._additemlist((Object)("B"),mostCurrent._bible._loc._localize("light"),anywheresoftware.b4a.keywords.Common.False,(float) (mostCurrent._bible._textsize2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._bible._font,(mostCurrent._bible._theme).equals("B"));
mostCurrent._lsttheme._resizepanel();
// Font takes 1 column by 7 rows, one row for each _addfont call below.
_top = _addsection("font",mostCurrent._svfont,mostCurrent._lstfont,"lstFont_Click",(int) (1),(int) (7),_top);
// the fonts that the image designer offers, each shown in itself
_addfont("apparatus.ttf","Apparatus");
_addfont("childs.ttf","Childs");
_addfont("dayroman.ttf","Dayroman");
_addfont("gnuolane.ttf","Gnuolane");
_addfont("ionicons.ttf","Ionicons");
_addfont("raleway-light.ttf","Raleway");
_addfont("satisfy-regular.otf","Satisfy");
mostCurrent._lstfont._resizepanel();
// Sizes 16 to 30 in steps of 2 give 8 values, which fill 4 columns by 2 rows.
_top = _addsection("fontsize",mostCurrent._svfontsize,mostCurrent._lstfontsize,"lstFontSize_Click",(int) (4),(int) (2),_top);
{
final int step1 = 2;
final int limit1 = (int) (30);
_i = (int) (16) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
// If _fontsizeverse is not one of these sizes, no row is checked.
mostCurrent._lstfontsize._additemlist((Object)(_i),BA.NumberToString(_i),anywheresoftware.b4a.keywords.Common.False,(float) (mostCurrent._bible._textsize2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._bible._font,_i==mostCurrent._bible._fontsizeverse);
 }
};
mostCurrent._lstfontsize._resizepanel();
// Two language rows side by side; the tag is the code that _lstlanguage_click passes to
// _forcelocale.
_top = _addsection("language",mostCurrent._svlanguage,mostCurrent._lstlanguage,"lstLanguage_Click",(int) (2),(int) (1),_top);
mostCurrent._lstlanguage._additemlist((Object)("es"),mostCurrent._bible._loc._localize("spanish"),anywheresoftware.b4a.keywords.Common.False,(float) (mostCurrent._bible._textsize2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._bible._font,(mostCurrent._bible._language).equals("es"));
mostCurrent._lstlanguage._additemlist((Object)("en"),mostCurrent._bible._loc._localize("english"),anywheresoftware.b4a.keywords.Common.False,(float) (mostCurrent._bible._textsize2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._bible._font,(mostCurrent._bible._language).equals("en"));
mostCurrent._lstlanguage._resizepanel();
// The panel is as tall as the bottom of the last section plus a 20dip margin, so the last list can
// be scrolled fully into view.
mostCurrent._svsettings.getPanel().setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
// Returns to the offset saved at the start, so a pick does not jump the screen back to the top.
mostCurrent._svsettings.ScrollToNow(_sposition);
return "";
}
/**
 * Puts a localized heading and a list under it at _top, and returns the top of the next section.
 */
public static int  _addsection(String _key,anywheresoftware.b4a.objects.ScrollViewWrapper _sv,co.pelvaria.bibliajn316.clsbookindex _lst,String _callback,int _cols,int _rows,int _top) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _h = 0;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._bible._loc._localize(_key)));
_lbl.setTextSize((float) (mostCurrent._bible._textsize1));
_lbl.setTextColor(mostCurrent._bible._checkedcolor);
// The heading is 40dip high with its text at the bottom, so it sits right on its list.
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
_lbl.setTypeface((android.graphics.Typeface)(mostCurrent._bible._font.getObject()));
mostCurrent._svsettings.getPanel().AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// a row of the list is 44dip and its 2dip divider
_h = (int) (_rows*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)));
// The height passed here is the inner panel height, the same _h as the view, so the list itself
// never scrolls.
_sv.Initialize(mostCurrent.activityBA,_h);
_sv.setColor(mostCurrent._bible._colorback);
// Placed directly under the heading, that is at _top + 40dip.
mostCurrent._svsettings.getPanel().AddView((android.view.View)(_sv.getObject()),(int) (0),(int) (_lbl.getTop()+_lbl.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_h);
_lst._initialize(mostCurrent.activityBA,settings.getObject(),_sv,_callback,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_cols,mostCurrent._bible._checkedcolor);
_lst._backgroundcolor = mostCurrent._bible._colorback;
// For example, with _top 0 the heading spans 0–40dip and a 1-row list spans 40–86dip, so the next
// section starts at 86dip.
return (int) (_sv.getTop()+_sv.getHeight());
}
/**
 * Each font row is drawn in its own typeface, loaded from assets by file name, at the larger
 * textsize1. The file name is the tag stored on a pick, and the row equal to bible._fonttype is
 * checked.
 */
public static String  _addfont(String _file,String _name) throws Exception{
mostCurrent._lstfont._additemlist((Object)(_file),_name,anywheresoftware.b4a.keywords.Common.False,(float) (mostCurrent._bible._textsize1),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(_file))),(mostCurrent._bible._fonttype).equals(_file));
return "";
}
public static String  _lsttheme_click(anywheresoftware.b4a.objects.PanelWrapper _item,Object _tag) throws Exception{
// The tag letter is applied before the save and the redraw.
mostCurrent._main._settheme(BA.ObjectToString(_tag));
_savesettings();
return "";
}
public static String  _lstfont_click(anywheresoftware.b4a.objects.PanelWrapper _item,Object _tag) throws Exception{
mostCurrent._bible._fonttype = BA.ObjectToString(_tag);
// Loaded now so that the redraw done by _savesettings already uses the new typeface.
mostCurrent._bible._font = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(mostCurrent._bible._fonttype));
_savesettings();
return "";
}
public static String  _lstfontsize_click(anywheresoftware.b4a.objects.PanelWrapper _item,Object _tag) throws Exception{
// The tag is the Integer size added in _showsettings, turned back into an int.
mostCurrent._bible._fontsizeverse = (int)(BA.ObjectToNumber(_tag));
_savesettings();
return "";
}
public static String  _lstlanguage_click(anywheresoftware.b4a.objects.PanelWrapper _item,Object _tag) throws Exception{
mostCurrent._bible._language = BA.ObjectToString(_tag);
// The locale is forced before the redraw, so every _localize call in _showsettings returns the new
// language.
mostCurrent._bible._loc._forcelocale(mostCurrent._bible._language);
_savesettings();
return "";
}
/**
 * Writes the whole settings row (the version stays the current one) and redraws the screen.
 */
public static String  _savesettings() throws Exception{
// Every pick writes all five values, not only the one that changed.
mostCurrent._bible._dbgral._updatsettings(mostCurrent._bible._theme,mostCurrent._bible._fonttype,mostCurrent._bible._fontsizeverse,mostCurrent._bible._biblecurrentname,mostCurrent._bible._language);
// The redraw comes after the write; if the write throws, the screen stays as it was.
_showsettings();
return "";
}

}
