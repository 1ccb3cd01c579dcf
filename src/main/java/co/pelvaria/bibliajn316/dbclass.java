/*
 * Reads a Bible database through a shared SQL connection and uses it to fill list and spinner
 * widgets and to answer navigation and search queries. `_initialize` must run first: it sets up
 * the runtime and then stores the connection that every other method queries. The fill methods
 * clear their target widget, step through a cursor or result set, and add one item per row. The
 * lookup methods return a book name, id, chapter or verse count, or a neighbouring book number.
 * The two search methods fill a list with matching verses, or with per-book match counts.
 */
package co.pelvaria.bibliajn316;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class dbclass extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The sub lookup table is static, so it is built by reflection only for the first instance and
     * reused by later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the runtime wrapper once per instance. On every call it then runs `_class_globals`,
     * directly by reflection in shell mode or through the event system otherwise, which resets the
     * fields it assigns.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "co.pelvaria.bibliajn316.dbclass");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", dbclass.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The connection every query uses. `_class_globals` gives it an unopened placeholder, and
 * `_initialize` replaces that with the caller's connection.
 */
public anywheresoftware.b4a.sql.SQL _sqldb = null;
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
public String  _class_globals() throws Exception{
_sqldb = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Lists every book in book-number order. The last flag is true only for the row whose book number
 * equals `_pos`; for example, with `_pos` 3, only book 3 gets true. Book numbers are parsed as
 * doubles, so a text value such as "3.0" still compares equal.
 */
public String  _fillbookindex(co.pelvaria.bibliajn316.clsbookindex _lst,int _pos) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.keywords.Common.LogImpl("613828097","fillBookIndex",0);
// Cleared first, so repeated calls don't append a second copy of the index.
_lst._removeallviews();
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sqldb.ExecQuery("select * from books order by book_number"));
while (_rs.NextRow()) {
_lst._additemlist(_rs.GetString("book_number"),_rs.GetString("long_name"),anywheresoftware.b4a.keywords.Common.False,(float) (20),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_bible._font,anywheresoftware.b4a.keywords.Common.Not(_pos!=(double)(Double.parseDouble(_rs.GetString("book_number")))));
 }
;
anywheresoftware.b4a.keywords.Common.LogImpl("613828103","fillBookIndexEND",0);
_rs.Close();
return "";
}
/**
 * Adds book long names to the spinner in the order the database returns them, since the query has
 * no ORDER BY. Positions 0..rowCount-1 are visited, so an empty table leaves the spinner cleared
 * and empty.
 */
public String  _fillbooksp(anywheresoftware.b4a.objects.SpinnerWrapper _sp) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sp.Clear();
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sqldb.ExecQuery("select * from books"));
{
final int step5 = 1;
final int limit5 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_rs.setPosition(_i);
_sp.Add(_rs.GetString("long_name"));
 }
};
_rs.Close();
return "";
}
/**
 * Shows one chapter as a list. Each item's key is the 1-based row position, not the verse column.
 * Its marked flag is true when the verse value, read as a string, appears in the bookmark list.
 */
public String  _fillchapter(co.pelvaria.bibliajn316.clslist _lst,int _book,int _chapter) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.objects.collections.List _marked = null;
int _i = 0;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_marked = new anywheresoftware.b4a.objects.collections.List();
_marked.Initialize();
// fills the list with the bookmarked verses of this chapter
_bible._dbgral._getbookmark(_marked,_book,_chapter);
_lst._removeallviews();
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sqldb.ExecQuery("select * from verses where book_number="+BA.NumberToString(_book)+" and chapter="+BA.NumberToString(_chapter)));
{
final int step13 = 1;
final int limit13 = _rs.getRowCount();
// Runs from 1 to rowCount and positions the cursor at i-1; for example, 3 rows read positions 0, 1
// and 2 under keys 1, 2 and 3.
for (_i = (int) (1) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13)) ) {
_rs.setPosition((int) (_i-1));
_lst._additemlist((Object)(_i),_rs.GetString("text"),"",_rs.GetString("verse")+". ",_marked.IndexOf(_rs.GetString("verse"))>-1,anywheresoftware.b4a.keywords.Common.False);
 }
};
_rs.Close();
return "";
}
/**
 * Adds chapter numbers 1..max for the book. The third argument is true only for the last chapter,
 * and the last flag is true only where the number equals `_pos`. When `_getmaxchapter` returns 0,
 * the loop adds nothing and the list stays empty.
 */
