/*
 * Builds and manages a list of rows inside the inner panel of a ScrollView, laid out in one or
 * more columns, with single selection by click, a pressed highlight and coloring by row state.
 * _initialize must run first: it clears the panel, resets the running height and column counter,
 * and stores the callback object and sub names that the event handlers later call. Each row is a
 * panel holding a hidden checkbox for its checked state and a label; _addtosv places it at the
 * running height, records a scroll offset per item and attaches the touch and click listeners.
 * Clicks, touches and _checkallboxes find a row's checkbox by type, update it and call
 * _paintbackground, which either hands a summed paint mode to the caller's paint sub or picks a
 * color itself. _collapseitem removes an open extension view and moves later rows up so the
 * running height stays consistent.
 */
package co.pelvaria.bibliajn316;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsbookindex extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance; it is filled by the first instance that
     * initializes and reused by the rest.
     */
    private static HashMap<String, Method> htSubs;
    
	/**
	 * Creates this instance's BA only once, loading the sub table on first use, then resets the
	 * globals through _class_globals, called directly by reflection in shell mode or raised as the
	 * class_globals event otherwise.
	 */
	private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "co.pelvaria.bibliajn316.clsbookindex");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(this.ba))
            this.getClass().getMethod("_class_globals", clsbookindex.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
public int _backgroundcolor = 0;
public int _checkedcolor = 0;
public int _dividercolor = 0;
public int _extensioncolor = 0;
public boolean _filterresult = false;
public int _textcolor = 0;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
/**
 * Running height of all finished rows; it is the top of the next row and the height given to the
 * scroll panel.
 */
public int _svheight = 0;
/**
 * Index in the scroll panel of the row whose extension is open, or -1 when none is open;
 * _collapseitem does nothing while it is -1.
 */
public int _extensionindex = 0;
public anywheresoftware.b4a.objects.ConcreteViewWrapper _extensionview = null;
public Object _callbackmod = null;
public String _sub_check = "";
public String _sub_click = "";
public String _sub_longclick = "";
public String _sub_paint = "";
public boolean _modecheck = false;
public boolean _blockcheckevent = false;
public anywheresoftware.b4a.objects.PanelWrapper _pressedpanel = null;
public Object _presseddrawable = null;
public Object _oldbackground = null;
public int _dividersize = 0;
public int _colslist = 0;
/**
 * Number of columns already filled in the current row; it goes back to 0 when a row is finished.
 */
public int _col = 0;
public int _fontalign = 0;
/**
 * Scroll offsets per added item, written from index 1 upward because _poscurrent is incremented
 * before each store, so index 0 stays 0.
 */
public int[] _posverse = null;
public int _poscurrent = 0;
public int _labelheight = 0;
public int _chkboxsize = 0;
public int _panelheight = 0;
public int _paint_default = 0;
public int _paint_extended = 0;
public int _paint_checked = 0;
public int _paint_pressed = 0;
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
/**
 * Builds one row panel (hidden checkbox plus label), adds it through _addtosv with listeners, and
 * paints it according to its checked state; _iscollapsible makes the item take a whole row and
 * _marginleft sets the outer margin.
 */
public String  _additemlist(Object _tag,String _text,boolean _iscollapsible,float _textsize,int _marginleft,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf,boolean _checkedstate) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkbox = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _w = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_chkbox = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chkbox.Initialize(ba,"chbSV");
_pnl.setTag(_tag);
// The checkbox is added before the label, so loops that scan a row for its first checkbox find it
// at index 0.
_pnl.AddView((android.view.View)(_chkbox.getObject()),(int) (0),(int) (0),_chkboxsize,_panelheight+_dividersize);
// the checkbox only keeps the checked state of the row
_chkbox.setVisible(__c.False);
// _blockcheckevent is true only while this state is set, so a change made here can be told apart
// from one made by the user.
_blockcheckevent = __c.True;
_chkbox.setChecked(_checkedstate);
_blockcheckevent = __c.False;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setTextColor(_bible._colortext);
_lbl.setTextSize((float) (_textsize));
_lbl.setGravity(_fontalign);
_lbl.setTypeface(_tf.getObject());
_lbl.setColor(__c.Colors.Transparent);
// Label column width, e.g. a 1000 px list with 10 dip equal to 20 px and two columns gives (1000 -
// 40) / 2 = 480.
_w = (int) ((_sv.getWidth()-__c.DipToCurrent((int) (10))*2)/(double)_colslist);
// The label is inset 10 dip inside its cell and is 20 dip narrower than the cell, e.g. 480 - 40 =
// 440 px wide.
_pnl.AddView((android.view.View)(_lbl.getObject()),__c.DipToCurrent((int) (10)),(int) (0),_w-__c.DipToCurrent((int) (10))*2,_panelheight+_dividersize);
_addtosv(_pnl,_panelheight,__c.True,_iscollapsible,_marginleft);
_paintbackground(_pnl,__c.False);
return "";
}
/**
 * Places a panel in the next free column at the current running height, records its scroll offset,
 * advances the row when needed and optionally wires the touch listener and the click listeners.
 */
