/*
 * Builds and drives a panel that slides in from the right edge over a dimmed full-screen overlay,
 * showing one scrolling list, or two side by side when _bible._showparallel is set, plus a
 * checkbox. _initialize must run first: it creates the overlay, the slide panel and a transparent
 * back panel, and lays them out once, using the parallel flag to choose the width. Each time _show
 * opens the panel it refills the lists from _bible._dbgral and starts the slide-in animation. List
 * taps, checkbox taps, overlay taps and touch releases on the back panel all go through _hide, and
 * selections are passed by name to the caller module as <eventname>_Click or
 * <eventnameparallel>_Click, only if that sub exists.
 */
package co.pelvaria.bibliajn316;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class slideversion extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance, so the sub lookup table is built only by the first instance to
     * initialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created once per instance, so a repeated call reuses it but still
        // resets the globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "co.pelvaria.bibliajn316.slideversion");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called through reflection; otherwise the same sub runs
        // as the class_globals event. Either way every view field is replaced with a fresh
        // wrapper.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", co.pelvaria.bibliajn316.slideversion.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _mslidepanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbackpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _mfullpanel = null;
/**
 * Module that receives the forwarded click events. It is checked with SubExists before each call.
 */
public Object _mmodule = null;
/**
 * Prefix for list selections; "_Click" is appended when forwarding.
 */
public String _meventname = "";
/**
 * Prefix for the checkbox event, also suffixed with "_Click".
 */
public String _meventnameparallel = "";
public anywheresoftware.b4a.objects.PanelWrapper _bookbible = null;
public anywheresoftware.b4a.objects.AnimationWrapper _minanimation = null;
public anywheresoftware.b4a.objects.AnimationWrapper _moutanimation = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svversion = null;
/**
 * Filled into _svversion by _loadbookbible; _versionspar is the same for the parallel list.
 */
public co.pelvaria.bibliajn316.clsbookindex _versions = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svversionpar = null;
public co.pelvaria.bibliajn316.clsbookindex _versionspar = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _btnparallel = null;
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
public String  _books_click(anywheresoftware.b4a.objects.PanelWrapper _item,Object _path) throws Exception{
// False marks the main list, so the caller can tell it apart from the parallel list.
_mlistview_itemclick(anywheresoftware.b4a.keywords.Common.False,_path);
return "";
}
public String  _bookspar_click(anywheresoftware.b4a.objects.PanelWrapper _item,Object _path) throws Exception{
_mlistview_itemclick(anywheresoftware.b4a.keywords.Common.True,_path);
return "";
}
public String  _btnparallel_click() throws Exception{
// The panel closes before the caller is notified, and the caller receives the checkbox's new
// checked state.
_hide();
String _mname = "";
_mname = _meventnameparallel+"_Click";
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,_mname)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mmodule,_mname,(Object)(_btnparallel.getChecked()));
 };
