/*
 * Builds a vertical list of row panels inside a ScrollView's inner panel and tracks which rows are
 * checked or bookmarked. Each add measures its labels, places the panel at the running height
 * _svheight and stores an _itemdata with that Top. This keeps the order of _items, the row offsets
 * and the total height in step; _resizepanel then applies the height to the scroll panel. Taps
 * arrive in _pnlitem_click, which finds the row by its panel, toggles it when the list is
 * checkable, keeps _ischecked current and calls the owner's named sub. Verse lookups compare tags
 * as strings, and the join methods turn checked rows into strings.
 */
package co.pelvaria.bibliajn316;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Lays out one row panel per item in a ScrollView: verses, search results, history, favorites and
 * verses to memorize. A tap checks or unchecks the row (when the list is checkable) and raises the
 * click callback with (panel, tag); a long press raises the long-click callback.
 */
public class clslist extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by all instances, loaded from the class on the first initialization
     * only.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created once per instance, but class_globals is raised on every call. That resets
     * all fields, which is why _initialize assigns its values after calling this.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "co.pelvaria.bibliajn316.clslist");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * One row: its tag, its texts, its place in the scroll panel and its state.
     */
    public static class _itemdata {
public boolean IsInitialized;
public Object Tag;
public String Text;
public String Prefix;
public int Top;
public boolean Checked;
public boolean Bookmarked;
public anywheresoftware.b4a.objects.PanelWrapper Panel;
public anywheresoftware.b4a.objects.LabelWrapper Label;
public anywheresoftware.b4a.objects.PanelWrapper Mark;
public void Initialize() {
IsInitialized = true;
Tag = new Object();
Text = "";
Prefix = "";
Top = 0;
Checked = false;
Bookmarked = false;
Panel = new anywheresoftware.b4a.objects.PanelWrapper();
Label = new anywheresoftware.b4a.objects.LabelWrapper();
Mark = new anywheresoftware.b4a.objects.PanelWrapper();
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}}
public anywheresoftware.b4a.keywords.Common __c = null;
public int _backgroundcolor = 0;
public int _extensioncolor = 0;
public int _textcolor = 0;
public int _textsize = 0;
/**
 * Number of rows whose Checked is true. Only _setchecked changes it, apart from the reset to 0 in
 * _removeallviews.
 */
public int _ischecked = 0;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
/**
 * The bottom of the last row: where the next row goes and the sum of all row heights.
 */
public int _svheight = 0;
public Object _callbackmod = null;
public String _sub_click = "";
public String _sub_longclick = "";
public int _dividersize = 0;
public boolean _checkable = false;
public boolean _showbookmarks = false;
public boolean _showprefix = false;
/**
 * _itemdata entries in display order, so index order is also ascending Top.
 */
public anywheresoftware.b4a.objects.collections.List _items = null;
public co.pelvaria.bibliajn316.bible _bible = null;
public String  _class_globals() throws Exception{
_backgroundcolor = 0;
_extensioncolor = 0;
_textcolor = 0;
_textsize = 0;
_ischecked = 0;
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_svheight = 0;
_callbackmod = new Object();
_sub_click = "";
_sub_longclick = "";
_dividersize = 0;
_checkable = false;
_showbookmarks = false;
_showprefix = false;
_items = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * _checkable: a tap checks the row. _showbookmarks: bookmarked rows carry a mark. _showprefix: the
 * prefix (the verse number) is written before the text.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _callback,anywheresoftware.b4a.objects.ScrollViewWrapper _parent,String _eventname,String _clicksub,String _longclicksub,int _dividerheight,boolean _checkrows,boolean _bookmarks,boolean _prefix) throws Exception{
innerInitialize(_ba);
_sv = _parent;
_callbackmod = _callback;
_sub_click = _clicksub;
_sub_longclick = _longclicksub;
_dividersize = _dividerheight;
_checkable = _checkrows;
_showbookmarks = _bookmarks;
_showprefix = _prefix;
// Defaults only. Owners may overwrite these fields after _initialize; _additem and _paintitem read
// them when they run.
_backgroundcolor = __c.Colors.Transparent;
_extensioncolor = __c.Colors.Transparent;
_textcolor = _bible._colortext;
_textsize = _bible._fontsizeverse;
// Starts with an empty panel and a zero count, even if the ScrollView already held rows.
_removeallviews();
return "";
}
/**
 * Empties the list again after its scroll view was moved or resized.
 */