public String  _fillchapterindex(co.pelvaria.bibliajn316.clsbookindex _lst,int _book,int _pos) throws Exception{
int _maxch = 0;
int _i = 0;
_lst._removeallviews();
_maxch = _getmaxchapter(_book);
{
final int step3 = 1;
final int limit3 = _maxch;
for (_i = (int) (1) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_lst._additemlist((Object)(_i),BA.NumberToString(_i),(boolean)(_i==_maxch),(float) (22),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_bible._font,anywheresoftware.b4a.keywords.Common.Not(_pos!=_i));
 }
};
return "";
}
/**
 * Same pattern as the chapter index, but over verses 1..max of one chapter. With a maximum of 5
 * and `_pos` 2, item 5 gets the third flag and item 2 gets the last flag.
 */
public String  _fillverseindex(co.pelvaria.bibliajn316.clsbookindex _lst,int _book,int _chapter,int _pos) throws Exception{
int _maxverse = 0;
int _i = 0;
_lst._removeallviews();
_maxverse = _getmaxverse(_book,_chapter);
{
final int step3 = 1;
final int limit3 = _maxverse;
for (_i = (int) (1) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_lst._additemlist((Object)(_i),BA.NumberToString(_i),(boolean)(_i==_maxverse),(float) (22),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_bible._font,anywheresoftware.b4a.keywords.Common.Not(_pos!=_i));
 }
};
return "";
}
/**
 * Returns the single value of the first result row for the given book number.
 */
public String  _getbook(int _bnum) throws Exception{
return _sqldb.ExecQuerySingleResult("SELECT long_name FROM books where book_number="+BA.NumberToString(_bnum));
}
/**
 * Maps the `book_id` column back to `book_number`, returned as text.
 */
public String  _getbookbyid(int _bid) throws Exception{
return _sqldb.ExecQuerySingleResult("SELECT book_number FROM books where book_id="+BA.NumberToString(_bid));
}
/**
 * Inverse of `_getbookbyid`. The result is parsed through a double and truncated to int, so a
 * missing book leaves nothing parseable and makes this throw.
 */
public int  _getbookid(int _bnum) throws Exception{
return (int)(Double.parseDouble(_sqldb.ExecQuerySingleResult("SELECT book_id FROM books where book_number="+BA.NumberToString(_bnum))));
}
/**
 * Returns the closest lower book number and wraps around to the highest one. For example, with
 * books 10, 20 and 30, input 25 gives 20, and input 10 gives 30. MAX over no rows still yields one
 * row holding NULL, which is why the null check does the wrapping.
 */
public int  _getlastbook(int _bnum) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _num = 0;
String _found = null;
_num = 0;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sqldb.ExecQuery("select max(book_number) book_number from books where book_number<"+BA.NumberToString(_bnum)));
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
_found = _rs.GetString("book_number");
_rs.Close();
// no earlier book: wrap around to the last one
if (_found == null) { 
_num = (int)(Double.parseDouble(_sqldb.ExecQuerySingleResult("select max(book_number) book_number from books")));
 }else {
_num = (int)(Double.parseDouble(_found));
 };
 }else {
_rs.Close();
_num = (int)(Double.parseDouble(_sqldb.ExecQuerySingleResult("select max(book_number) book_number from books")));
 };
return _num;
}
/**
 * Returns the highest chapter number in the book. The value stays 0 only when the cursor has no
 * rows; the NULL that MAX yields for an unknown book is read through `GetInt`.
 */
public int  _getmaxchapter(int _book) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _chapter = 0;
_chapter = (int) (0);
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sqldb.ExecQuery("select max(chapter) maxChapter from verses where book_number="+BA.NumberToString(_book)));
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
_chapter = _rs.GetInt("maxChapter");
_rs.Close();
 };
return _chapter;
}
/**
 * Returns the highest verse number in one chapter, read the same way as `_getmaxchapter`.
 */
public int  _getmaxverse(int _book,int _chapter) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _verse = 0;
_verse = (int) (0);
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sqldb.ExecQuery("select max(verse) maxVerse from verses where book_number="+BA.NumberToString(_book)+" and chapter="+BA.NumberToString(_chapter)));
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
_verse = _rs.GetInt("maxVerse");
_rs.Close();
 };
return _verse;
}
/**
 * Mirror of `_getlastbook`: it returns the closest higher book number and wraps to the lowest.
 * With books 10, 20 and 30, input 30 gives 10.
 */
