/*
 * Keeps the app's general database (reached through _bible._sqldbgral) and reads verse text from
 * separate per-version Bible databases. Schema creation and upgrades run through _createtables,
 * keyed on a single-row DBVersion table. Other methods read or update the one settings row, the
 * history, bookmarks and memorize tables, and the versions table that maps a short name to its
 * database file. Fill methods clear a supplied view or List, walk a cursor over the general
 * database, and for each row look up the verse text in _bible._sqldb or in a version database
 * found through _getversionxname and _dbutils._copydbfromassets. _bible must be set and
 * _initialize called before these methods run.
 */
package co.pelvaria.bibliajn316;

import android.database.Cursor;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import com.rootsoft.bitmaplibrary.BitmapLibrary;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;

/**
 * Instances are B4A class objects: innerInitialize creates their BA, and event lookups go through
 * callSub and the shared sub table.
 */
public class dbgral extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
    /**
     * Method table shared by all instances. It is filled from the first instance's BA and passed
     * to later ones, so the reflective scan of this class runs once.
     */
    private static HashMap<String, Method> htSubs;

    public Common __c = null;

    public BitmapLibrary _bmpbaseex = null;
    public AndroidResources _ars = null;
    /**
     * Nothing in this class assigns these module references, and only _bible is dereferenced, so
     * _bible must be non-null before any database method runs.
     */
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
     * Creates the BA only once per instance, then runs class_globals so that _bmpbaseex and _ars
     * exist once _initialize returns.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "co.pelvaria.bibliajn316.dbgral");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode class_globals is invoked by reflection with a null argument; otherwise it
        // is raised as an event through the BA.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", dbgral.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Refills the index view with one entry per version in orden order, passing a 15-dip value
     * where _getversions passes 5. The last argument is true only for the row whose short_name
     * equals _bible._biblecurrentname, so the current version is the flagged one.
     */
    public String _addversions(clsbookindex _bi) throws Exception {
        _bi._removeallviews();
        SQL.CursorWrapper _c = new SQL.CursorWrapper();
        _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_c, this._bible._sqldbgral.ExecQuery("select * from versions order by orden"));
        // The row-count guard skips the loop for an empty versions table; the cursor is still
        // closed after it.
        if (_c.getRowCount() > 0) {
            int limit1 = _c.getRowCount() - 1;
            for (int i1 = 0; i1 <= limit1; i1++) {
                _c.setPosition(i1);
                _bi._additemlist(_c.GetString("short_name"), _c.GetString("long_name"), false, this._bible._textsize2, Common.DipToCurrent(15), this._bible._font, this._bible._biblecurrentname.equals(_c.GetString("short_name")));
            }
        }
        _c.Close();
        return "";
    }

    public String _class_globals() throws Exception {
        this._bmpbaseex = new BitmapLibrary();
        this._ars = new AndroidResources();
        return "";
    }

    // Creates the schema on first run, then upgrades older databases step by step.
    public String _createtables() throws Exception {
        int _version = 0;
        String _lg = "";

        // Localized default version name, looked up with one empty parameter; it becomes
        // bibleCurrent in the seeded settings row.
        _lg = this._bible._loc._localizeparams("bibledefault", Common.ArrayToList(new Object[]{""}));
        // A missing DBVersion table means a new database (version 0). Otherwise the stored version
        // is read, parsed through double so a value such as "9.0" still reads as 9.
        if ((int) Double.parseDouble(this._bible._sqldbgral.ExecQuerySingleResult("SELECT count(*) FROM sqlite_master WHERE Type='table' AND name='DBVersion'")) > 0)
            _version = (int) Double.parseDouble(this._bible._sqldbgral.ExecQuerySingleResult("SELECT version FROM DBVersion"));
        else
            _version = 0;

        // Builds the whole schema and stamps it 8, then sets _version to 8 so the 8 and 9 blocks
        // below run in the same call. A fresh database therefore also gains the language and
        // sortmemverses columns and ends at version 10.
        if (_version == 0) {
            this._bible._sqldbgral.ExecNonQuery("CREATE TABLE DBVersion (version INTEGER)");
            this._bible._sqldbgral.ExecNonQuery("INSERT INTO DBVersion VALUES (" + BA.NumberToString(8) + ")");
            this._bible._sqldbgral.ExecNonQuery("CREATE TABLE history (id INTEGER, book INTEGER, chapter INTEGER, verse INTEGER, daydate DATE)");
            this._bible._sqldbgral.ExecNonQuery("CREATE TABLE if not exists settings (book INTEGER, chapter INTEGER, verse INTEGER, bookid INTEGER, theme TEXT, fonttype TEXT, fontsize INTEGER, bibleCurrent TEXT)");
            // settings is expected to hold exactly this one row: the getters read its first row
            // and the update methods carry no WHERE clause.
            this._bible._sqldbgral.ExecNonQuery("INSERT INTO settings VALUES (500, 3, 16, 43, 'N', 'raleway-light.ttf', 20, '" + _lg + "')");
            // bookmarks has no key; _setbookmarks deletes before inserting to keep one row per
            // verse.
            this._bible._sqldbgral.ExecNonQuery("CREATE TABLE if not exists bookmarks (book INTEGER, chapter INTEGER, verse INTEGER, daydate DATE)");
            this._bible._sqldbgral.ExecNonQuery("INSERT INTO bookmarks VALUES (500, 3, 16, '2017-01-01')");
            this._bible._sqldbgral.ExecNonQuery("INSERT INTO bookmarks VALUES (500, 10, 10, '2017-01-02')");
            this._bible._sqldbgral.ExecNonQuery("INSERT INTO bookmarks VALUES (520, 3, 23, '2017-01-03')");
            this._bible._sqldbgral.ExecNonQuery("INSERT INTO bookmarks VALUES (520, 5, 8, '2017-01-04')");
            this._bible._sqldbgral.ExecNonQuery("INSERT INTO bookmarks VALUES (500, 14, 6, '2017-01-05')");
            this._bible._sqldbgral.ExecNonQuery("INSERT INTO bookmarks VALUES (510, 3, 19, '2017-01-06')");
            this._bible._sqldbgral.ExecNonQuery("INSERT INTO bookmarks VALUES (560, 2, 8, '2017-01-07')");
            this._bible._sqldbgral.ExecNonQuery("INSERT INTO bookmarks VALUES (560, 2, 9, '2017-01-08')");
            this._bible._sqldbgral.ExecNonQuery("INSERT INTO bookmarks VALUES (500, 1, 12, '2017-01-09')");
            this._bible._sqldbgral.ExecNonQuery("INSERT INTO bookmarks VALUES (730, 3, 20, '2017-01-10')");
            this._bible._sqldbgral.ExecNonQuery("CREATE TABLE versions (short_name TEXT, long_name TEXT, file TEXT, active TEXT, orden INTEGER)");
            // orden decides list order everywhere and which version _getbibleparallel returns: for
            // "es" RV60 comes first, otherwise NIV does.
            if (this._bible._loc._getlanguage().equals("es")) {
                this._bible._sqldbgral.ExecNonQuery("INSERT INTO versions VALUES ('RV60', 'RV60', 'rv60.sqlite3', 'Y', 1)");
                this._bible._sqldbgral.ExecNonQuery("INSERT INTO versions VALUES ('NTV', 'NTV', 'ntv.sqlite3', 'Y', 2)");
                this._bible._sqldbgral.ExecNonQuery("INSERT INTO versions VALUES ('NVI', 'NVI', 'nvi.sqlite3', 'Y', 3)");
                this._bible._sqldbgral.ExecNonQuery("INSERT INTO versions VALUES ('NIV', 'NIV English', 'niv.sqlite3', 'Y', 4)");
            }
            else {
                this._bible._sqldbgral.ExecNonQuery("INSERT INTO versions VALUES ('NIV', 'NIV English', 'niv.sqlite3', 'Y', 1)");
                this._bible._sqldbgral.ExecNonQuery("INSERT INTO versions VALUES ('RV60', 'RV60', 'rv60.sqlite3', 'Y', 2)");
                this._bible._sqldbgral.ExecNonQuery("INSERT INTO versions VALUES ('NTV', 'NTV', 'ntv.sqlite3', 'Y', 3)");
                this._bible._sqldbgral.ExecNonQuery("INSERT INTO versions VALUES ('NVI', 'NVI', 'nvi.sqlite3', 'Y', 4)");
            }
            // memorize ids are assigned by _insertversememorize as max(id)+1, and nivel starts at
            // 0.
            this._bible._sqldbgral.ExecNonQuery("CREATE TABLE memorize (id INTEGER, book INTEGER, chapter INTEGER, verse INTEGER, daydate DATE, short_name TEXT, nivel INTEGER, lastdate DATE)");
            // Seeds one memorized verse with today's date; this must follow the memorize CREATE
            // TABLE above.
            this._insertversememorize(500, 3, 16, "RV60");

            _version = 8;
        }

        // Each upgrade block stores the next version number first and then sets _version to it, so
        // the following block runs in the same call. A version 6 database passes through every
        // block and ends at 10.
        if (_version == 6) {
            this._bible._sqldbgral.ExecNonQuery("UPDATE DBVersion SET version = " + BA.NumberToString(7));
            this._bible._dbutils._deletedbfromassets("rv60.sqlite3");
            this._bible._dbutils._deletedbfromassets("ntv.sqlite3");
            this._bible._dbutils._deletedbfromassets("nvi.sqlite3");
            this._bible._dbutils._deletedbfromassets("niv.sqlite3");
            _version = 7;
        }

        if (_version == 7) {
            this._bible._sqldbgral.ExecNonQuery("UPDATE DBVersion SET version = " + BA.NumberToString(8));
            this._bible._dbutils._deletedbfromassets("rv60.sqlite3");
            this._bible._dbutils._deletedbfromassets("ntv.sqlite3");
            this._bible._dbutils._deletedbfromassets("nvi.sqlite3");
            this._bible._dbutils._deletedbfromassets("niv.sqlite3");
            _version = 8;
        }

        // The version 8 step also clears PNG files through _dbutils._erasefilespng before handling
        // one version file.
        if (_version == 8) {
            this._bible._sqldbgral.ExecNonQuery("UPDATE DBVersion SET version = " + BA.NumberToString(9));
            this._bible._dbutils._erasefilespng();
            this._bible._dbutils._deletedbfromassets("nvi.sqlite3");
            _version = 9;
        }

        // Adds two settings columns and fills them for the existing row. _bible._language gets the
        // same value, so the running app matches what was stored. This is the last step, so a
        // database already at 10 skips every block.
        if (_version == 9) {
            this._bible._sqldbgral.ExecNonQuery("UPDATE DBVersion SET version = " + BA.NumberToString(10));
            this._bible._sqldbgral.ExecNonQuery("ALTER TABLE settings ADD COLUMN language TEXT");
            this._bible._sqldbgral.ExecNonQuery("ALTER TABLE settings ADD COLUMN sortmemverses TEXT");
            this._bible._sqldbgral.ExecNonQuery("UPDATE settings SET language='" + this._bible._loc._getlanguage() + "', sortmemverses='L'");
            this._bible._language = this._bible._loc._getlanguage();
            this._bible._dbutils._deletedbfromassets("rv60.sqlite3");
        }

        return "";
    }

    /**
     * Empties history; the next _insertverse starts again from id 1.
     */
    public String _deleteallhistory() throws Exception {
        this._bible._sqldbgral.ExecNonQuery("DELETE FROM history");
        return "";
    }

    /**
     * _versescomplete is a dash-separated list of verse numbers, and each one is deleted with its
     * own statement. For example, book 1, chapter 2 and "4-7" delete verses 4 and 7 of that
     * chapter. Each piece goes into the SQL as given, so it must be a number.
     */
    public String _deletebookmarks(int _book, int _chapter, String _versescomplete) throws Exception {
        String[] _verses = null;
        int limit2 = 0;

        _verses = Common.Regex.Split("-", _versescomplete);
        limit2 = _verses.length - 1;
        int i2 = 0;
        while (i2 <= limit2) {
            this._bible._sqldbgral.ExecNonQuery("DELETE FROM bookmarks WHERE book=" + BA.NumberToString(_book) + " and chapter=" + BA.NumberToString(_chapter) + " and verse=" + _verses[i2]);
            i2++;
        }

        return "";
    }

    /**
     * Here _versescomplete holds positions into _b, not verse numbers, and each entry of _b must
     * be a "book-chapter-verse" key as built by _fillbookmark. For "0-2" with _b = ["1-2-3",
     * "4-5-6", "7-8-9"], the rows (1,2,3) and (7,8,9) are deleted.
     */
    public String _deletebookmarksid(String _versescomplete, List _b) throws Exception {
        String[] _verses = null;
        String[] _book = null;
        int limit2 = 0;

        _verses = Common.Regex.Split("-", _versescomplete);
        // Placeholder only; each pass replaces it with the split key.
        _book = new String[0];
        Arrays.fill(_book, "");
        limit2 = _verses.length - 1;
        int i2 = 0;
        while (i2 <= limit2) {
            // Positions are parsed through double, so "2" and "2.0" both pick index 2. A position
            // outside _b fails in Get.
            _book = Common.Regex.Split("-", BA.ObjectToString(_b.Get((int) Double.parseDouble(_verses[i2]))));
            this._bible._sqldbgral.ExecNonQuery("DELETE FROM bookmarks WHERE book=" + _book[0] + " and chapter=" + _book[1] + " and verse=" + _book[2]);
            i2++;
        }

        return "";
    }

    /**
     * Uses the same position scheme as _deletebookmarksid, but _b holds history ids (the _b1 list
     * from _fillhistory), so each position maps directly to one id.
     */
    public String _deletehistory(String _versescomplete, List _b) throws Exception {
        String[] _verses = null;
        int limit2 = 0;

        _verses = Common.Regex.Split("-", _versescomplete);
        limit2 = _verses.length - 1;
        int i2 = 0;
        while (i2 <= limit2) {
            this._bible._sqldbgral.ExecNonQuery("DELETE FROM history where id=" + BA.ObjectToString(_b.Get((int) Double.parseDouble(_verses[i2]))));
            i2++;
        }

        return "";
    }

    /**
     * Removes one memorized verse. The other ids are not renumbered, and a later insert still uses
     * max(id)+1.
     */
    public String _deleteversememorize(int _id) throws Exception {
        this._bible._sqldbgral.ExecNonQuery("DELETE FROM memorize WHERE id=" + BA.NumberToString(_id));
        return "";
    }

    /**
     * Reinitializes _b, discarding earlier contents, then adds each version's short_name in orden
     * order.
     */
    public String _fillallversions(List _b) throws Exception {

        _b.Initialize();
        SQL.CursorWrapper _c = new SQL.CursorWrapper();
        _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_c, this._bible._sqldbgral.ExecQuery("select * from versions order by orden"));
        if (_c.getRowCount() > 0) {
            int limit1 = _c.getRowCount() - 1;
            for (int i1 = 0; i1 <= limit1; i1++) {
                _c.setPosition(i1);
                _b.Add(_c.GetString("short_name"));
            }
        }
        _c.Close();

        return "";
    }

    /**
     * Rebuilds the bookmark list with the newest day first. Each bookmark's text comes from
     * _bible._sqldb, the open current-version database. A bookmark whose verse is absent there is
     * skipped and adds nothing to _b or the view.
     */
    public String _fillbookmark(clslist _lv, List _b) throws Exception {

        _b.Initialize();
        _lv._removeallviews();
        SQL.CursorWrapper _c = new SQL.CursorWrapper();
        _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_c, this._bible._sqldbgral.ExecQuery("select * from bookmarks order by daydate desc, book, chapter, verse"));
        if (_c.getRowCount() > 0) {
            int limit1 = _c.getRowCount() - 1;
            for (int i1 = 0; i1 <= limit1; i1++) {
                _c.setPosition(i1);
                SQL.CursorWrapper _cnt = new SQL.CursorWrapper();
                // One inner cursor per bookmark, closed at the end of each pass whether or not a
                // row was found.
                _cnt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_cnt, this._bible._sqldb.ExecQuery("select b.long_name, v.book_number, v.chapter, v.verse, v.text from verses v, books b where v.book_number=b.book_number and v.book_number=" + _c.GetString("book") + " and v.chapter=" + _c.GetString("chapter") + " and v.verse=" + _c.GetString("verse")));
                if (_cnt.getRowCount() > 0) {
                    _cnt.setPosition(0);
                    // The key stored in _b is the "book-chapter-verse" string that
                    // _deletebookmarksid later splits.
                    _b.Add(_c.GetString("book") + "-" + _c.GetString("chapter") + "-" + _c.GetString("verse"));
                    // The view item is labelled with the cursor position i1. It shows "long_name
                    // chapter:verse text", with the bookmark date as its second line.
                    _lv._additemlist(i1, _cnt.GetString("long_name") + " " + _cnt.GetString("chapter") + ":" + _cnt.GetString("verse") + " " + _cnt.GetString("text"), _c.GetString("daydate"), "", false, false);
                }
                _cnt.Close();
            }
        }
        _c.Close();

        return "";
    }

    /**
     * Works like _fillbookmark but over history in id order, which is newest first because
     * _insertverse gives the newest entry id 1. _b receives the verse keys and _b1 the matching
     * history ids. Both are appended only for verses found in _bible._sqldb, so positions in _b
     * and _b1 stay aligned.
     */
    public String _fillhistory(clslist _lv, List _b, List _b1) throws Exception {

        _b1.Initialize();
        _b.Initialize();
        _lv._removeallviews();
        SQL.CursorWrapper _c = new SQL.CursorWrapper();
        _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_c, this._bible._sqldbgral.ExecQuery("select * from history order by id"));
        if (_c.getRowCount() > 0) {
            int limit1 = _c.getRowCount() - 1;
            for (int i1 = 0; i1 <= limit1; i1++) {
                _c.setPosition(i1);
                SQL.CursorWrapper _cnt = new SQL.CursorWrapper();
                _cnt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_cnt, this._bible._sqldb.ExecQuery("select b.long_name, v.book_number, v.chapter, v.verse, v.text from verses v, books b where v.book_number=b.book_number and v.book_number=" + _c.GetString("book") + " and v.chapter=" + _c.GetString("chapter") + " and v.verse=" + _c.GetString("verse")));
                if (_cnt.getRowCount() > 0) {
                    _cnt.setPosition(0);
                    _b.Add(_c.GetString("book") + "-" + _c.GetString("chapter") + "-" + _c.GetString("verse"));
                    _b1.Add(_c.GetInt("id"));
                    _lv._additemlist(i1, _cnt.GetString("long_name") + " " + _cnt.GetString("chapter") + ":" + _cnt.GetString("verse") + " " + _cnt.GetString("text"), _c.GetString("daydate"), "", false, false);
                }
                _cnt.Close();
            }
        }
        _c.Close();

        return "";
    }

    /**
     * Appends recent history to the slide menu without clearing it first: ids 1 to 10, which are
     * the ten newest after _insertverse's renumbering. Each item has a null bitmap and the
     * "book-chapter-verse" key as its value.
     */
    public String _fillhistorymenu(slidemenu _sm) throws Exception {
        SQL.CursorWrapper _c = new SQL.CursorWrapper();
        _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_c, this._bible._sqldbgral.ExecQuery("select * from history where id < 11 order by id"));
        if (_c.getRowCount() > 0) {
            int limit1 = _c.getRowCount() - 1;
            for (int i1 = 0; i1 <= limit1; i1++) {
                _c.setPosition(i1);
                SQL.CursorWrapper _cnt = new SQL.CursorWrapper();
                _cnt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_cnt, this._bible._sqldb.ExecQuery("select b.long_name, v.book_number, v.chapter, v.verse, v.text from verses v, books b where v.book_number=b.book_number and v.book_number=" + _c.GetString("book") + " and v.chapter=" + _c.GetString("chapter") + " and v.verse=" + _c.GetString("verse")));
                if (_cnt.getRowCount() > 0) {
                    _cnt.setPosition(0);
                    _sm._additem(_cnt.GetString("long_name") + " " + _cnt.GetString("chapter") + ":" + _cnt.GetString("verse"), (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), _c.GetString("book") + "-" + _c.GetString("chapter") + "-" + _c.GetString("verse"));
                }
                _cnt.Close();
            }
        }
        _c.Close();

        return "";
    }

    /**
     * _order picks the sort: 0 is newest day first then by nivel, 1 is by book position, and 2 is
     * by nivel then newest day. Each memorized verse carries its own version, so its text is read
     * from that version's database rather than _bible._sqldb.
     */
    public String _fillmemorized(clslist _lv, int _order) throws Exception {
        SQL.CursorWrapper _c = new SQL.CursorWrapper();
        SQL _sqv = new SQL();

        _lv._removeallviews();

        if (_order == 0) {
            _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), this._bible._sqldbgral.ExecQuery("select * from memorize order by daydate desc, nivel"));
        }
        else if (_order == 1) {
            _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), this._bible._sqldbgral.ExecQuery("select * from memorize order by book, chapter, verse"));
        }
        else if (_order == 2) {
            _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), this._bible._sqldbgral.ExecQuery("select * from memorize order by nivel, daydate desc"));
        }

        if (_c.getRowCount() > 0) {
            int limit10 = _c.getRowCount() - 1;
            String _s = "";
            for (int i10 = 0; i10 <= limit10; i10++) {
                _c.setPosition(i10);

                // Open the version's database only when the version changes
                if (!_c.GetString("short_name").equals(_s)) {
                    _s = _c.GetString("short_name");
                    // _getversionxname maps the short name to its file, and _copydbfromassets
                    // returns the directory holding it. Only consecutive rows are compared, so
                    // under order 1 rows of RV60, NIV, RV60 open a database three times.
                    String _filex = this._bible._dbgral._getversionxname(_c.GetString("short_name"));
                    String _dbpath = this._bible._dbutils._copydbfromassets(_filex) + "/";
                    // The previous version database is closed before the handle is reopened on the
                    // next one. _s starts empty, so the first row always opens one.
                    _sqv.Close();
                    _sqv.Initialize(_dbpath, _filex, false);
                }

                SQL.CursorWrapper _cnt = new SQL.CursorWrapper();
                _cnt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_cnt, _sqv.ExecQuery("select b.long_name, v.book_number, v.chapter, v.verse, v.text from verses v, books b where v.book_number=b.book_number and v.book_number=" + _c.GetString("book") + " and v.chapter=" + _c.GetString("chapter") + " and v.verse=" + _c.GetString("verse")));
                if (_cnt.getRowCount() > 0) {
                    _cnt.setPosition(0);
                    // The item carries the memorize id as a string, the verse text, the day added,
                    // a "long_name chapter:verse short_name" caption and the nivel.
                    _lv._additemverse(_c.GetString("id"), _cnt.GetString("text"), _c.GetString("daydate"), _cnt.GetString("long_name") + " " + _cnt.GetString("chapter") + ":" + _cnt.GetString("verse") + " " + _c.GetString("short_name"), _c.GetInt("nivel"));
                }
                _cnt.Close();
            }
        }
        _c.Close();
        // Closes the last version database opened in the loop.
        _sqv.Close();

        return "";
    }

    /**
     * Returns an open cursor over versions in orden order; the caller must close it.
     */
    public SQL.CursorWrapper _getallversions() throws Exception {
        SQL.CursorWrapper _ret = new SQL.CursorWrapper();
        _ret = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_ret, this._bible._sqldbgral.ExecQuery("select * from versions order by orden"));

        return _ret;
    }

    public String _getbible() throws Exception {
        return this._bible._sqldbgral.ExecQuerySingleResult("SELECT bibleCurrent FROM settings");
    }

    /**
     * ExecQuerySingleResult keeps only the first row, so this is the first version by orden other
     * than the current one. With the order NIV, RV60, NTV, NVI and current NIV, it returns RV60.
     */
    public String _getbibleparallel(String _biblecurrent) throws Exception {
        return this._bible._sqldbgral.ExecQuerySingleResult("SELECT short_name FROM versions where short_name <> '" + _biblecurrent + "' order by orden");
    }

    /**
     * Uses Clear, not Initialize, so _b must already be initialized. It ends holding one chapter's
     * bookmarked verse numbers as strings, with no ORDER BY fixing their order.
     */
    public String _getbookmark(List _b, int _book, int _chapter) throws Exception {

        _b.Clear();
        SQL.CursorWrapper _c = new SQL.CursorWrapper();
        _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_c, this._bible._sqldbgral.ExecQuery("SELECT verse FROM bookmarks WHERE book=" + BA.NumberToString(_book) + " and chapter=" + BA.NumberToString(_chapter)));
        if (_c.getRowCount() > 0) {
            int limit1 = _c.getRowCount() - 1;
            for (int i1 = 0; i1 <= limit1; i1++) {
                _c.setPosition(i1);
                _b.Add(_c.GetString("verse"));
            }
        }
        _c.Close();

        return "";
    }

    /**
     * Settings values come back as strings and are parsed through double before truncation to int.
     */
    public int _getfontsizeverse() throws Exception {
        return (int) Double.parseDouble(this._bible._sqldbgral.ExecQuerySingleResult("SELECT fontsize FROM settings"));
    }

    public String _getfonttype() throws Exception {
        return this._bible._sqldbgral.ExecQuerySingleResult("SELECT fonttype FROM settings");
    }

    public String _getlanguage() throws Exception {
        return this._bible._sqldbgral.ExecQuerySingleResult("SELECT language FROM settings");
    }

    public int _getlastbookread() throws Exception {
        return (int) Double.parseDouble(this._bible._sqldbgral.ExecQuerySingleResult("SELECT book FROM settings"));
    }

    public int _getlastchapterread() throws Exception {
        return (int) Double.parseDouble(this._bible._sqldbgral.ExecQuerySingleResult("SELECT chapter FROM settings"));
    }

    /**
     * Book and chapter are rewritten by _updatelastbookchapter, but no method here updates the
     * verse column, so it keeps the value from the seeded settings row.
     */
    public int _getlastverseread() throws Exception {
        return (int) Double.parseDouble(this._bible._sqldbgral.ExecQuerySingleResult("SELECT verse FROM settings"));
    }

    public int _getnivelversememorize(int _id) throws Exception {
        return (int) Double.parseDouble(this._bible._sqldbgral.ExecQuerySingleResult("SELECT nivel FROM memorize WHERE id=" + BA.NumberToString(_id)));
    }

    public String _gettheme() throws Exception {
        return this._bible._sqldbgral.ExecQuerySingleResult("SELECT theme FROM settings");
    }

    /**
     * Opens the memorized verse's own version database and returns a cursor over its text row,
     * which the caller must close. The helper handle and the memorize cursor are closed first.
     * When the id or the verse is absent, a wrapper around null is returned instead.
     */
    public SQL.CursorWrapper _getversememorize(int _id) throws Exception {
        SQL.CursorWrapper _cnt = new SQL.CursorWrapper();
        SQL _sqv = new SQL();
        SQL.CursorWrapper _c = new SQL.CursorWrapper();
        _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_c, this._bible._sqldbgral.ExecQuery("select * from memorize where id=" + BA.NumberToString(_id)));
        if (_c.getRowCount() > 0) {
            _c.setPosition(0);
            String _filex = this._bible._dbgral._getversionxname(_c.GetString("short_name"));
            String _dbpath = this._bible._dbutils._copydbfromassets(_filex) + "/";
            _sqv.Initialize(_dbpath, _filex, false);

            _cnt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sqv.ExecQuery("select b.long_name, v.book_number, v.chapter, v.verse, v.text from verses v, books b where v.book_number=b.book_number and v.book_number=" + _c.GetString("book") + " and v.chapter=" + _c.GetString("chapter") + " and v.verse=" + _c.GetString("verse")));
            if (_cnt.getRowCount() > 0) {
                _sqv.Close();
                _c.Close();

                return _cnt;
            }
            _cnt.Close();
            _sqv.Close();
        }
        _c.Close();
        return (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (Cursor) Common.Null);
    }

    /**
     * Shows one verse in every version except the current one, in orden order, labelled with the
     * version's long_name. The single SQL handle is initialized and closed once per listed
     * version. Items take the versions row index i1, so the current version's index is skipped.
     */
    public String _getverses(clslist _lv, int _book, int _chapter, int _verse) throws Exception {
        SQL _sqv = new SQL();

        _lv._removeallviews();
        SQL.CursorWrapper _c = new SQL.CursorWrapper();
        _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_c, this._bible._sqldbgral.ExecQuery("select * from versions order by orden"));
        if (_c.getRowCount() > 0) {
            int limit1 = _c.getRowCount() - 1;
            for (int i1 = 0; i1 <= limit1; i1++) {
                _c.setPosition(i1);
                if (!this._bible._biblecurrentname.equals(_c.GetString("short_name"))) {
                    String _filex = this._bible._dbgral._getversionxname(_c.GetString("short_name"));
                    String _dbpath = this._bible._dbutils._copydbfromassets(_filex) + "/";
                    _sqv.Initialize(_dbpath, _filex, false);

                    SQL.CursorWrapper _cnt = new SQL.CursorWrapper();
                    _cnt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_cnt, _sqv.ExecQuery("select v.text from verses v where v.book_number=" + BA.NumberToString(_book) + " and v.chapter=" + BA.NumberToString(_chapter) + " and v.verse=" + BA.NumberToString(_verse)));
                    if (_cnt.getRowCount() > 0) {
                        _cnt.setPosition(0);
                        _lv._additemlist(i1, _cnt.GetString("text"), _c.GetString("long_name"), "", false, true);
                    }
                    _cnt.Close();

                    _sqv.Close();
                }
            }
        }
        _c.Close();

        return "";
    }

    /**
     * Fills the index view with every version, flagging the current one, and passes the same 5-dip
     * value as _getversions.
     */
    public String _getversesparallel(clsbookindex _bi) throws Exception {

        _bi._removeallviews();
        SQL.CursorWrapper _c = new SQL.CursorWrapper();
        _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_c, this._bible._sqldbgral.ExecQuery("select * from versions order by orden"));
        if (_c.getRowCount() > 0) {
            int limit1 = _c.getRowCount() - 1;
            for (int i1 = 0; i1 <= limit1; i1++) {
                _c.setPosition(i1);
                _bi._additemlist(_c.GetString("short_name"), _c.GetString("long_name"), false, this._bible._textsize2, Common.DipToCurrent(5), this._bible._font, this._bible._biblecurrentname.equals(_c.GetString("short_name")));
            }
        }
        _c.Close();

        return "";
    }

    /**
     * Returns 0 when the DBVersion table is absent, otherwise the stored schema version; it uses
     * the same test as _createtables and _isfirstload.
     */
    public int _getversion() throws Exception {
        int ret = 0;
        if ((int) Double.parseDouble(this._bible._sqldbgral.ExecQuerySingleResult("SELECT count(*) FROM sqlite_master WHERE Type='table' AND name='DBVersion'")) > 0)
            ret = (int) Double.parseDouble(this._bible._sqldbgral.ExecQuerySingleResult("SELECT version FROM DBVersion"));
        return ret;
    }

    public String _getversions(clsbookindex _bi) throws Exception {

        _bi._removeallviews();
        SQL.CursorWrapper _c = new SQL.CursorWrapper();
        _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_c, this._bible._sqldbgral.ExecQuery("select * from versions order by orden"));
        if (_c.getRowCount() > 0) {
            int limit1 = _c.getRowCount() - 1;
            for (int i1 = 0; i1 <= limit1; i1++) {
                _c.setPosition(i1);
                _bi._additemlist(_c.GetString("short_name"), _c.GetString("long_name"), false, this._bible._textsize2, Common.DipToCurrent(5), this._bible._font, this._bible._biblecurrentname.equals(_c.GetString("short_name")));
            }
        }
        _c.Close();

        return "";
    }

    /**
     * Lists candidate parallel versions. The current version is left out, and the flag marks the
     * row matching _bible._biblecurrentnamep instead of the current name.
     */
    public String _getversionsparallel(clsbookindex _bi) throws Exception {

        _bi._removeallviews();
        SQL.CursorWrapper _c = new SQL.CursorWrapper();
        _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_c, this._bible._sqldbgral.ExecQuery("select * from versions order by orden"));
        if (_c.getRowCount() > 0) {
            int limit1 = _c.getRowCount() - 1;
            for (int i1 = 0; i1 <= limit1; i1++) {
                _c.setPosition(i1);
                if (!this._bible._biblecurrentname.equals(_c.GetString("short_name"))) {
                    _bi._additemlist(_c.GetString("short_name"), _c.GetString("long_name"), false, this._bible._textsize2, Common.DipToCurrent(5), this._bible._font, this._bible._biblecurrentnamep.equals(_c.GetString("short_name")));
                }
            }
        }
        _c.Close();

        return "";
    }

    /**
     * Maps a short name to its database file name, binding the name as a parameter. For the seeded
     * rows, "RV60" gives "rv60.sqlite3". If several rows share a short name, the lowest orden
     * wins.
     */
    public String _getversionxname(String _versionname) throws Exception {
        // Opens the general database when needed, creating data.db in the internal directory's
        // database folder, and initializes _bible._dbgral. This lets the lookup work even if
        // nothing else has opened the general database yet.
        if (this._bible._sqldbgral.IsInitialized() == false) {
            this._bible._sqldbgral.Initialize(File.getDirInternal() + "/database", "data.db", true);
            this._bible._dbgral._initialize(this.ba);
        }
        return this._bible._sqldbgral.ExecQuerySingleResult2("SELECT file FROM versions where short_name=? order by orden", new String[]{_versionname});
    }

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return "";
    }

    /**
     * Records a visit in history at most once per verse per day, then always stores book and
     * chapter as the last-read position, even for a repeat visit.
     */
    public String _insertverse(int _book, int _chapter, int _verse) throws Exception {
        String _todaydate = "";

        // setDateFormat changes DateTime's shared date format, which stays "yyyy-MM-dd" for any
        // later formatting.
        DateTime.setDateFormat("yyyy-MM-dd");
        _todaydate = DateTime.Date(DateTime.getNow());
        if ((int) Double.parseDouble(this._bible._sqldbgral.ExecQuerySingleResult("SELECT count(*) FROM history WHERE daydate='" + _todaydate + "' and book=" + BA.NumberToString(_book) + " and chapter=" + BA.NumberToString(_chapter) + " and verse=" + BA.NumberToString(_verse))) == 0) {
            // Shifts every id up by one so the new entry can take id 1. With ids 1 to 50 present
            // they become 2 to 51, the insert adds 1, and the delete drops 51, keeping at most 50
            // entries with 1 the newest.
            this._bible._sqldbgral.ExecNonQuery("UPDATE history SET ID=ID+1");
            this._bible._sqldbgral.ExecNonQuery("INSERT INTO history VALUES (1, " + BA.NumberToString(_book) + "," + BA.NumberToString(_chapter) + "," + BA.NumberToString(_verse) + ",'" + _todaydate + "')");
            this._bible._sqldbgral.ExecNonQuery("DELETE FROM history WHERE ID > 50");
        }
        this._updatelastbookchapter(_book, _chapter);

        return "";
    }

    /**
     * Adds a verse to memorize unless the same verse in the same version is already there.
     */
    public String _insertversememorize(int _book, int _chapter, int _verse, String _versionx) throws Exception {
        String _todaydate = "";

        DateTime.setDateFormat("yyyy-MM-dd");
        _todaydate = DateTime.Date(DateTime.getNow());
        if ((int) Double.parseDouble(this._bible._sqldbgral.ExecQuerySingleResult("SELECT count(*) FROM memorize WHERE book=" + BA.NumberToString(_book) + " and chapter=" + BA.NumberToString(_chapter) + " and verse=" + BA.NumberToString(_verse) + " and short_name='" + _versionx + "'")) == 0) {
            // ifnull makes the first id 1 on an empty table; with ids 1, 2 and 5 present, the next
            // is 6.
            int _id = (int) Double.parseDouble(this._bible._sqldbgral.ExecQuerySingleResult("SELECT ifnull(max(id),0) FROM memorize")) + 1;

            // New rows start at nivel 0, with daydate and lastdate both set to today.
            this._bible._sqldbgral.ExecNonQuery("INSERT INTO memorize VALUES (" + BA.NumberToString(_id) + "," + BA.NumberToString(_book) + "," + BA.NumberToString(_chapter) + "," + BA.NumberToString(_verse) + ",'" + _todaydate + "', '" + _versionx + "', 0, '" + _todaydate + "')");
        }

        return "";
    }

    /**
     * True only while the DBVersion table is absent, so it detects a first run only when called
     * before _createtables; afterwards it returns false.
     */
    public boolean _isfirstload() throws Exception {
        if ((int) Double.parseDouble(this._bible._sqldbgral.ExecQuerySingleResult("SELECT count(*) FROM sqlite_master WHERE Type='table' AND name='DBVersion'")) > 0)
            return Common.False;
        else
            return Common.True;
    }

    /**
     * Loads an asset image and scales it to a _size by _size square without keeping the aspect
     * ratio. For example, a 200 by 100 image with _size 64 comes back 64 by 64.
     */
    public CanvasWrapper.BitmapWrapper _loadbmp(int _size, String _filex) throws Exception {
        CanvasWrapper.BitmapWrapper _bmp1 = new CanvasWrapper.BitmapWrapper();
        CanvasWrapper.BitmapWrapper _bmp2 = new CanvasWrapper.BitmapWrapper();

        // _bmpbaseex is reinitialized before and after the scaling call, and the method returns
        // the scaled result, not _bmp1.
        this._bmpbaseex.Initialize(this.ba, "");
        _bmp1.Initialize(Common.File.getDirAssets(), _filex);
        _bmp2 = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), this._bmpbaseex.createScaledBitmap(_bmp1.getObject(), _size, _size, Common.False));
        this._bmpbaseex.Initialize(this.ba, "");
        return _bmp2;
    }

    /**
     * Lowers nivel by one with no lower bound in the statement, so repeated calls can take it
     * below 0.
     */
    public String _minusnivelversememorize(int _id) throws Exception {
        this._bible._sqldbgral.ExecQuerySingleResult("UPDATE memorize SET nivel = (nivel - 1) WHERE id=" + BA.NumberToString(_id));
        return "";
    }

    /**
     * Sets nivel back to 0 and leaves lastdate unchanged.
     */
    public String _resetnivelversememorize(int _id) throws Exception {
        this._bible._sqldbgral.ExecQuerySingleResult("UPDATE memorize SET nivel = 0 WHERE id=" + BA.NumberToString(_id));
        return "";
    }

    /**
     * Bookmarks each dash-separated verse of one chapter with today's date. Deleting first means
     * an existing bookmark is replaced and its date refreshed rather than duplicated. For example,
     * "3-4" on a chapter where verse 3 is already bookmarked leaves one row each for 3 and 4, both
     * dated today.
     */
    public String _setbookmarks(int _book, int _chapter, String _versescomplete) throws Exception {
        String[] _verses = null;
        int limit1 = 0;
        String _todaydate = "";

        _verses = Common.Regex.Split("-", _versescomplete);
        DateTime.setDateFormat("yyyy-MM-dd");
        _todaydate = DateTime.Date(DateTime.getNow());
        limit1 = _verses.length - 1;
        int i1 = 0;
        while (i1 <= limit1) {
            this._bible._sqldbgral.ExecNonQuery("DELETE FROM bookmarks WHERE book=" + BA.NumberToString(_book) + " and chapter=" + BA.NumberToString(_chapter) + " and verse=" + _verses[i1]);
            this._bible._sqldbgral.ExecNonQuery("INSERT INTO bookmarks VALUES (" + BA.NumberToString(_book) + ", " + BA.NumberToString(_chapter) + ", " + _verses[i1] + ",'" + _todaydate + "')");
            i1++;
        }

        return "";
    }

    /**
     * Updates every settings row, which is the single seeded row, and leaves the verse column
     * unchanged.
     */
    public String _updatelastbookchapter(int _book, int _chapter) throws Exception {
        this._bible._sqldbgral.ExecNonQuery("update settings set book=" + BA.NumberToString(_book) + ", chapter=" + BA.NumberToString(_chapter));
        return "";
    }

    /**
     * Raises nivel by one and stamps lastdate with today, whereas _updateversememorize only stamps
     * the date.
     */
    public String _updatenivelversememorize(int _id) throws Exception {
        String _todaydate = "";

        DateTime.setDateFormat("yyyy-MM-dd");
        _todaydate = DateTime.Date(DateTime.getNow());
        this._bible._sqldbgral.ExecQuerySingleResult("UPDATE memorize SET nivel = (nivel + 1), lastdate='" + _todaydate + "' WHERE id=" + BA.NumberToString(_id));
        return "";
    }

    public String _updateversememorize(int _id) throws Exception {
        String _todaydate = "";

        DateTime.setDateFormat("yyyy-MM-dd");
        _todaydate = DateTime.Date(DateTime.getNow());
        this._bible._sqldbgral.ExecQuerySingleResult("UPDATE memorize SET lastdate='" + _todaydate + "' WHERE id=" + BA.NumberToString(_id));
        return "";
    }

    /**
     * Writes the five user settings at once to every settings row; the last-read position and
     * sortmemverses stay as they are.
     */
    public String _updatsettings(String _theme, String _font, int _fontsize, String _bibleshort, String _lan) throws Exception {
        this._bible._sqldbgral.ExecNonQuery("update settings set bibleCurrent='" + _bibleshort + "', theme='" + _theme + "', fonttype='" + _font + "', fontsize=" + BA.NumberToString(_fontsize) + ", language='" + _lan + "'");
        return "";
    }

    @Override
    public Object callSub(String s, Object o, Object[] objects) throws Exception{
        // Stores the sender for the current call and returns SubNotFound, so no sub is handled
        // here and dispatch is left to the BA object.
        BA.senderHolder.set(o);
        return BA.SubDelegator.SubNotFound;
    }
}