public String  _reinitialize() throws Exception{
_removeallviews();
return "";
}
public String  _removeallviews() throws Exception{
_sv.getPanel().RemoveAllViews();
_sv.getPanel().setHeight((int) (0));
_svheight = (int) (0);
// Initialize gives the List a fresh empty backing list, dropping the old rows.
_items.Initialize();
_ischecked = (int) (0);
return "";
}
/**
 * A row with the text and, when it is not empty, a second line in a smaller size: above the text
 * when _secondontop is True (the version's name over its verse), below it otherwise (a date).
 */
public String  _additemlist(Object _tag,String _text,String _secondline,String _prefix,boolean _bookmarked,boolean _secondontop) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
String _shown = "";
_shown = _text;
// The label shows prefix plus text, but the row keeps the two apart so _joinchecked can use either
// one.
if (_showprefix) { 
_shown = _prefix+_text;};
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
// An empty second line leaves _lbl2 uninitialized; _additem tests that to skip it, and
// _secondontop is passed as False.
if ((_secondline).equals("")) { 
_additem(_tag,_text,_prefix,_shown,_lbl2,__c.False,_bookmarked);
 }else {
_lbl2.Initialize(ba,"");
_lbl2.setText(BA.ObjectToCharSequence(_secondline));
// Four points below the main text size: for example, 18 gives 14.
_lbl2.setTextSize((float) (_textsize-4));
_lbl2.setTextColor(__c.Colors.Gray);
_lbl2.setTypeface((android.graphics.Typeface)(_bible._font.getObject()));
_additem(_tag,_text,_prefix,_shown,_lbl2,_secondontop,_bookmarked);
 };
return "";
}
/**
 * A verse to memorize: the reference on top, the text, then the date and the level.
 */
public String  _additemverse(String _id,String _text,String _date,String _reference,int _level) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2.Initialize(ba,"");
_lbl2.setText(BA.ObjectToCharSequence(_reference));
_lbl2.setTextSize((float) (_textsize-2));
_lbl2.setTextColor(_bible._checkedcolor);
_lbl2.setTypeface((android.graphics.Typeface)(_bible._font.getObject()));
// Shows the verse, a line break, then the date, three spaces and the localized level, for example
// "…\r\n03/02   Level 2". The reference sits above it in the checked colour, with an empty prefix
// and no bookmark.
_additem((Object)(_id),_text,"",_text+__c.CRLF+_date+"   "+_bible._loc._localize("level")+" "+BA.NumberToString(_level),_lbl2,__c.True,__c.False);
return "";
}
/**
 * Adds the row panel under the last one. Its height is the measured height of its texts.
 */