public String  _addtosv(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _h,boolean _setlistener,boolean _fullrow,int _margin) throws Exception{
int _w = 0;
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
// The height passed in gets the divider added, so every row reserves room for its divider.
_h = _h+_dividersize;
// Cell width, e.g. width 1000, margin 0 and two columns gives 500; the first item lands at left 0
// and the second at 500.
_w = (int) ((_sv.getWidth()-_margin*2)/(double)_colslist);
_col = _col+1;
// _col is already 1-based here, so (_col - 1) * _w is the left edge of the column just taken.
_sv.getPanel().AddView((android.view.View)(_pnl.getObject()),(_col-1)*_w+_margin,_svheight,_w,_h);
_poscurrent = _poscurrent+1;
// remember the scroll offset of this item
_posverse[_poscurrent] = (int) (_svheight-_dividersize*3);
// The running height grows once the last column is filled, or for a full-row item even before
// that; either way the next item starts a new row.
if (_col>=_colslist) { 
_svheight = (int) (_svheight+_pnl.getHeight());
_col = (int) (0);
 }else if(_fullrow) { 
_svheight = (int) (_svheight+_pnl.getHeight());
_col = (int) (0);
 };
// With _setlistener the touch listener is attached, and click and long-click too when a callback
// name is set.
if (_setlistener) { 
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(_pnl.getObject());
_ref.SetOnTouchListener(ba,"pnlSV_Touch");
if (__c.Not(_sub_click.equals(""))) { 
_ref.SetOnClickListener(ba,"pnlSV_Click");};
if (__c.Not(_sub_longclick.equals(""))) { 
_ref.SetOnLongClickListener(ba,"pnlSV_LongClick");};
 };
return "";
}
/**
 * Sets every row's checkbox to the same state and repaints each row, stopping at the first
 * checkbox within a row.
 */
public String  _checkallboxes(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
int _i = 0;
int _j = 0;
// Raised for the whole loop so that setting many boxes is seen as a change made by code.
_blockcheckevent = __c.True;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
{
final int step5 = 1;
final int limit5 = (int) (_sv.getPanel().getNumberOfViews()-1);
// Rows are visited in view order, which is the order they were added, since _addtosv appends each
// row to the scroll panel.
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_pnl.setObject((android.view.ViewGroup)(_sv.getPanel().GetView(_i).getObject()));
{
final int step8 = 1;
final int limit8 = (int) (_pnl.getNumberOfViews()-1);
for (_j = (int) (0) ; (step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8); _j = ((int)(0 + _j + step8)) ) {
if (_ischeckbox(_pnl.GetView(_j))) { 
_chk.setObject((android.widget.CheckBox)(_pnl.GetView(_j).getObject()));
_chk.setChecked(_checked);
_paintbackground(_pnl,__c.False);
// Only the first checkbox of a row is touched; later views of the row are skipped.
if (true) break;
 };
 }
};
 }
};
_blockcheckevent = __c.False;
return "";
}
/**
 * Resets every field to its starting value; the sizes come from density-independent pixels, so a
 * row is twice the 22 dip label height, i.e. 44 dip.
 */