return "";
}
public String  _class_globals() throws Exception{
_mslidepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mbackpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mfullpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_meventname = "";
_meventnameparallel = "";
_bookbible = new anywheresoftware.b4a.objects.PanelWrapper();
_minanimation = new anywheresoftware.b4a.objects.AnimationWrapper();
_moutanimation = new anywheresoftware.b4a.objects.AnimationWrapper();
_svversion = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_versions = new co.pelvaria.bibliajn316.clsbookindex();
_svversionpar = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_versionspar = new co.pelvaria.bibliajn316.clsbookindex();
_btnparallel = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
public String  _hide() throws Exception{
// Hiding is skipped when the slide panel is already invisible. It stays visible until the out
// animation ends, so during that animation it still counts as visible.
if (_isvisible()) { 
_mfullpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Both panels move to 100%x minus the slide width, dropping the 10dip margin that _show adds. The
// out animation then carries the slide panel off to the right.
_mbackpanel.setLeft((int)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_mslidepanel.getWidth()));
_mslidepanel.setLeft((int)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_mslidepanel.getWidth()));
_moutanimation.Start((android.view.View)(_mslidepanel.getObject()));
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _parent,Object _module,String _eventname,String _eventnameparallel,int _top,int _width) throws Exception{
innerInitialize(_ba);
int _mwidth = 0;
_mwidth = 0;
// The slide panel holds two lists side by side when the parallel view is on
if (_bible._showparallel) { 
// Example: _width 300 gives a 600 px slide panel.
_mwidth = (int) (2*_width);
 }else {
_mwidth = _width;
 };
_mmodule = _module;
_meventname = _eventname;
_meventnameparallel = _eventnameparallel;
_mfullpanel.Initialize(ba,"mfullPanel");
// Translucent grey that dims the screen behind the panel while it is open.
_mfullpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (60),(int) (128),(int) (128),(int) (128)));
_mfullpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The overlay covers the whole parent and starts hidden; _show reveals it.
_parent.AddView((android.view.View)(_mfullpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
anywheresoftware.b4a.objects.Accessibility.SetContentDescription((android.view.View)(_mfullpanel.getObject()),BA.ObjectToCharSequence("Versiones"));
_mslidepanel.Initialize(ba,"mSlidePanel");
// Horizontal offset from 100%x to 100%x minus the panel width, with no vertical change. With a
// 1080 px screen and a 600 px panel that is 1080 to 480. The empty event name means no end event
// is raised.
_minanimation.InitializeTranslate(ba,"",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(float) (0),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_mwidth),(float) (0));
_minanimation.setDuration((long) (90));
// The reverse slide. Its "Out" event name makes _out_animationend run when it finishes.
_moutanimation.InitializeTranslate(ba,"Out",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_mwidth),(float) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(float) (0));
_moutanimation.setDuration((long) (80));
// Height is five 48dip rows plus twice _top. At density 1 with _top 10 that is 192 + 48 + 20 = 260
// px.
_parent.AddView((android.view.View)(_mslidepanel.getObject()),(int) (0),_top,_mwidth,(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))*4+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))+_top*2));
_mbackpanel.Initialize(ba,"mBackPanel");
_mbackpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The back panel starts a full screen width to the left, off screen, until _show or _hide moves
// it.
_parent.AddView((android.view.View)(_mbackpanel.getObject()),(int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)),(int) (0),_mwidth,(int)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))*4+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))));
_bookbible.Initialize(ba,"");
_bookbible.setColor(_bible._colorback);
// The inner panel takes the slide panel's full size, so it must be added after the slide panel is
// sized.
_mslidepanel.AddView((android.view.View)(_bookbible.getObject()),(int) (0),(int) (0),_mslidepanel.getWidth(),_mslidepanel.getHeight());
_mslidepanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_svversion.Initialize(ba,_bookbible.getHeight());
_svversion.setColor(_bible._colorback);
// The main list starts 10dip down and is 50dip shorter than the panel, which leaves room for the
// checkbox below it.
_bookbible.AddView((android.view.View)(_svversion.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_width,_bookbible.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
anywheresoftware.b4a.objects.LabelWrapper _l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"btnParallel");
_l.setColor(_bible._colorback);
_l.setTextColor(_bible._colortext);
_l.setText(BA.ObjectToCharSequence(""));
_l.setTextSize((float) (_bible._textsize2));
_btnparallel.Initialize(ba,"btnParallel");
// The checkbox starts in the current parallel setting.
_btnparallel.setChecked(_bible._showparallel);
_btnparallel.setText(BA.ObjectToCharSequence(_bible._loc._localize("parallel")));
_btnparallel.setTextColor(_bible._colortext);
_btnparallel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bd.Initialize(_bible._colortext,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
if (_bible._showparallel) { 
// Checkbox and parallel list go to the right of the main list
_bookbible.AddView((android.view.View)(_btnparallel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_width),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_svversionpar.Initialize(ba,_bookbible.getHeight());
_svversionpar.setColor(_bible._colorback);
// The parallel list sits right of the main list, with its top just below the checkbox.
_bookbible.AddView((android.view.View)(_svversionpar.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_width),(int) (_btnparallel.getTop()+_btnparallel.getHeight()),_width,_bookbible.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 }else {
// Checkbox goes below the main list
_bookbible.AddView((android.view.View)(_btnparallel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_svversion.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
 };
return "";
}
public boolean  _isvisible() throws Exception{
return _mslidepanel.getVisible();
}
public String  _loadbookbible() throws Exception{
// Re-initialized on every show, so the list is rebuilt with current data. Taps are raised back to
// this object as books_Click.
_versions._initialize(ba,this,_svversion,"books_Click",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (1),_bible._checkedcolor);
_versions._extensioncolor = anywheresoftware.b4a.keywords.Common.Colors.Red;
// Fills the list from the database helper, then resizes it to fit the loaded entries.
_bible._dbgral._getversions(_versions);
_versions._resizepanel();
return "";
}
public String  _loadbookbibleparallel() throws Exception{
// Same as _loadbookbible, but for the right-hand list, whose taps arrive as booksPar_Click.
_versionspar._initialize(ba,this,_svversionpar,"booksPar_Click",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (1),_bible._checkedcolor);
_versionspar._extensioncolor = anywheresoftware.b4a.keywords.Common.Colors.Red;
_bible._dbgral._getversionsparallel(_versionspar);
_versionspar._resizepanel();
return "";
}
public String  _mbackpanel_touch(int _action,float _x,float _y) throws Exception{
// Action 1 is the touch being released
if (_action==1) { 
_hide();};
return "";
}
public String  _mfullpanel_click() throws Exception{
// A tap anywhere on the dimmed overlay closes the panel.
_hide();
return "";
}
public String  _mlistview_itemclick(boolean _parallel,Object _value) throws Exception{
// The panel closes before the caller's handler runs.
_hide();
String _mname = "";
_mname = _meventname+"_Click";
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,_mname)) { 
// The handler receives the tapped item's value first and the parallel flag second.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_mmodule,_mname,_value,(Object)(_parallel));
 };
return "";
}
public String  _out_animationend() throws Exception{
// The slide panel is hidden only here, after the slide-out ends, so _isvisible stays true until
// then.
_mslidepanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_mbackpanel.SendToBack();
_mslidepanel.SendToBack();
return "";
}
public String  _show() throws Exception{
// Only runs while hidden, so a second call neither reloads the lists nor restarts the animation.
if (_isvisible()==anywheresoftware.b4a.keywords.Common.False) { 
_loadbookbible();
if (_bible._showparallel) { 
_loadbookbibleparallel();
 };
// Order of these calls matters: overlay first, then the back panel, then the slide panel, which
// ends up frontmost.
_mfullpanel.BringToFront();
_mfullpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_mbackpanel.BringToFront();
_mslidepanel.BringToFront();
// Example: a 1080 px screen, a 600 px panel and 10dip at density 1 give a left edge of 470.
_mbackpanel.setLeft((int)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_mslidepanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_mslidepanel.setLeft((int)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_mslidepanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_mslidepanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_minanimation.Start((android.view.View)(_mslidepanel.getObject()));
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and returns SubNotFound, so no sub is dispatched by this method itself.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
