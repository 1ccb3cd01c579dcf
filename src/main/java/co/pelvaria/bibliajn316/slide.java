/*
 * Shows a content panel that slides in near the right edge, above a translucent full-screen
 * overlay, and slides it back out when the overlay or the back panel is touched. _initialize
 * builds the overlay, the slide panel and the back panel on the given activity, and it must run
 * before _show or _hide. Both _show and _hide check the slide panel view's own visibility. That
 * view is hidden only when the "Out" animation ends, so _isvisible stays true until then.
 */
package co.pelvaria.bibliajn316;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class slide extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the sub table is loaded from the class once and then handed to
     * each later BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only on the first call, but class_globals still runs on every call and
        // replaces every view and animation field with a fresh wrapper.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "co.pelvaria.bibliajn316.slide");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as an
        // event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", co.pelvaria.bibliajn316.slide.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _mslidepanel = null;
    public anywheresoftware.b4a.objects.PanelWrapper _mbackpanel = null;
    public anywheresoftware.b4a.objects.PanelWrapper _mfullpanel = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlcontenido = null;
    public anywheresoftware.b4a.objects.AnimationWrapper _minanimation = null;
    public anywheresoftware.b4a.objects.AnimationWrapper _moutanimation = null;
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

public slide() {}
/**
 * Gives each view and animation field a new, uninitialized wrapper, which _initialize must then
 * initialize before use.
 */
public String  _class_globals() throws Exception{
_mslidepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mbackpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mfullpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcontenido = new anywheresoftware.b4a.objects.PanelWrapper();
_minanimation = new anywheresoftware.b4a.objects.AnimationWrapper();
_moutanimation = new anywheresoftware.b4a.objects.AnimationWrapper();
return "";
}
/**
 * Runs only while the slide panel is visible. It hides the overlay and parks both panels at 100%x,
 * past the right edge, then starts the out animation. The slide panel is hidden later, in
 * _out_animationend, so a second _hide during the 100 ms animation runs again.
 */
public String  _hide() throws Exception{
if (_isvisible()) { 
_mfullpanel.setVisible(__c.False);
// move both panels off screen to the right
_mbackpanel.setLeft(__c.PerXToCurrent((float) (100),ba));
_mslidepanel.setLeft(__c.PerXToCurrent((float) (100),ba));
_moutanimation.Start((android.view.View)(_mslidepanel.getObject()));
 };
return "";
}
/**
 * The slide panel is placed at _top and sized by _width and _height, and the content view is laid
 * out to fill it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _panel,String _eventbase,String _tag,int _top,int _width,int _height,anywheresoftware.b4a.objects.PanelWrapper _content) throws Exception{
innerInitialize(_ba);
// semi-transparent overlay covering the whole screen
_mfullpanel.Initialize(ba,"mfullPanel");
// Alpha 80 of 255 over mid-gray (128,128,128) gives the dimmed backdrop; it stays hidden until
// _show.
_mfullpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (80),(int) (128),(int) (128),(int) (128)));
_mfullpanel.setVisible(__c.False);
_activity.AddView((android.view.View)(_mfullpanel.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_mslidepanel.Initialize(ba,"mSlidePanel");
// Both translations are horizontal only. The in animation runs from an X offset of 100%x to 100%x
// - width - 10dip; on a 400 px screen with width 300 and 10dip = 15 px, that is from 400 to 85.
// Its empty event prefix means no end event is raised.
_minanimation.InitializeTranslate(ba,"",__c.PerXToCurrent((float) (100),ba),(float) (0),__c.PerXToCurrent((float) (100),ba)-_width-__c.DipToCurrent((int) (10)),(float) (0));
_minanimation.setDuration((long) (100));
// Named "Out" so that its end raises Out_AnimationEnd, handled by _out_animationend; it runs from
// the in animation's end offset to 50%x.
_moutanimation.InitializeTranslate(ba,"Out",__c.PerXToCurrent((float) (100),ba)-_width-__c.DipToCurrent((int) (10)),(float) (0),__c.PerXToCurrent((float) (50),ba),(float) (0));
_moutanimation.setDuration((long) (100));
_activity.AddView((android.view.View)(_mslidepanel.getObject()),(int) (0),_top,_width,_height);
_mbackpanel.Initialize(ba,"mBackPanel");
_mbackpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(0,(int) (0),(int) (0),(int) (0)));
// Fully transparent and first placed one screen width to the left; _show moves it under the slide
// panel, where a touch-up closes the slide.
_activity.AddView((android.view.View)(_mbackpanel.getObject()),-__c.PerXToCurrent((float) (100),ba),(int) (0),_width,_height);
_pnlcontenido.Initialize(ba,"");
_pnlcontenido.setColor(_bible._colorback);
// Reads the slide panel's size as just set by AddView, so the content fills it.
_mslidepanel.AddView((android.view.View)(_content.getObject()),(int) (0),(int) (0),_mslidepanel.getWidth(),_mslidepanel.getHeight());
_mslidepanel.setVisible(__c.False);
return "";
}
/**
 * Reads the view's visibility, not a flag, so the result stays true through the out animation.
 */
public boolean  _isvisible() throws Exception{
return _mslidepanel.getVisible();
}
/**
 * Action 1 is a touch-up; downs and moves are ignored, so only a finished tap on the back panel
 * closes the slide.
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
 * Raised when the "Out" animation ends. This is the only place the slide panel is hidden after
 * _hide, and it logs the event name.
 */
public String  _out_animationend() throws Exception{
_mslidepanel.setVisible(__c.False);
__c.LogImpl("625034754","Out_AnimationEnd",0);
return "";
}
/**
 * Raises the overlay, then the back panel, then the slide panel, so the slide panel ends on top
 * and the overlay lies under both.
 */
public String  _show() throws Exception{
if (__c.Not(_isvisible())) { 
_mfullpanel.BringToFront();
_mfullpanel.setVisible(__c.True);
_mbackpanel.BringToFront();
_mslidepanel.BringToFront();
// align the panels to the right edge, leaving a 10dip margin
_mbackpanel.setLeft((int) (__c.PerXToCurrent((float) (100),ba)-_mslidepanel.getWidth()-__c.DipToCurrent((int) (10))));
_mslidepanel.setLeft((int) (__c.PerXToCurrent((float) (100),ba)-_mslidepanel.getWidth()-__c.DipToCurrent((int) (10))));
// From here _isvisible reports true, so repeated _show calls are ignored.
_mslidepanel.setVisible(__c.True);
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
