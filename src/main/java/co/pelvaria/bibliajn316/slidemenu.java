/*
 * Builds a left-side slide-in menu: a panel holding a random logo image over a scrolling book
 * index, with a near-invisible full-screen overlay and a gray back panel behind it. _initialize
 * stores the caller module and event name, creates the views on the activity and routes the
 * index's clicks to _options_click. That method closes the menu and calls the caller's
 * <EventName>_Click sub with the chosen value. _show and _hide animate the panel and keep the
 * _esvisible flag in step, and _isvisible reads that flag rather than the view. Items go in
 * through _additem after _initialize.
 */
package co.pelvaria.bibliajn316;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class slidemenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the sub table is loaded from the class once and then reused.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only on the first call, but class_globals reruns on every call and
        // replaces all view fields and the book index.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "co.pelvaria.bibliajn316.slidemenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", co.pelvaria.bibliajn316.slidemenu.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    /**
     * Record with text, bitmap and value. Initialize marks it initialized and gives each field an
     * empty default, and toString defers to BA.TypeToString.
     */
    public static class _actionitem {
public boolean IsInitialized;
public String Text;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper Image;
public Object Value;
public void Initialize() {
            IsInitialized = true;
            Text = "";
            Image = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
            Value = new Object();
        }
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _mslidepanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbackpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _bookbible = null;
public anywheresoftware.b4a.objects.PanelWrapper _mfullpanel = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svbook = null;
/**
 * Callback target saved by _initialize; together with _meventname it forms the "<EventName>_Click"
 * sub that _options_click calls.
 */
public Object _mmodule = null;
public String _meventname = "";
public anywheresoftware.b4a.objects.ListViewWrapper _mlistview = null;
public anywheresoftware.b4a.objects.AnimationWrapper _minanimation = null;
public anywheresoftware.b4a.objects.AnimationWrapper _moutanimation = null;
public co.pelvaria.bibliajn316.clsbookindex _options = null;
/**
 * Menu open state. Only _show sets it true, and _hide and _hidebackground set it false, whatever
 * the slide panel view's own visibility.
 */
public boolean _esvisible = false;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
public co.pelvaria.bibliajn316.main _main = null;
public co.pelvaria.bibliajn316.bible _bible = null;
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

public slidemenu() {}
/**
 * Passes the value and text to the book index, with fixed further arguments including 20, 1dip and
 * the bible module's font.
 */
public String  _additem(String _text,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _image,Object _value) throws Exception{
_options._additemlist(_value,_text,__c.False,(int) (20),__c.DipToCurrent((int) (1)),_bible._font,__c.False);
return "";
}
public String  _class_globals() throws Exception{
_mslidepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mbackpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_bookbible = new anywheresoftware.b4a.objects.PanelWrapper();
_mfullpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_svbook = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_mmodule = new Object();
_meventname = "";
_mlistview = new anywheresoftware.b4a.objects.ListViewWrapper();
_minanimation = new anywheresoftware.b4a.objects.AnimationWrapper();
_moutanimation = new anywheresoftware.b4a.objects.AnimationWrapper();
_options = new co.pelvaria.bibliajn316.clsbookindex();
_esvisible = false;
_imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Runs only while the flag is set. Both panels move to minus their own width, and the out
 * animation, whose offsets run from +width to 0, draws the slide panel from left 0 back to -width;
 * with width 300 it slides from 0 to -300.
 */
public String  _hide() throws Exception{
if (_isvisible()) { 
_mfullpanel.setVisible(__c.False);
_esvisible = __c.False;
_mbackpanel.setLeft((int) (-_mbackpanel.getWidth()));
_mslidepanel.setLeft((int) (-_mslidepanel.getWidth()));
_moutanimation.Start((android.view.View)(_mslidepanel.getObject()));
 };
return "";
}
/**
 * Moves the panels off screen without animation and hides the full-screen overlay. It does not
 * clear the slide panel's visible flag.
 */
public String  _hidebackground() throws Exception{
if (_isvisible()) { 
_mfullpanel.setVisible(__c.False);
_mbackpanel.setLeft((int) (-_mbackpanel.getWidth()));
_mslidepanel.setLeft((int) (-_mslidepanel.getWidth()));
// With the flag cleared, a later _show runs its full path even though the slide panel view stays
// visible.
_esvisible = __c.False;
 };
return "";
}
/**
 * _verticaloffset moves the slide panel down from the top and also shrinks its height to 100%y
 * minus the offset.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _callback,String _eventname,int _verticaloffset,int _width) throws Exception{
innerInitialize(_ba);
int _indicerandom0 = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnllogo = null;
_mmodule = _callback;
_meventname = _eventname;
_mfullpanel.Initialize(ba,"mfullPanel");
// Alpha 1 of 255 makes the overlay practically invisible, yet it still catches the clicks that
// close the menu.
_mfullpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (1),(int) (128),(int) (128),(int) (128)));
_mfullpanel.setVisible(__c.False);
_activity.AddView((android.view.View)(_mfullpanel.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_mslidepanel.Initialize(ba,"mSlidePanel");
// Over 90 ms the in animation moves the panel from an X offset of -width to 0, so a panel laid out
// at left 0 appears to slide in from the left edge; its empty prefix raises no end event.
_minanimation.InitializeTranslate(ba,"",(float) (-_width),(float) (0),(float) (0),(float) (0));
_minanimation.setDuration((long) (90));
// Named "Out" so that its end reaches _out_animationend; its +width start cancels the -width left
// that _hide sets.
_moutanimation.InitializeTranslate(ba,"Out",(float) (_width),(float) (0),(float) (0),(float) (0));
_moutanimation.setDuration((long) (80));
_activity.AddView((android.view.View)(_mslidepanel.getObject()),(int) (0),_verticaloffset,_width,(int) (__c.PerYToCurrent((float) (100),ba)-_verticaloffset));
_mbackpanel.Initialize(ba,"mBackPanel");
_mbackpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (80),(int) (128),(int) (128),(int) (128)));
// The gray back panel covers a full screen but starts at -100%x; _show moves it to left 0 under
// the slide panel, and a touch-up on it closes the menu.
_activity.AddView((android.view.View)(_mbackpanel.getObject()),(int) (-__c.PerXToCurrent((float) (100),ba)),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
anywheresoftware.b4a.objects.Accessibility.SetContentDescription((android.view.View)(_mbackpanel.getObject()),(CharSequence)(BA.ObjectToCharSequence("Menu Principal")));
// pick one of the logo images at random (1 to 3)
_indicerandom0 = 0;
_indicerandom0 = __c.Rnd((int) (1),(int) (4));
_pnllogo = new anywheresoftware.b4a.objects.PanelWrapper();
_imglogo.Initialize(ba,"");
_pnllogo.Initialize(ba,"");
_pnllogo.setColor(__c.Colors.White);
// The logo is as wide as the menu and 0.6 times that high, so width 300 gives a 180-pixel-high
// logo.
_pnllogo.AddView((android.view.View)(_imglogo.getObject()),(int) (0),(int) (0),_width,(int) (_width*0.6));
// The asset name is built from the random number, so 2 gives "logo-menu02.png"; _show loads a new
// one each time the menu opens.
_imglogo.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"logo-menu0"+BA.NumberToString(_indicerandom0)+".png").getObject()));
_imglogo.setGravity(__c.Gravity.FILL);
_bookbible.Initialize(ba,"");
_bookbible.setColor(_bible._colorback);
_bookbible.AddView((android.view.View)(_pnllogo.getObject()),(int) (0),(int) (0),_width,(int) (_width*0.6));
_svbook.Initialize(ba,_mslidepanel.getHeight());
_svbook.setColor(_bible._colorback);
// The scroll view's inner height comes from the slide panel height set by AddView above; it sits
// under the logo and is 160dip shorter than the slide panel.
_bookbible.AddView((android.view.View)(_svbook.getObject()),(int) (0),_pnllogo.getHeight(),_width,(int) (_mslidepanel.getHeight()-__c.DipToCurrent((int) (160))));
_mslidepanel.AddView((android.view.View)(_bookbible.getObject()),(int) (0),(int) (0),_width,_mslidepanel.getHeight());
_mslidepanel.setVisible(__c.False);
// The index draws into the scroll view and raises options_Click on this object, which
// _options_click handles; the extension color is set only after this call.
_options._initialize(ba,this,_svbook,"options_Click",__c.DipToCurrent((int) (4)),(int) (1),(int) (0));
_options._extensioncolor = __c.Colors.Red;
return "";
}
public boolean  _isvisible() throws Exception{
return _esvisible;
}
/**
 * Action 1 is a touch-up, so only a finished tap on the back panel closes the menu.
 */
public String  _mbackpanel_touch(int _action,float _x,float _y) throws Exception{
if (_action==1) { 
_hide();};
return "";
}
public String  _mfullpanel_click() throws Exception{
_hide();
return "";
}
/**
 * Closes the menu first, then forwards the value only if the callback module has the matching sub;
 * with no such sub the click just closes the menu.
 */
public String  _options_click(anywheresoftware.b4a.objects.PanelWrapper _panel,Object _value) throws Exception{
_hide();
// forward the selected value to the caller's <EventName>_Click sub
if (__c.SubExists(ba,_mmodule,_meventname+"_Click")) { 
__c.CallSubNew2(ba,_mmodule,_meventname+"_Click",_value);};
return "";
}
/**
 * Hides the slide panel view when the out animation ends; it leaves _esvisible alone, since _hide
 * has already cleared it.
 */
public String  _out_animationend() throws Exception{
_mslidepanel.setVisible(__c.False);
return "";
}
/**
 * Relayout is delegated to the book index.
 */
public String  _resizepanel() throws Exception{
_options._resizepanel();
return "";
}
/**
 * Runs only while the flag is clear. It loads a freshly chosen logo, raises the overlay, back
 * panel and slide panel so the slide panel is on top, puts both panels at left 0, sets the flag
 * and starts the in animation.
 */
public String  _show() throws Exception{
int _indicerandom = 0;
if (__c.Not(_isvisible())) { 
_indicerandom = __c.Rnd((int) (1),(int) (4));
_imglogo.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"logo-menu0"+BA.NumberToString(_indicerandom)+".png").getObject()));
_imglogo.setGravity(__c.Gravity.FILL);
_mfullpanel.BringToFront();
_mfullpanel.setVisible(__c.True);
_mbackpanel.BringToFront();
_mslidepanel.BringToFront();
_mbackpanel.setLeft((int) (0));
_mslidepanel.setLeft((int) (0));
_mslidepanel.setVisible(__c.True);
_esvisible = __c.True;
_minanimation.Start((android.view.View)(_mslidepanel.getObject()));
 };
return "";
}
/**
 * Records the sender and always answers SubNotFound, leaving dispatch of the named sub to the
 * runtime.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