public String  _additem(Object _tag,String _text,String _prefix,String _shown,anywheresoftware.b4a.objects.LabelWrapper _lbl2,boolean _secondontop,boolean _bookmarked) throws Exception{
_itemdata _it = null;
int _w = 0;
int _h = 0;
int _h2 = 0;
int _top = 0;
_it = new _itemdata();
_it.Initialize();
_it.Tag = _tag;
_it.Text = _text;
_it.Prefix = _prefix;
_it.Top = _svheight;
_it.Bookmarked = _bookmarked;
// Labels start 10 dip in and are 15 dip narrower than the ScrollView, so 5 dip stay free on the
// right.
_w = (int) (_sv.getWidth()-__c.DipToCurrent((int) (15)));
_it.Panel.Initialize(ba,"pnlItem");
_it.Panel.setTag(_tag);
// The panel and labels start at 10 dip high; their real heights are set once the texts are
// measured.
_sv.getPanel().AddView((android.view.View)(_it.Panel.getObject()),(int) (0),_svheight,_sv.getWidth(),__c.DipToCurrent((int) (10)));
_it.Label.Initialize(ba,"");
_it.Label.setText(BA.ObjectToCharSequence(_shown));
_it.Label.setTextSize((float) (_textsize));
_it.Label.setTextColor(_textcolor);
_it.Label.setTypeface((android.graphics.Typeface)(_bible._font.getObject()));
_it.Panel.AddView((android.view.View)(_it.Label.getObject()),__c.DipToCurrent((int) (10)),(int) (0),_w,__c.DipToCurrent((int) (10)));
// The height is measured at the label's current width, size and font, so the label has to be added
// and styled before this call.
_h = _bible._stutils.MeasureMultilineTextHeight((android.widget.TextView)(_it.Label.getObject()),BA.ObjectToCharSequence(_shown));
_h2 = (int) (0);
if (_lbl2.IsInitialized()) { 
_it.Panel.AddView((android.view.View)(_lbl2.getObject()),__c.DipToCurrent((int) (10)),(int) (0),_w,__c.DipToCurrent((int) (10)));
_h2 = _bible._stutils.MeasureMultilineTextHeight((android.widget.TextView)(_lbl2.getObject()),BA.ObjectToCharSequence(_lbl2.getText()));
_lbl2.setHeight(_h2);
 };
// Stacking, at density 3 where 4 dip is 12 px: a second line of 30 px on top goes at 12, text of
// 60 px at 42, and the content ends at 102 + 12 = 114. A 3 px divider makes the panel 117.
_top = __c.DipToCurrent((int) (4));
if (_secondontop) { 
_lbl2.setTop(_top);
_top = (int) (_top+_h2);
 };
_it.Label.setTop(_top);
_it.Label.setHeight(_h);
_top = (int) (_top+_h);
if (_lbl2.IsInitialized() && __c.Not(_secondontop)) { 
_lbl2.setTop(_top);
_top = (int) (_top+_h2);
 };
_top = (int) (_top+__c.DipToCurrent((int) (4)));
_it.Panel.setHeight((int) (_top+_dividersize));
_it.Mark.Initialize(ba,"");
// The mark is a 5 dip strip on the left, as tall as the content but not the divider.
_it.Panel.AddView((android.view.View)(_it.Mark.getObject()),(int) (0),(int) (0),__c.DipToCurrent((int) (5)),_top);
if (_dividersize>0) { 
anywheresoftware.b4a.objects.PanelWrapper _div = null;
_div = new anywheresoftware.b4a.objects.PanelWrapper();
_div.Initialize(ba,"");
_div.setColor(__c.Colors.ARGB((int) (128),(int) (200),(int) (200),(int) (200)));
// The divider is drawn inside the panel, under the content, in half-transparent light grey.
_it.Panel.AddView((android.view.View)(_div.getObject()),(int) (0),_top,_sv.getWidth(),_dividersize);
 };
// _svheight grows by the whole panel, divider included, so the next row starts right below it.
_svheight = (int) (_svheight+_it.Panel.getHeight());
_items.Add((Object)(_it));
// A new row is unchecked, so painting gives it the background colour and the normal text colour.
_paintitem(_it);
return "";
}
/**
 * A checked row takes the extension colour and its text the checked colour; a bookmarked row
 * carries a mark on its left.
 */
