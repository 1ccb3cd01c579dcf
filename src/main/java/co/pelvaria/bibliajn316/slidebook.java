/*
 * Builds a panel that slides in from the right edge of an activity and lets the user pick a book,
 * chapter and verse, and in memorize mode also a Bible version. _initialize builds every view
 * once, and _show fills three clsbookindex lists from _bible._db and slides the panel in. A book
 * tap refills the chapters and a chapter tap refills the verses. A verse tap calls back
 * <eventname>_Click on the caller's module with a "book-chapter-verse" string, plus "-version"
 * when one is chosen. The selection fields _booksel, _chaptersel, _versesel and _versionsel are
 * shared by every handler, and _hide ends with _out_animationend hiding the panels.
 */
package co.pelvaria.bibliajn316;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator, so events raised by name reach this object through callSub and the
 * sub map in htSubs.
 */
public class slidebook extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static map from sub name to Method, loaded from this class by the first instance that runs
     * innerInitialize and then shared by all later instances.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call creates the BA, and later calls reuse it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "co.pelvaria.bibliajn316.slidebook");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which happens on every call, so each _initialize
        // replaces all view wrappers and resets the selection fields.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", slidebook.class).invoke(this, new Object[]{null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Simple record holding a text, an image and an arbitrary value; Initialize fills empty defaults
  * and sets IsInitialized.
  */
 public static class _actionitembook {
public boolean IsInitialized;
public String Text;
public CanvasWrapper.BitmapWrapper Image;
public Object Value;
public void Initialize() {
IsInitialized = true;
Text = "";
Image = new CanvasWrapper.BitmapWrapper();
Value = new Object();
}
@Override
 public String toString() {
 return BA.TypeToString(this, false);
}}
public Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _mslidepanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbackpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _mfullpanel = null;
public Object _mmodule = null;
public String _meventname = "";
public anywheresoftware.b4a.objects.PanelWrapper _bookbible = null;
public anywheresoftware.b4a.objects.AnimationWrapper _minanimation = null;
public anywheresoftware.b4a.objects.AnimationWrapper _moutanimation = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitulo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbook = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblchapter = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblverse = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllinea = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svbook = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svchapter = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svverse = null;
/**
 * Current selection, rebuilt into the result string; chapter and verse drop back to 1 whenever a
 * higher level changes.
 */
public int _booksel = 0;
public int _chaptersel = 0;
public int _versesel = 0;
public clsbookindex _books = null;
public clsbookindex _chapters = null;
public clsbookindex _verses = null;
/**
 * Four labels for version choices, each laid out as a quarter of the panel width.
 */
public anywheresoftware.b4a.objects.LabelWrapper[] _optversion = null;
/**
 * Either empty or "-" followed by a version name; it is appended as is to the callback string.
 */
public String _versionsel = "";
public boolean _formemorize = false;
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
 * _o is the value of the tapped book entry and becomes the book number. Chapter and verse reset to
 * 1, and the chapter list is rebuilt for that book. The panel then switches to the chapter tab.
 */
public String  _books_click(anywheresoftware.b4a.objects.PanelWrapper _p,Object _o) throws Exception{
_booksel = (int) (BA.ObjectToNumber(_o));
_chaptersel = (int) (1);
_versesel = (int) (1);
_chapters._initialize(ba,this,_svchapter,"chapters_Click",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (3),_bible._checkedcolor);
_chapters._textcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_bible._db._fillchapterindex(_chapters,_booksel,_chaptersel);
_chapters._resizepanel();
_svchapter.ScrollToNow(_chaptersel);
_lbltitulo.setText(BA.ObjectToCharSequence(_bible._db._getbook(_booksel)));
// The verse list still belongs to the earlier chapter, so the verse tab is greyed out and
// _lblverse_click refuses to open it until a chapter is tapped.
_lblverse.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lblverse.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblchapter_click();
return "";
}
/**
 * Sets the chapter from the tapped entry, rebuilds the verse list for book and chapter with verse
 * 1 marked, and moves to the verse tab. The title then reads the book name followed by the chapter
 * number, e.g. "<book> 3".
 */
