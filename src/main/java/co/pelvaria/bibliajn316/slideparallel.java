/*
 * Shows one verse, with a list of its related verses, in a panel that slides in over a translucent
 * full-screen overlay, and lets the user step to the previous or next verse. _initialize builds
 * the views once, and _show takes a verse number while book and chapter come from _bible. _book,
 * _chapter, _verse, _maxchapter, _maxverse and _sbook hold the current position, and the two arrow
 * handlers move it across chapter and book boundaries. Each move and each show calls
 * _loadbookbible, which queries _bible._db and _bible._dbgral and then lays out the labels and
 * list. _hide starts the "Out" animation, and _out_animationend then hides the panel.
 */
package co.pelvaria.bibliajn316;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;

import java.lang.reflect.Method;
import java.util.HashMap;

public class slideparallel
        extends B4AClass.ImplB4AClass
        implements BA.SubDelegator {

    /**
     * Static, so every instance shares it; it is filled from the class's methods by the first
     * innerInitialize and reused after that.
     */
    private static HashMap<String, Method> htSubs;

    public Common __c = null;

    public PanelWrapper _mslidepanel = null;
    public PanelWrapper _mfullpanel = null;
    public Object _mmodule = null;
    public String _meventname = "";
    public PanelWrapper _bookbible = null;
    public PanelWrapper _btnmenu = null;

    /**
     * Creates this instance's BA only once, but runs _class_globals on every call, so each
     * _initialize replaces all view wrappers and resets the position to zero.
     */
    private void innerInitialize(BA ba1) throws Exception {
        if (ba == null) {
            ba = new BA(ba1, this, htSubs, "co.pelvaria.bibliajn316.slideparallel");
            if (htSubs == null) {
                ba.loadHtSubs(getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode the globals method is called by reflection; otherwise it is raised as the
        // "class_globals" event.
        if (BA.isShellModeRuntimeCheck(ba))
            getClass().getMethod("_class_globals", slideparallel.class)
                    .invoke(this, new Object[]{null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public AnimationWrapper _minanimation = null;
    public AnimationWrapper _moutanimation = null;
    public ScrollViewWrapper _svversion = null;
    public clslist _lstverses = null;
    /**
     * Current book, chapter and verse; _maxchapter and _maxverse are the bounds the arrow buttons
     * use to wrap.
     */
    public int _book = 0;
    public int _chapter = 0;
    public int _verse = 0;
    public int _maxchapter = 0;
    public int _maxverse = 0;
    /**
     * Header prefix of book name and chapter, e.g. "Name 3", to which _loadbookbible appends
     * ":verse".
     */
    public String _sbook = "";
    public LabelWrapper _lblversiculo = null;
    public LabelWrapper _lbltexto = null;
    public PanelWrapper _pnldiv = null;
    /**
     * Reused as a scratch drawable for three icons; each icon is set as a button background before
     * the next bitmap is loaded.
     */
    public BitmapDrawable _imgmenu = null;
    public ButtonWrapper _btnnextverse = null;
    public ButtonWrapper _btnlastverse = null;
    public main _main = null;
    public bible _bible = null;
    public about _about = null;
    public bookmark _bookmark = null;
    public createimage _createimage = null;
    public history _history = null;
    public memorized _memorized = null;
    public playbooks _playbooks = null;
    public search _search = null;
    public settings _settings = null;
    public shareimage1 _shareimage1 = null;
    public shareimage2 _shareimage2 = null;
    public shareimage3 _shareimage3 = null;
    public starter _starter = null;
    public versesmemorized _versesmemorized = null;

    /**
     * Does nothing.
     */
    public String _books_click(anywheresoftware.b4a.objects.PanelWrapper _p1, Object _item1) throws Exception {
        return "";
    }

    /**
     * Steps back one verse. From verse 1 of chapter 4 it goes to chapter 3 and sets _verse to that
     * chapter's last verse. From verse 1 of chapter 1 it moves to the book from _getlastbook and
     * starts at that book's last chapter and last verse.
     */
    public String _btnlastverse_click() throws Exception {
        _verse = (int) (_verse - 1);
        if (_verse < 1) {
            _chapter = (int) (_chapter - 1);
            if (_chapter < 1) {
                // _maxchapter is updated only in this branch, because a chapter change inside the
                // same book keeps the book's chapter count.
                _book = _bible._db._getlastbook(_book);
                _chapter = _bible._db._getmaxchapter(_book);
                _maxchapter = _chapter;
                _maxverse = _bible._db._getmaxverse(_book, _chapter);
                _verse = _maxverse;
                _sbook = _bible._db._getbook(_book) + " " + BA.NumberToString(_chapter);
            } else {
                _maxverse = _bible._db._getmaxverse(_book, _chapter);
                _verse = _maxverse;
                _sbook = _bible._db._getbook(_book) + " " + BA.NumberToString(_chapter);
            }

        }
        _loadbookbible();
        return "";
    }

    public String _btnmenu_click() throws Exception {
        _hide();
        return "";
    }

    /**
     * Steps forward one verse. With _maxverse 31, verse 31 becomes chapter+1, verse 1. If that
     * chapter passes _maxchapter, e.g. 51 > 50, it wraps to chapter 1 of the book from
     * _getnextbook.
     */
    public String _btnnextverse_click() throws Exception {
        _verse = (int) (_verse + 1);
        if (_verse > _maxverse) {
            _chapter = (int) (_chapter + 1);
            _verse = 1;
            // _sbook is built here for the next chapter and rebuilt below if the book changes.
            _sbook = _bible._db._getbook(_book) + " " + BA.NumberToString(_chapter);
            if (_chapter > _maxchapter) {
                _chapter = 1;
                _verse = 1;
                _book = _bible._db._getnextbook(_book);
                _maxchapter = _bible._db._getmaxchapter(_book);
                _sbook = _bible._db._getbook(_book) + " " + BA.NumberToString(_chapter);
            }
            // Runs after any book change, so the verse bound belongs to the new book and chapter.
            _maxverse = _bible._db._getmaxverse(_book, _chapter);

        }

        _loadbookbible();

        return "";
    }

    public String _class_globals() throws Exception {
        _mslidepanel = new PanelWrapper();
        _mfullpanel = new PanelWrapper();
        _mmodule = new Object();
        _meventname = "";
        _bookbible = new PanelWrapper();
        _btnmenu = new PanelWrapper();
        _minanimation = new AnimationWrapper();
        _moutanimation = new AnimationWrapper();
        _svversion = new ScrollViewWrapper();
        _lstverses = new clslist();
        _book = 0;
        _chapter = 0;
        _verse = 0;
        _maxchapter = 0;
        _maxverse = 0;
        _sbook = "";
        _lblversiculo = new LabelWrapper();
        _lbltexto = new LabelWrapper();
        _pnldiv = new PanelWrapper();
        _imgmenu = new BitmapDrawable();
        _btnnextverse = new ButtonWrapper();
        _btnlastverse = new ButtonWrapper();
        return "";
    }

    /**
     * Acts only while the panel is visible. It drops the overlay and re-centres the panel, e.g.
     * (1080 - 900) / 2 = 90. It then starts the slide-out; the panel itself stays visible until
     * _out_animationend.
     */
    public String _hide() throws Exception {
        if (_isvisible() == __c.True) {
            _mfullpanel.setVisible(__c.False);
            _mslidepanel.setLeft((int) ((__c.PerXToCurrent((float) (100), ba) - _mslidepanel.getWidth()) / (double) 2));
            _moutanimation.Start((View) (_mslidepanel.getObject()));
        }
        return "";
    }

    /**
     * Builds the whole view tree and must be called before _show. _pnlwidth sets the panel width,
     * and _topdifference sets both the top margin and the bottom gap, e.g. 1920 - 2 * 100 = 1720
     * px of height.
     */
    public String _initialize(BA ba1, anywheresoftware.b4a.objects.ActivityWrapper _activity, Object _module, String _eventname, int _topdifference, int _pnlwidth) throws Exception {
        innerInitialize(ba1);
        _mmodule = _module;
        _meventname = _eventname;
        // The overlay is a 60-alpha grey layer across the whole activity, added hidden. Its event
        // name routes clicks to _mfullpanel_click.
        _mfullpanel.Initialize(ba, "mfullPanel");
        _mfullpanel.setColor(__c.Colors.ARGB(60, 128, 128, 128));
        _mfullpanel.setVisible(__c.False);
        _activity.AddView((View) (_mfullpanel.getObject()), (int) (0), (int) (0), __c.PerXToCurrent((float) (100), ba), __c.PerYToCurrent((float) (100), ba));

        _mslidepanel.Initialize(ba, "mSlidePanel");
        // The in-animation has an empty event name, so it raises no end event. It slides from an
        // offset of 100%x to 100%x minus the panel width over 90 ms.
        _minanimation.InitializeTranslate(ba, "", __c.PerXToCurrent((float) (100), ba), 0, __c.PerXToCurrent((float) (100), ba) - _pnlwidth, 0);
        _minanimation.setDuration((long) (90));
        // Named "Out", so its end raises Out_AnimationEnd, which _out_animationend handles.
        _moutanimation.InitializeTranslate(ba, "Out", __c.PerXToCurrent((float) (100), ba) - _pnlwidth, 0, __c.PerXToCurrent((float) (100), ba), 0);
        _moutanimation.setDuration((long) (80));
        _activity.AddView((View) (_mslidepanel.getObject()), (int) (0), (int) (_topdifference), (int) (_pnlwidth), (int) (__c.PerYToCurrent((float) (100), ba) - _topdifference * 2));
        _mslidepanel.setColor(_bible._colorback);
        _bookbible.Initialize(ba, "");
        _bookbible.setColor(_bible._colorback);
        // The book panel fills the slide panel, so the child positions below are measured against
        // the slide panel's size.
        _mslidepanel.AddView((View) (_bookbible.getObject()), (int) (0), (int) (0), (int) (_mslidepanel.getWidth()), (int) (_mslidepanel.getHeight()));

        _mslidepanel.setVisible(__c.False);
        _mslidepanel.BringToFront();


        _imgmenu.Initialize((Bitmap) (__c.LoadBitmap(__c.File.getDirAssets(), _bible._icoreturn).getObject()));
        _imgmenu.setGravity(__c.Gravity.FILL);
        _btnmenu.Initialize(ba, "btnMenu");
        _bookbible.AddView((View) (_btnmenu.getObject()), (int) (0), (int) (0), (int) (_bible._ibar), (int) (_bible._ibar));
        _btnmenu.setBackground((Drawable) (_imgmenu.getObject()));
        Accessibility.SetContentDescription(_btnmenu.getObject(), BA.ObjectToCharSequence("Regresar"));


        _lblversiculo.Initialize(ba, "");
        _lblversiculo.setTextColor(_bible._checkedcolor);
        _lblversiculo.setTextSize(_bible._textsize1);
        _lblversiculo.setTypeface((Typeface) (_bible._font.getObject()));
        // The header starts right of the icon-sized return button and 15dip from the top. Its
        // height here is provisional; _loadbookbible measures the real height.
        _bookbible.AddView((View) (_lblversiculo.getObject()), (int) (_bible._ibar), (int) (__c.DipToCurrent(15)), (int) (_bookbible.getWidth() - __c.DipToCurrent((int) 5)), (int) (__c.DipToCurrent((int) 30)));

        _lbltexto.Initialize(ba, "");
        _lbltexto.setTextColor(_bible._colortext);
        _lbltexto.setTextSize(_bible._fontsizeverse);
        _lbltexto.setTypeface((Typeface) (_bible._font.getObject()));
        // Placed directly under the header; its top and height are recalculated whenever a verse
        // is loaded.
        _bookbible.AddView((View) (_lbltexto.getObject()), (int) (__c.DipToCurrent((int) 5)), _lblversiculo.getTop() + _lblversiculo.getHeight(), (int) (_bookbible.getWidth() - __c.DipToCurrent((int) 5)), (int) (__c.DipToCurrent((int) 30)));

        _svversion.Initialize(ba, _bookbible.getHeight());
        _svversion.setColor(_bible._colorback);
        // The scroll view starts overlapping the verse text. _loadbookbible moves it 10dip below
        // the text and gives it the rest of the book panel's height.
        _bookbible.AddView((View) (_svversion.getObject()), (int) (__c.DipToCurrent((int) 5)), (int) (_lbltexto.getTop()), (int) (_bookbible.getWidth() - __c.DipToCurrent((int) 5)), (int) (_bookbible.getHeight() - _lbltexto.getTop() - _lbltexto.getHeight()));

        _pnldiv.Initialize(ba, "");
        _pnldiv.setColor(__c.Colors.ARGB(128, 200, 200, 200));
        _bookbible.AddView((View) (_pnldiv.getObject()), (int) (0), (int) (_lbltexto.getTop()), (int) (_bookbible.getWidth()), (int) (__c.DipToCurrent((int) 1)));

        // The verse list draws into _svversion and copies its colours and text size from _bible
        // after initialisation.
        _lstverses._initialize(ba, _activity, _module, _svversion, "", "", "", __c.DipToCurrent((int) 1), __c.False, __c.False, __c.False);
        _lstverses._backgroundcolor = _bible._colorback;
        _lstverses._textcolor = _bible._colortext;
        _lstverses._textsize = _bible._fontsizeverse;


        _imgmenu.Initialize((Bitmap) (__c.LoadBitmap(__c.File.getDirAssets(), "arrow-left.png").getObject()));
        _imgmenu.setGravity(__c.Gravity.FILL);
        _btnlastverse.Initialize(ba, "btnLastVerse");
        _btnlastverse.setBackground((Drawable) (_imgmenu.getObject()));
        _bookbible.AddView((View) (_btnlastverse.getObject()), (int) (__c.DipToCurrent((int) 10)), (int) (__c.PerYToCurrent((float) (100), ba) - __c.DipToCurrent((int) 60)), (int) (__c.DipToCurrent((int) 50)), (int) (__c.DipToCurrent((int) 50)));
        _btnlastverse.BringToFront();
        Accessibility.SetContentDescription(_btnlastverse.getObject(), BA.ObjectToCharSequence("Versiculo anterior"));


        _imgmenu.Initialize((Bitmap) (__c.LoadBitmap(__c.File.getDirAssets(), "arrow-right.png").getObject()));
        _imgmenu.setGravity(__c.Gravity.FILL);
        _btnnextverse.Initialize(ba, "btnNextVerse");
        _btnnextverse.setBackground((Drawable) (_imgmenu.getObject()));
        // The x position is measured from the panel width, so the button stays inside a narrower panel.
        _bookbible.AddView((View) (_btnnextverse.getObject()), (int) (_bookbible.getWidth() - __c.DipToCurrent((int) 60)), (int) (__c.PerYToCurrent((float) (100), ba) - __c.DipToCurrent((int) 60)), (int) (__c.DipToCurrent((int) 50)), (int) (__c.DipToCurrent((int) 50)));
        _btnnextverse.BringToFront();
        Accessibility.SetContentDescription(_btnnextverse.getObject(), BA.ObjectToCharSequence("Versiculo siguiente"));


        return "";
    }

    /**
     * Visibility is read from the slide panel, not the overlay, so it stays true during the
     * slide-out until the animation ends.
     */
    public boolean _isvisible() throws Exception {
        return _mslidepanel.getVisible();
    }

    /**
     * The order matters. Each label's height is measured from its text, and the divider and scroll
     * view tops depend on the verse label's new bottom. The list is then cleared, filled for the
     * same book, chapter and verse, and resized last.
     */
    public String _loadbookbible() throws Exception {
        // For example _sbook "Name 3" and verse 16 give "Name 3:16 " followed by the current Bible
        // name.
        _lblversiculo.setText(BA.ObjectToCharSequence(_sbook + ":" + BA.NumberToString(_verse) + " " + _bible._biblecurrentname));
        _lblversiculo.setHeight(_bible._stutils.MeasureMultilineTextHeight((TextView) _lblversiculo.getObject(), BA.ObjectToCharSequence(_lblversiculo.getText())));
        _lbltexto.setText(BA.ObjectToCharSequence(_bible._db._getverse(_book, _chapter, _verse,
                anywheresoftware.b4a.keywords.Common.False)));
        _lbltexto.setHeight(_bible._stutils.MeasureMultilineTextHeight((TextView) _lbltexto.getObject(), BA.ObjectToCharSequence(_lbltexto.getText())));
        _pnldiv.setTop(_lbltexto.getTop() + _lbltexto.getHeight() + __c.DipToCurrent((int) 4));
        _svversion.setTop(_lbltexto.getTop() + _lbltexto.getHeight() + __c.DipToCurrent((int) 10));
        // The list gets all remaining space down to the bottom of the book panel.
        _svversion.setHeight(_bookbible.getHeight() - _svversion.getTop());
        _lstverses._reinitialize();
        _bible._dbgral._getverses(_lstverses, _book, _chapter, _verse);
        _lstverses._resizepanel(__c.DipToCurrent((int) 60));


        return "";
    }

    /**
     * Does nothing.
     */
    public String _mbackpanel_touch(int _action, float _x, float _y) throws Exception {
        return "";
    }

    /**
     * Does nothing, so a tap on the overlay does not close the panel.
     */
    public String _mfullpanel_click() throws Exception {
        return "";
    }

    /**
     * Does nothing.
     */
    public String _mlistview_itemclick(int _pos, Object _value) throws Exception {

        return "";
    }

    /**
     * Runs when the slide-out ends; hiding and sending the panel to back here lets _isvisible
     * report true until the animation has played.
     */
    public String _out_animationend() throws Exception {
        _mslidepanel.setVisible(__c.False);
        _mslidepanel.SendToBack();
        return "";
    }

    /**
     * _sv is parsed as a double and truncated, so "16" and "16.0" both give verse 16. The position
     * fields are refreshed even when the panel is already visible, but the views are only reloaded
     * and animated in when it is hidden.
     */
    public String _show(String _sv) throws Exception {
        try {
            _verse = (int) Double.parseDouble(_sv);
            _chapter = (int) (_bible._chapter);
            _book = (int) (_bible._book);
            _maxchapter = _bible._db._getmaxchapter(_book);
            _maxverse = _bible._db._getmaxverse(_book, _chapter);

            _sbook = _bible._sbook;
            if (_isvisible() == __c.False) {
                _loadbookbible();
                // The overlay is brought forward first and the panel after it, so the panel ends
                // up above the overlay.
                _mfullpanel.BringToFront();
                _mfullpanel.setVisible(__c.True);
                _mslidepanel.BringToFront();
                _mslidepanel.setLeft((int) ((__c.PerXToCurrent((float) (100), ba) - _mslidepanel.getWidth()) / (double) 2));
                _mslidepanel.setVisible(__c.True);
                _minanimation.Start((View) (_mslidepanel.getObject()));
            }

        } catch (Exception e) {
            ba.setLastException(e);
            __c.ToastMessageShow(BA.ObjectToCharSequence("No se puede comparar el versículo->" + _sv + " reporte el error a soporte@correo.example"), __c.True);
        }
        return "";
    }

    /**
     * Returns the SubNotFound marker for every sub name, after recording the sender, so no sub is
     * dispatched from here.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