public String  _paintitem(_itemdata _it) throws Exception{
// The check decides the panel and text colours; the mark is handled separately below.
if (_it.Checked) { 
_it.Panel.setColor(_extensioncolor);
_it.Label.setTextColor(_bible._checkedcolor);
 }else {
_it.Panel.setColor(_backgroundcolor);
_it.Label.setTextColor(_textcolor);
 };
// Bookmarked is stored either way, but the mark is drawn only when the list was set up with
// _showbookmarks.
if (_it.Bookmarked && _showbookmarks) { 
_it.Mark.setColor(_bible._checkedcolor);
 }else {
_it.Mark.setColor(__c.Colors.Transparent);
 };
return "";
}
public String  _resizepanel(int _extra) throws Exception{
// _extra pixels of empty space are added below the last row.
_sv.getPanel().setHeight((int) (_svheight+_extra));
return "";
}
/**
 * The row whose tag is the given verse number, or null.
 */
public _itemdata  _itemof(int _verse) throws Exception{
int _i = 0;
_itemdata _it = null;
{
final int step1 = 1;
final int limit1 = (int) (_items.getSize()-1);
// Linear scan that returns the first match. Tags are compared as strings, so tag 5 matches verse
// 5, but a tag "05" would not.
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
_it = (_itemdata)(_items.Get(_i));
if (BA.ObjectToString(_it.Tag).equals(BA.NumberToString(_verse))) { 
if (true) return _it;};
 }
};
// Also null for an empty list, where the loop limit is -1.
return null;
}
/**
 * The scroll offset of the row of verse _verse; 0 when there is no such row.
 */
public int  _getposverse(int _verse) throws Exception{
_itemdata _it = null;
_it = _itemof(_verse);
if (_it==null) { 
if (true) return (int) (0);};
// Returns the row's Top within the scroll panel, which can be passed to a scroll call directly.
return _it.Top;
}
/**
 * The verse of the row shown at scroll offset _offset.
 */
public int  _getversepos(int _offset) throws Exception{
int _i = 0;
int _verse = 0;
_itemdata _it = null;
// Starts at 1, so an empty list or an offset above every row gives verse 1. Keeps the last row
// whose Top is not past the offset: rows at 0, 100 and 250 with tags 1, 2 and 3 and offset 120
// give 2. Tags are converted to numbers, so they must be numeric.
_verse = (int) (1);
{
final int step2 = 1;
final int limit2 = (int) (_items.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_it = (_itemdata)(_items.Get(_i));
if (_it.Top>_offset) { 
if (true) break;};
_verse = (int)(BA.ObjectToNumber(_it.Tag));
 }
};
return _verse;
}
public String  _setchecked(_itemdata _it,boolean _checked) throws Exception{
// _ischecked changes only on a real change, so setting a row to its current state leaves the count
// correct. The row is repainted either way.
if (_it.Checked!=_checked) { 
_it.Checked = _checked;
if (_checked) { 
_ischecked = (int) (_ischecked+1);
 }else {
_ischecked = (int) (_ischecked-1);
 };
 };
_paintitem(_it);
return "";
}
public String  _checkedall(boolean _checked) throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (_items.getSize()-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
// Each row goes through _setchecked, so the count ends at the list size or at 0.
_setchecked((_itemdata)(_items.Get(_i)),_checked);
 }
};
return "";
}
public String  _checkedat(boolean _checked,int _verse) throws Exception{
_itemdata _it = null;
_it = _itemof(_verse);
// A verse with no row is ignored.
if (_it!=null) { 
_setchecked(_it,_checked);};
return "";
}
/**
 * What the checked rows hold: field 0 their tags joined by "-", 1 their prefixed texts joined by
 * line breaks, 2 their texts joined by spaces, 3 their prefixes without the ". " joined by ",".
 */