public String  _chapters_click(anywheresoftware.b4a.objects.PanelWrapper _p,Object _o) throws Exception{
_chaptersel = (int) (BA.ObjectToNumber(_o));
_versesel = (int) (1);
_verses._initialize(ba,this,_svverse,"verses_Click",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (3),_bible._checkedcolor);
_verses._textcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_bible._db._fillverseindex(_verses,_booksel,_chaptersel,_versesel);
_verses._resizepanel();
_svverse.ScrollToNow(_versesel);
_lbltitulo.setText(BA.ObjectToCharSequence(_bible._db._getbook(_booksel)+" "+BA.NumberToString(_chaptersel)));
// The verse tab is re-enabled here before the call below, because _lblverse_click returns at once
// while the tab is disabled.
_lblverse.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_lblverse.setTextColor(_bible._colortext);
_versesel = (int) (1);
_lblverse_click();
return "";
}
/**
 * Creates fresh, uninitialized wrappers and clears the selection. The views only become usable
 * after _initialize has built them.
 */
public String  _class_globals() throws Exception{
_mslidepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mbackpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mfullpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_meventname = "";
_bookbible = new anywheresoftware.b4a.objects.PanelWrapper();
_minanimation = new anywheresoftware.b4a.objects.AnimationWrapper();
_moutanimation = new anywheresoftware.b4a.objects.AnimationWrapper();
_lbltitulo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbook = new anywheresoftware.b4a.objects.LabelWrapper();
_lblchapter = new anywheresoftware.b4a.objects.LabelWrapper();
_lblverse = new anywheresoftware.b4a.objects.LabelWrapper();
_lbllinea = new anywheresoftware.b4a.objects.LabelWrapper();
_svbook = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_svchapter = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_svverse = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_booksel = 0;
_chaptersel = 0;
_versesel = 0;
_books = new clsbookindex();
_chapters = new clsbookindex();
_verses = new clsbookindex();
_optversion = new anywheresoftware.b4a.objects.LabelWrapper[(int) (4)];
{
int d0 = _optversion.length;
for (int i0 = 0;i0 < d0;i0++) {
_optversion[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_versionsel = "";
_formemorize = false;
return "";
}
/**
 * Acts only while the panel is showing. It removes the dim overlay and pins both panels to the
 * open position before the out animation starts, so the slide always begins from the right edge.
 * The panel is actually hidden in _out_animationend.
 */
public String  _hide() throws Exception{
if (_isvisible()) { 
_mfullpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The left edge is the screen width minus the panel width, which right-aligns the panel; for
// example 1080 - 720 = 360.
_mbackpanel.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_mslidepanel.getWidth()));
_mslidepanel.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_mslidepanel.getWidth()));
_moutanimation.Start((android.view.View)(_mslidepanel.getObject()));
 };