public String  _class_globals() throws Exception{
_backgroundcolor = 0;
_checkedcolor = 0;
_dividercolor = 0;
_extensioncolor = 0;
_filterresult = false;
_textcolor = 0;
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_svheight = 0;
_extensionindex = 0;
_extensionview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_callbackmod = new Object();
_sub_check = "";
_sub_click = "";
_sub_longclick = "";
_sub_paint = "";
_modecheck = false;
_blockcheckevent = false;
_pressedpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_presseddrawable = new Object();
_oldbackground = new Object();
_dividersize = 0;
_colslist = 0;
_col = 0;
_fontalign = 0;
// Holds 180 offsets; _initialize allocates a fresh array of the same size.
_posverse = new int[(int) (5*36)];
;
_poscurrent = 0;
_labelheight = 0;
_labelheight = __c.DipToCurrent((int) (22));
_chkboxsize = 0;
_chkboxsize = __c.DipToCurrent((int) (40));
_panelheight = 0;
_panelheight = (int) (_labelheight*2);
// paint modes passed to the paint callback; extended and checked are added together
_paint_default = 0;
_paint_default = (int) (0);
_paint_extended = 0;
_paint_extended = (int) (1);
_paint_checked = 0;
_paint_checked = (int) (2);
_paint_pressed = 0;
_paint_pressed = (int) (4);
return "";
}
/**
 * Shrinks the row that holds the open extension back by the extension's height, moves its divider
 * to the new bottom, and shifts every later row up by the same amount.
 */
public String  _collapseitem() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _h = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl_1 = null;
if (_extensionindex!=-1) { 
// The height is read before the view is removed so it can be subtracted below, e.g. a 180 px row
// with a 100 px extension ends at 80 px.
_h = (int) (_extensionview.getHeight());
_extensionview.RemoveView();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_sv.getPanel().GetView(_extensionindex).getObject()));
// repaint the background of the collapsed item
_paintbackground(_pnl,__c.False);
_pnl.setHeight((int) (_pnl.getHeight()-_h));
if (_dividersize>0) { 
// the divider is the last view of the panel
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl2.setObject((android.view.ViewGroup)(_pnl.GetView((int) (_pnl.getNumberOfViews()-1)).getObject()));
// With the 80 px example and a 2 px divider, the divider's top moves to 78.
_pnl2.setTop((int) (_pnl.getHeight()-_dividersize));
 };
_svheight = (int) (_svheight-_h);
_sv.getPanel().setHeight(_svheight);
// move the following items up
{
final int step12 = 1;
final int limit12 = (int) (_sv.getPanel().getNumberOfViews()-1);
// Starts right after the collapsed row, so only the rows below it move.
for (_i = (int) (_extensionindex+1) ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12)) ) {
_pnl_1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_1.setObject((android.view.ViewGroup)(_sv.getPanel().GetView(_i).getObject()));
_pnl_1.setTop((int) (_pnl_1.getTop()-_h));
 }
};
_extensionindex = (int) (-1);
 };
// Runs whether or not anything was open, so the extension view is always left as an uninitialized
// wrapper.
_extensionview = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(__c.Null));
return "";
}
/**
 * Returns the offset stored for the given item number; numbers start at 1 and must stay inside the
 * 180-entry array.
 */
public int  _getposverse(int _verse) throws Exception{
if (true) return _posverse[_verse];
return 0;
}
/**
 * Gives the ScrollView width, falling back to the view's own getWidth through reflection when the
 * wrapper reports a negative value; a zero from that call triggers one more read.
 */
public int  _getwidth() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
int _width = 0;
if (_sv.getWidth()<0) { 
// the wrapper reports no valid width yet, read it from the view itself
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(_sv.getObject());
_width = (int) (BA.ObjectToNumber(_ref.RunMethod("getWidth")));
if (_width==0) { 
_width = (int) (BA.ObjectToNumber(_ref.RunMethod("getWidth")));};
 }else {
if (true) return _sv.getWidth();
 };