public String  _joinchecked(int _field) throws Exception{
StringBuilder _sb = null;
String _sep = "";
int _i = 0;
_itemdata _it = null;
String _s = "";
_sb = new StringBuilder();
_sep = "";
{
final int step3 = 1;
final int limit3 = (int) (_items.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_it = (_itemdata)(_items.Get(_i));
// Rows are taken in list order, not in the order they were checked.
if (_it.Checked) { 
switch (_field) {
case 0:
_s = BA.ObjectToString(_it.Tag);
_sep = "-";
 break;
case 1:
_s = _it.Prefix+_it.Text;
_sep = __c.CRLF;
 break;
case 2:
_s = _it.Text;
_sep = " ";
 break;
default:
// Prefix "12. " becomes "12": every dot is removed, then the spaces are trimmed.
_s = _it.Prefix.replace(".","").trim();
_sep = ",";
 break;
}
;
// The separator goes before every value except the first, so one checked row gives just its value
// and none gives "".
if (_sb.length()>0) { 
_sb.append(_sep);};
_sb.append(_s);
 };
 }
};
return _sb.toString();
}
public String  _getversesmark() throws Exception{
return _joinchecked((int) (0));
}
public String  _getversescopy() throws Exception{
return _joinchecked((int) (1));
}
/**
 * "text_verse numbers", as _btnimage_click splits it.
 */
public String  _getversesshared() throws Exception{
// Example: checked rows with texts A and B and prefixes "3. " and "4. " give "A B_3,4".
return _joinchecked((int) (2))+"_"+_joinchecked((int) (3));
}
public String  _markchecked(boolean _bookmarked) throws Exception{
int _i = 0;
_itemdata _it = null;
{
final int step1 = 1;
final int limit1 = (int) (_items.getSize()-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
_it = (_itemdata)(_items.Get(_i));
// Only checked rows change; their Checked state stays as it is.
if (_it.Checked) { 
_it.Bookmarked = _bookmarked;
_paintitem(_it);
 };
 }
};
return "";
}
public String  _setversesbookmark() throws Exception{
return _markchecked(__c.True);
}
public String  _deleteversesbookmark() throws Exception{
return _markchecked(__c.False);
}
public boolean  _getversesbookmarkat(int _verse) throws Exception{
_itemdata _it = null;
_it = _itemof(_verse);
// False both for an unmarked row and for a verse that has no row.
return _it!=null && _it.Bookmarked;
}
public String  _marksat(int _verse,boolean _bookmarked) throws Exception{
_itemdata _it = null;
_it = _itemof(_verse);
if (_it!=null) { 
_it.Bookmarked = _bookmarked;
_paintitem(_it);
 };
return "";
}
public String  _setversesbookmarkat(int _verse) throws Exception{
return _marksat(_verse,__c.True);
}
public String  _deleteversesbookmarkat(int _verse) throws Exception{
return _marksat(_verse,__c.False);
}
public _itemdata  _itemofpanel(Object _panel) throws Exception{
int _i = 0;
_itemdata _it = null;
{
final int step1 = 1;
final int limit1 = (int) (_items.getSize()-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
_it = (_itemdata)(_items.Get(_i));
// Matched by identity with the underlying view, which is what Sender returns for the tapped panel.
if (_it.Panel.getObject()==_panel) { 
if (true) return _it;};
 }
};
return null;
}
public String  _pnlitem_click() throws Exception{
_itemdata _it = null;
// The sender is a panel created by _additem under the event name pnlItem, so the lookup finds its
// row.
_it = _itemofpanel(__c.Sender(ba));
// The check is toggled before the callback, so the owner sees the new state and the updated
// _ischecked.
if (_checkable) { 
_setchecked(_it,__c.Not(_it.Checked));};
// The owner's sub is called only if it exists; it receives the row's panel and its tag.
if (__c.SubExists(ba,_callbackmod,_sub_click)) { 
__c.CallSubNew3(ba,_callbackmod,_sub_click,(Object)(_it.Panel),_it.Tag);};
return "";
}
public String  _pnlitem_longclick() throws Exception{
_itemdata _it = null;
_it = _itemofpanel(__c.Sender(ba));
if (__c.SubExists(ba,_callbackmod,_sub_longclick)) { 
__c.CallSubNew3(ba,_callbackmod,_sub_longclick,(Object)(_it.Panel),_it.Tag);};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