return "";
}
/**
 * _width and _topmargin size the slide panel, _titleheight sizes the title row, and _memorize
 * switches on the version row and turns off verse recording.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _parentactivity,Object _module,String _eventname,int _topmargin,int _width,int _titleheight,boolean _memorize) throws Exception{
innerInitialize(_ba);
int _mgback = 0;
anywheresoftware.b4a.objects.Accessibility _s = null;
anywheresoftware.b4a.objects.collections.List _vers = null;
int _b = 0;
_formemorize = _memorize;
_mgback = (int) (0);
// the version selector row takes extra room when picking verses to memorize
if (_formemorize) { 
_mgback = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48));
}
;
_versionsel = "";
_mmodule = _module;
_meventname = _eventname;
// Full-screen grey overlay with alpha 80 that dims the activity; its "mfullPanel" events let a tap
// outside the panel close it.
_mfullpanel.Initialize(ba,"mfullPanel");
_mfullpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (80),(int) (128),(int) (128),(int) (128)));
_mfullpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_parentactivity.AddView((android.view.View)(_mfullpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_s = new anywheresoftware.b4a.objects.Accessibility();
_s.SetContentDescription((android.view.View)(_mfullpanel.getObject()),BA.ObjectToCharSequence("Libros"));
_mslidepanel.Initialize(ba,"mSlidePanel");
// The in slide runs from x = 100%x, just off screen, to 100%x - width over 70 ms. The out slide is
// its reverse over 80 ms, and its "Out" prefix raises the end event handled by _out_animationend.
_minanimation.InitializeTranslate(ba,"",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(float) (0),(float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_width),(float) (0));
_minanimation.setDuration((long) (70));
_moutanimation.InitializeTranslate(ba,"Out",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_width,(float) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(float) (0));
_moutanimation.setDuration((long) (80));
// The slide panel is added at left 0 and spans from the top margin to the bottom of the screen;
// _show and _hide move it to the right edge.
_parentactivity.AddView((android.view.View)(_mslidepanel.getObject()),(int) (0),_topmargin,_width,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_topmargin);
_mbackpanel.Initialize(ba,"mBackPanel");
_mbackpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Transparent full-screen panel parked one screen width to the left; _show and _hide move it with
// the slide panel and set its z-order.
_parentactivity.AddView((android.view.View)(_mbackpanel.getObject()),(int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_bookbible.Initialize(ba,"");
_bookbible.setColor(_bible._colorback);
// _bookbible fills the slide panel, and its width and height come from the size given to AddView,
// so the layout math below follows _width.
_mslidepanel.AddView((android.view.View)(_bookbible.getObject()),(int) (0),(int) (0),_mslidepanel.getWidth(),_mslidepanel.getHeight());
_mslidepanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbltitulo.Initialize(ba,"");
_bookbible.AddView((android.view.View)(_lbltitulo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0),_bookbible.getWidth(),_titleheight);
_lbltitulo.setText(BA.ObjectToCharSequence(_bible._sbook));
_lbltitulo.setTextSize((float) (20));
_lbltitulo.setTextColor(_bible._colortext);
_lbltitulo.setTypeface((android.graphics.Typeface)(_bible._font.getObject()));
_lbltitulo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lblbook.Initialize(ba,"lblBook");
_lblchapter.Initialize(ba,"lblChapter");
_lblverse.Initialize(ba,"lblVerse");
_lbllinea.Initialize(ba,"");
// Three tabs, each a third of the width, share a 48 dip row below the title and the optional
// version row. With width 720 they sit at x = 0, 240 and 480.
_bookbible.AddView((android.view.View)(_lblbook.getObject()),(int) (0),_titleheight+_mgback,(int) (_bookbible.getWidth()/(double)3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_lblbook.setText(BA.ObjectToCharSequence(_bible._loc._localize("book")));
_lblbook.setTextSize((float) (16));
_lblbook.setColor(_bible._colorback);
_lblbook.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lblbook.setTextColor(_bible._colortext);
_lblbook.setTypeface((android.graphics.Typeface)(_bible._font.getObject()));
_bookbible.AddView((android.view.View)(_lblchapter.getObject()),(int) ((_bookbible.getWidth()/(double)3)*1),_titleheight+_mgback,(int) (_bookbible.getWidth()/(double)3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_lblchapter.setText(BA.ObjectToCharSequence(_bible._loc._localize("chapter")));
_lblchapter.setTextSize((float) (16));
_lblchapter.setColor(_bible._colorback);
_lblchapter.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lblchapter.setTextColor(_bible._colortext);
_lblchapter.setTypeface((android.graphics.Typeface)(_bible._font.getObject()));
_bookbible.AddView((android.view.View)(_lblverse.getObject()),(int) ((_bookbible.getWidth()/(double)3)*2),_titleheight+_mgback,(int) (_bookbible.getWidth()/(double)3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_lblverse.setText(BA.ObjectToCharSequence(_bible._loc._localize("verse")));
_lblverse.setTextSize((float) (16));
_lblverse.setColor(_bible._colorback);
_lblverse.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lblverse.setTextColor(_bible._colortext);
_lblverse.setTypeface((android.graphics.Typeface)(_bible._font.getObject()));
_vers = new anywheresoftware.b4a.objects.collections.List();
// Only in memorize mode, one label is added per version returned by _fillallversions. Each is a
// quarter of the width less a 4 dip gap and is inset by 2 dip, so with width 720 label b sits at
// 180·b + 2 and is 176 wide.
if (_formemorize) { 
_bible._dbgral._fillallversions(_vers);
{
final int step53 = 1;
final int limit53 = (int) (_vers.getSize()-1);
for (_b = (int) (0); (step53 > 0 && _b <= limit53) || (step53 < 0 && _b >= limit53); _b = ((int)(0 + _b + step53))) {
_optversion[_b].Initialize(ba,"optBooks");
_bookbible.AddView((android.view.View)(_optversion[_b].getObject()),(int) ((_bookbible.getWidth()/(double)4)*_b+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),_titleheight,(int) ((_bookbible.getWidth()/(double)4)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_optversion[_b].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_optversion[_b].setText(BA.ObjectToCharSequence(_vers.Get(_b)));
_optversion[_b].setTextColor(_bible._colortext);
_optversion[_b].setTextSize(_bible._textsize3);
_optversion[_b].setTypeface((android.graphics.Typeface)(_bible._font.getObject()));
_optversion[_b].setColor(_bible._colorback);
// The index stored as the tag is how _optbooks_click knows which label was tapped.
_optversion[_b].setTag(_b);
// The current Bible version is pre-highlighted and preselected, so the result carries it even if
// no version is tapped.
if ((_bible._biblecurrentname).equals(_optversion[_b].getText())) { 
_optversion[_b].setColor(_bible._checkedcolor);
_versionsel = "-"+_bible._biblecurrentname;
 };
 }
};
 };
// A 2 dip underline, one tab wide, placed 42 dip below the tab top; each tab click moves its left
// edge under that tab.
_bookbible.AddView((android.view.View)(_lbllinea.getObject()),(int) (0),_lblbook.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)),(int) (_bookbible.getWidth()/(double)3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_lbllinea.setColor(_bible._checkedcolor);
// The three scroll views are stacked in the same spot, and the tab handlers keep exactly one of
// them visible.
_svbook.Initialize(ba,_bookbible.getHeight());
_svbook.setColor(_bible._colorback);
_svchapter.Initialize(ba,_bookbible.getHeight());
_svchapter.setColor(_bible._colorback);
_svverse.Initialize(ba,_bookbible.getHeight());
_svverse.setColor(_bible._colorback);
// Each list starts 45 dip below the tab row top and uses the remaining height. For example, with
// height 1000, title 56, 45 dip = 45 and _mgback 0, it is 899 tall starting at 101.
_bookbible.AddView((android.view.View)(_svbook.getObject()),(int) (0),_titleheight+_mgback+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),_bookbible.getWidth(),_bookbible.getHeight()-_titleheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))-_mgback);
_bookbible.AddView((android.view.View)(_svchapter.getObject()),(int) (0),_titleheight+_mgback+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),_bookbible.getWidth(),_bookbible.getHeight()-_titleheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))-_mgback);
_bookbible.AddView((android.view.View)(_svverse.getObject()),(int) (0),_titleheight+_mgback+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),_bookbible.getWidth(),_bookbible.getHeight()-_titleheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))-_mgback);
_svchapter.setVisible(anywheresoftware.b4a.keywords.Common.False);
_svverse.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * The slide panel's visibility is the open state that _show and _hide check, so a repeated show or
 * hide is ignored.
 */