return _width;
}
/**
 * Must run before any item is added: it binds the list to the given ScrollView, clears it, stores
 * the callback object and click sub name, and sets colors, alignment and column count.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,anywheresoftware.b4a.objects.ScrollViewWrapper _parent,String _callbackname,int _dividerheight,int _colslist,int _background) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
int _iden = 0;
innerInitialize(_ba);
_sv = _parent;
{
final int step3 = -1;
final int limit3 = (int) (0);
// Views are removed from the last index down to 0 so that each removal leaves the indexes still to
// be removed unchanged.
for (int _i = (int) (_sv.getPanel().getNumberOfViews()-1) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_sv.getPanel().RemoveViewAt(_i);
 }
};
_sv.getPanel().setHeight((int) (0));
_svheight = (int) (0);
_callbackmod = _callback;
_sub_click = _callbackname;
// Check mode is set exactly when no click sub name is given.
_modecheck = (_sub_click.equals(""));
_blockcheckevent = __c.False;
_dividersize = _dividerheight;
_dividercolor = __c.Colors.ARGB((int) (128),(int) (200),(int) (200),(int) (200));
_backgroundcolor = __c.Colors.Transparent;
// color of checked items
_checkedcolor = _background;
_extensioncolor = __c.Colors.Transparent;
_extensionindex = (int) (-1);
_extensionview = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(__c.Null));
_textcolor = _bible._colortext;
_fontalign = (int) (__c.Gravity.LEFT+__c.Gravity.CENTER_VERTICAL);
// centered text when there is more than one column
if (_colslist>1) { 
_fontalign = __c.Gravity.CENTER;
 };
// The parameter shadows the field, so the explicit this is needed to store the column count.
this._colslist = _colslist;
_col = (int) (0);
// load the system pressed-state drawable
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The identifier is looked up among the platform's system resources, then the drawable is loaded
// through the app's own resources.
_ref.Target = (Object)(_ref.GetContext(ba));
_ref.Target = _ref.RunMethod("getResources");
_ref.Target = _ref.RunMethod("getSystem");
_iden = (int) (BA.ObjectToNumber(_ref.RunMethod4("getIdentifier",new Object[]{(Object)("list_selector_background_pressed"),(Object)("drawable"),(Object)("android")},new String[]{"java.lang.String","java.lang.String","java.lang.String"})));
_ref.Target = (Object)(_ref.GetContext(ba));
_ref.Target = _ref.RunMethod("getResources");
_presseddrawable = _ref.RunMethod2("getDrawable",BA.NumberToString(_iden),"java.lang.int");
// A new offset array and counter start the item numbering again at 1.
_posverse = new int[(int) (5*36)];
_poscurrent = (int) (0);
return "";
}
/**
 * Compares the exact class name, so only a view whose runtime class is CheckBox itself counts, not
 * a subclass.
 */
public boolean  _ischeckbox(anywheresoftware.b4a.objects.ConcreteViewWrapper _view) throws Exception{
if (true) return __c.GetType(_view.getObject()).equals("android.widget.CheckBox");
return false;
}
/**
 * Works out a paint mode from the extension flag plus the checked flag of the panel's first
 * checkbox, then lets the caller's paint sub use it or sets a background color.
 */