public int  _getnextbook(int _bnum) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _num = 0;
String _found = null;
_num = 0;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sqldb.ExecQuery("select min(book_number) book_number from books where book_number>"+BA.NumberToString(_bnum)));
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
_found = _rs.GetString("book_number");
_rs.Close();
// no later book: wrap around to the first one
if (_found == null) { 
_num = (int)(Double.parseDouble(_sqldb.ExecQuerySingleResult("select min(book_number) book_number from books")));
 }else {
_num = (int)(Double.parseDouble(_found));
 };
 }else {
_rs.Close();
_num = (int)(Double.parseDouble(_sqldb.ExecQuerySingleResult("select min(book_number) book_number from books")));
 };
return _num;
}
/**
 * Returns the verse text, or "" when no verse matches. When `_refer` is true, the text is prefixed
 * with a reference; for example, book 1, chapter 3, verse 16 gives "<short_name> 3:16 <text>".
 */
public String  _getverse(int _bnum,int _ch,int _vs,boolean _refer) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String _txt = "";
_txt = "";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sqldb.ExecQuery("select b.short_name, v.text from verses v, books b where v.book_number=b.book_number and v.book_number="+BA.NumberToString(_bnum)+" and v.chapter="+BA.NumberToString(_ch)+" and v.verse="+BA.NumberToString(_vs)));
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
if (_refer) { 
_txt = _rs.GetString("short_name")+" "+BA.NumberToString(_ch)+":"+BA.NumberToString(_vs)+" "+_rs.GetString("text");
 }else {
_txt = _rs.GetString("text");
 };
_rs.Close();
 }else {
_rs.Close();
 };
return _txt;
}
/**
 * `innerInitialize` must come before the assignment, because it re-runs `_class_globals`, which
 * would otherwise overwrite `_sqldb` with a fresh unopened instance.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _db) throws Exception{
innerInitialize(_ba);
_sqldb = _db;
return "";
}
/**
 * Searches one book for verses containing `_word` and returns the number of matches. The loop
 * leaves i equal to rowCount, and i stays 0 on no match. `_results` is re-initialized on every
 * call and receives "book-chapter-verse" keys at the same index as the list items. With no match,
 * the list is left as it was.
 */
public int  _searchword(co.pelvaria.bibliajn316.clslist _lst,String _word,int _book,anywheresoftware.b4a.objects.collections.List _results) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
_i = (int) (0);
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_results.Initialize();
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sqldb.ExecQuery2("select b.long_name, v.book_number, v.chapter, v.verse, v.text from verses v, books b where v.book_number=b.book_number and v.book_number="+BA.NumberToString(_book)+" and v.text like ? order by v.book_number, v.chapter, v.verse",new String[]{"%"+_word+"%"}));
if (_rs.getRowCount()>0) { 
_lst._removeallviews();
{
final int step6 = 1;
final int limit6 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_rs.setPosition(_i);
_results.Add((Object)(_rs.GetString("book_number")+"-"+_rs.GetString("chapter")+"-"+_rs.GetString("verse")));
// Only occurrences with the exact case of `_word` are upper-cased. For example, "amor" in "el
// amor" becomes "el AMOR", while SQLite's LIKE also matches "Amor" and leaves it unchanged.
_lst._additemlist((Object)(_i),_rs.GetString("long_name")+" "+_rs.GetString("chapter")+":"+_rs.GetString("verse")+" "+_rs.GetString("text").replace(_word,_word.toUpperCase()),"","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }
};
 };
_rs.Close();
return _i;
}
/**
 * Counts matching verses per book and lists them as "long_name (count)" keyed by book number. It
 * returns the number of books with at least one match, or 0, in which case the list is left
 * unchanged.
 */
public int  _searchwordbybook(co.pelvaria.bibliajn316.clslist _lst,String _word) throws Exception{
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
_i = (int) (0);
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sqldb.ExecQuery2("select b.long_name, v.book_number, count(*) total from verses v, books b where v.book_number=b.book_number and v.text like ? group by b.long_name, v.book_number order by v.book_number, v.chapter, v.verse",new String[]{"%"+_word+"%"}));
if (_rs.getRowCount()>0) { 
_lst._removeallviews();
{
final int step6 = 1;
final int limit6 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_rs.setPosition(_i);
_lst._additemlist(_rs.GetString("book_number"),_rs.GetString("long_name")+" ("+_rs.GetString("total")+")","","",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }
};
 };
_rs.Close();
return _i;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