public boolean  _isvisible() throws Exception{
return _mslidepanel.getVisible();
}
/**
 * Moves the underline under the book tab and shows only the book list.
 */
public String  _lblbook_click() throws Exception{
_lbllinea.setLeft(_lblbook.getLeft());
_svbook.setVisible(anywheresoftware.b4a.keywords.Common.True);
_svchapter.setVisible(anywheresoftware.b4a.keywords.Common.False);
_svverse.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Moves the underline under the chapter tab and shows only the chapter list.
 */
public String  _lblchapter_click() throws Exception{
_lbllinea.setLeft(_lblchapter.getLeft());
_svbook.setVisible(anywheresoftware.b4a.keywords.Common.False);
_svchapter.setVisible(anywheresoftware.b4a.keywords.Common.True);
_svverse.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _lblverse_click() throws Exception{
// Stays on the current tab while the verse tab is disabled, which is the state after a book tap
// and before a chapter tap.
if (_lblverse.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_lbllinea.setLeft(_lblverse.getLeft());
_svbook.setVisible(anywheresoftware.b4a.keywords.Common.False);
_svchapter.setVisible(anywheresoftware.b4a.keywords.Common.False);
_svverse.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Rebuilds all three lists from the stored selection, passing each fill method the entry to mark,
 * and scrolls each list to that entry. Book positions are looked up by the book id from
 * _getbookid, while chapter and verse positions use the numbers themselves.
 */
public String  _loadbookbible() throws Exception{
_books._initialize(ba,this,_svbook,"books_Click",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (1),_bible._checkedcolor);
_books._textcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_books._extensioncolor = anywheresoftware.b4a.keywords.Common.Colors.Red;
_bible._db._fillbookindex(_books,_booksel);
_books._resizepanel();
_svbook.ScrollToNow(_books._getposverse(_bible._db._getbookid(_booksel)));
_chapters._initialize(ba,this,_svchapter,"chapters_Click",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (3),_bible._checkedcolor);
_chapters._textcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_bible._db._fillchapterindex(_chapters,_booksel,_chaptersel);
_chapters._resizepanel();
_svchapter.ScrollToNow(_chapters._getposverse(_chaptersel));
_verses._initialize(ba,this,_svverse,"verses_Click",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (3),_bible._checkedcolor);
_verses._textcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_bible._db._fillverseindex(_verses,_booksel,_chaptersel,_versesel);
_verses._resizepanel();
_svverse.ScrollToNow(_verses._getposverse(_versesel));
return "";
}
public String  _mbackpanel_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * A tap on the dim overlay closes the panel without sending a callback.
 */
public String  _mfullpanel_click() throws Exception{
_hide();
return "";
}
/**
 * The result is built from the stored selection and does not use the arguments. With _booksel 43,
 * chapter 3, verse 16 and _versionsel "-V1", an event name of "Pick" calls
 * Pick_Click("43-3-16-V1") if that sub exists in the module, and otherwise nothing is sent.
 */
public String  _mlistview_itemclick(int _position,Object _value) throws Exception{
String _s = "";
String _es = "";
_hide();
_s = BA.NumberToString(_booksel)+"-"+BA.NumberToString(_chaptersel)+"-"+BA.NumberToString(_versesel)+_versionsel;
_es = _meventname+"_Click";
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,_es)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mmodule,_es,(Object)(_s));
 };
return "";
}
/**
 * Sender gives the tapped version label and its tag gives its index. Every label is reset to the
 * background color and then only the tapped one is highlighted, which keeps a single choice.
 */
public String  _optbooks_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _o = null;
int _n = 0;
int _b = 0;
_o = new anywheresoftware.b4a.objects.LabelWrapper();
_o = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_n = (int) (BA.ObjectToNumber(_o.getTag()));
_versionsel = "-"+_o.getText();
{
final int step4 = 1;
final int limit4 = (int) (_optversion.length-1);
for (_b = (int) (0); (step4 > 0 && _b <= limit4) || (step4 < 0 && _b >= limit4); _b = ((int)(0 + _b + step4))) {
_optversion[_b].setColor(_bible._colorback);
 }
};
_optversion[_n].setColor(_bible._checkedcolor);
return "";
}
/**
 * Runs after the out slide and hides the panel. It then moves both panels behind the other
 * activity views so they stop covering the screen.
 */