public String  _paintbackground(anywheresoftware.b4a.objects.PanelWrapper _obj,boolean _isextension) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
int _paintmode = 0;
int _i = 0;
_pnl = _obj;
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_paintmode = 0;
_paintmode = _paint_default;
if (_isextension) { 
_paintmode = _paint_extended;};
{
final int step6 = 1;
final int limit6 = (int) (_pnl.getNumberOfViews()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
if (_ischeckbox(_pnl.GetView(_i))) { 
_chk.setObject((android.widget.CheckBox)(_pnl.GetView(_i).getObject()));
if (_chk.getChecked()) { 
_paintmode = _paintmode+_paint_checked;};
if (true) break;
 };
 }
};
// a paint callback of the caller takes over the painting
if (__c.SubExists(ba,_callbackmod,_sub_paint)) { 
__c.CallSubNew3(ba,_callbackmod,_sub_paint,(Object)(_pnl),(Object)(_paintmode));
 }else {
// The switch maps mode 1 to case 0, 2 to case 1 and 3 to case 2; mode 0 falls to default, e.g. a
// checked row that is not an extension sums to 2 and gets the checked color.
switch (BA.switchObjectToInt(_paintmode,_paint_extended,_paint_checked,(_paint_checked+_paint_extended))) {
case 0:
_pnl.setColor(_extensioncolor);
 break;
case 1:
_pnl.setColor(_checkedcolor);
 break;
case 2:
// When the checked color is transparent, an extension that is also checked takes the extension
// color instead.
if (_checkedcolor==__c.Colors.Transparent) { 
_pnl.setColor(_extensioncolor);
 }else {
_pnl.setColor(_checkedcolor);
 };
 break;
default:
_pnl.setColor(_backgroundcolor);
 break;
}
;
 };
return "";
}
/**
 * Makes the clicked row the only checked one: every box is cleared, this row's box is set, and the
 * click sub then gets the panel and its tag.
 */
public boolean  _pnlsv_click(Object _sender) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _i = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(__c.Sender(ba)));
// Clearing all boxes first, then checking one, gives single selection.
_checkallboxes(__c.False);
{
final int step3 = 1;
final int limit3 = (int) (_pnl.getNumberOfViews()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
if (_ischeckbox(_pnl.GetView(_i))) { 
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk.setObject((android.widget.CheckBox)(_pnl.GetView(_i).getObject()));
_chk.setChecked(__c.True);
_paintbackground(_pnl,__c.False);
if (true) break;
 };
 }
};
if (__c.SubExists(ba,_callbackmod,_sub_click)) { 
__c.CallSubNew3(ba,_callbackmod,_sub_click,(Object)(_pnl),_pnl.getTag());
 };
if (true) return __c.True;
return false;
}
/**
 * Shows a pressed highlight on ACTION_DOWN and removes it on the next action that is not a move,
 * such as up or cancel.
 */
public boolean  _pnlsv_touch(Object _sender,int _action,float _x,float _y,Object _event) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A dark gray drawable with a 1 dip corner radius serves as the default pressed look when no paint
// sub exists.
_cd.Initialize(__c.Colors.DarkGray,__c.DipToCurrent((int) (1)));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(__c.Sender(ba)));
// Move events keep the highlight; any other action restores the saved background first, so a new
// down also clears an older press.
if (_action!=android.view.MotionEvent.ACTION_MOVE && _pressedpanel.IsInitialized()) { 
// restore the background of the previously pressed panel
_pressedpanel.setBackground((android.graphics.drawable.Drawable)(_oldbackground));
_pressedpanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(__c.Null));
 };
if (_action==android.view.MotionEvent.ACTION_DOWN) { 
// The current background is saved before it is replaced so the restore step can put it back.
_oldbackground = _pnl.getBackground();
_pressedpanel = _pnl;
if (__c.SubExists(ba,_callbackmod,_sub_paint)) { 
__c.CallSubNew3(ba,_callbackmod,_sub_paint,(Object)(_pnl),(Object)(_paint_pressed));
 }else {
_pressedpanel.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 };
 };
// consume the event only when no click handlers are set
if (true) return _sub_click.equals("") && _sub_longclick.equals("");
return false;
}
/**
 * Only the views are removed; _svheight, _col and the stored offsets keep their values.
 */
public String  _removeallviews() throws Exception{
_sv.getPanel().RemoveAllViews();
return "";
}
/**
 * Collapsing first takes the removed extension out of the scroll panel height.
 */
public String  _resizepanel() throws Exception{
_collapseitem();
// Applied even when nothing was open, so the scroll panel always matches the running height of all
// rows.
_sv.getPanel().setHeight(_svheight);
return "";
}

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