public String  _out_animationend() throws Exception{
_mslidepanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_mbackpanel.SendToBack();
_mslidepanel.SendToBack();
return "";
}
/**
 * Acts only while the panel is hidden. It stores the requested selection, rebuilds the lists,
 * opens on the book tab and resets the title. Overlay, back panel and slide panel are brought to
 * the front in that order, which leaves the slide panel on top. The lists are scrolled again after
 * the animation starts.
 */
public String  _show(int _booknum,int _chapternum,int _versenum) throws Exception{
if (_isvisible()==anywheresoftware.b4a.keywords.Common.False) { 
_booksel = _booknum;
_chaptersel = _chapternum;
_versesel = _versenum;
_lblverse.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_lblverse.setTextColor(_bible._colortext);
_loadbookbible();
_lblbook_click();
_lbltitulo.setText(BA.ObjectToCharSequence(_bible._sbook));
_mfullpanel.BringToFront();
_mfullpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_mbackpanel.BringToFront();
_mslidepanel.BringToFront();
_mbackpanel.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_mslidepanel.getWidth()));
_mslidepanel.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_mslidepanel.getWidth()));
_mslidepanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_minanimation.Start((android.view.View)(_mslidepanel.getObject()));
_svbook.ScrollToNow(_books._getposverse(_bible._db._getbookid(_booksel)));
_svchapter.ScrollToNow(_chapters._getposverse(_chaptersel));
_svverse.ScrollToNow(_verses._getposverse(_versesel));
 };
return "";
}
/**
 * The verse number comes from the tapped entry. Outside memorize mode it is first recorded through
 * _insertverse, and in both modes the result is then sent through _mlistview_itemclick.
 */
public String  _verses_click(anywheresoftware.b4a.objects.PanelWrapper _p,Object _o) throws Exception{
_versesel = (int) (BA.ObjectToNumber(_o));
if (_formemorize==anywheresoftware.b4a.keywords.Common.False) { 
_bible._dbgral._insertverse(_booksel,_chaptersel,_versesel);
 };
_mlistview_itemclick((int) (BA.ObjectToNumber(_o)),_o);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
