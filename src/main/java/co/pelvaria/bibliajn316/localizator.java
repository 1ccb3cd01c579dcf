/*
 * Loads translated UI strings for one language from a SQLite table `data(lang, key, value)` into
 * an in-memory map. `_initialize` opens the database, first copying it out of the assets folder if
 * needed, and picks the device language, or "en" if the table has no rows for that language.
 * `_loadstrings` refills the map for the current language, and `_forcelocale` switches language
 * and reloads. The `_localize*` methods then read only from the map.
 */
package co.pelvaria.bibliajn316;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class localizator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance and filled once by reflection, as in the other runtime classes.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "co.pelvaria.bibliajn316.localizator");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", localizator.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL _sql = null;
public String _locale = "";
/**
 * Cache of key to translated text for `_locale`. It is rebuilt by `_loadstrings` and read by
 * `_localize`.
 */
public anywheresoftware.b4a.objects.collections.Map _strings = null;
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
_sql = new anywheresoftware.b4a.sql.SQL();
_locale = "";
_strings = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Asks `java.util.Locale` for the default locale through reflection and returns only its language
 * code, for example "es" rather than "es_CO".
 */
public String  _findlocale() throws Exception{
anywheresoftware.b4j.object.JavaObject _language = null;
anywheresoftware.b4j.object.JavaObject _loc = null;
_language = new anywheresoftware.b4j.object.JavaObject();
_loc = new anywheresoftware.b4j.object.JavaObject();
_language.InitializeStatic("java.util.Locale");
_loc.setObject(_language.RunMethod("getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
return BA.ObjectToString(_loc.RunMethod("getLanguage",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
/**
 * Sets the language without checking that the table has rows for it. An unknown value leaves the
 * map empty, so `_localize` returns its inputs unchanged.
 */
public String  _forcelocale(String _value) throws Exception{
_locale = _value;
_loadstrings();
return "";
}
public String  _getlanguage() throws Exception{
return _locale;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _dir,String _filename) throws Exception{
String _targetfolder = "";
innerInitialize(_ba);
// the database can't be opened from the assets, so copy it first
if ((_dir).equals(anywheresoftware.b4a.keywords.Common.File.getDirAssets())) { 
_targetfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_filename,_targetfolder,_filename);
_dir = _targetfolder;
 };
// Must follow the copy step so that `_dir` points at the writable copy rather than the assets
// folder.
_sql.Initialize(_dir,_filename,anywheresoftware.b4a.keywords.Common.False);
_strings.Initialize();
_locale = _findlocale();
// The count comes back as text, so it is compared with "0" rather than with a number.
if (_sql.ExecQuerySingleResult2("SELECT count(*) FROM data WHERE lang = ?",new String[]{_locale}).equals(BA.NumberToString(0))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("61835020","Locale not found: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_locale))+". Switching to 'en'.",0);
_locale = "en";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("61835023","Device locale: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_locale)),0);
_loadstrings();
return "";
}
/**
 * Clears the map before filling it, so strings from a previous language don't survive a switch.
 * Each row's first column becomes the key and the second the value.
 */
public String  _loadstrings() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
_strings.Clear();
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql.ExecQuery2("SELECT key, value FROM data WHERE lang = ?",new String[]{_locale}));
while (_rs.NextRow()) {
_strings.Put((Object)(_rs.GetString2((int) (0))),(Object)(_rs.GetString2((int) (1))));
 }
;
_rs.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("61966087","Found "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_strings.getSize()))+" strings.",0);
return "";
}
/**
 * Looks up the lower-cased text and falls back to the text as given. For example, "Settings" finds
 * a row keyed "settings" if one exists, and otherwise returns "Settings". Table keys therefore
 * only match when stored in lower case.
 */
public String  _localize(String _text) throws Exception{
return BA.ObjectToString(_strings.GetDefault((Object)(_text.toLowerCase()),(Object)(_text)));
}
/**
 * Builds a new list of localized strings in the same order and leaves the input list as it is.
 */
public anywheresoftware.b4a.objects.collections.List  _localizelist(anywheresoftware.b4a.objects.collections.List _lst) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_lst.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_l.Add((Object)(_localize(BA.ObjectToString(_lst.Get(_i)))));
 }
};
return _l;
}
/**
 * Localizes the key, then replaces "{1}", "{2}" and so on with the parameters in order. For
 * example, "{1} of {2}" with [3, 10] becomes "3 of 10". Placeholders without a matching parameter
 * stay in the text.
 */
public String  _localizeparams(String _key,anywheresoftware.b4a.objects.collections.List _params) throws Exception{
String _txt = "";
int _i = 0;
_txt = _localize(_key);
{
final int step3 = 1;
final int limit3 = (int) (_params.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_txt = _txt.replace("{"+BA.NumberToString((_i+1))+"}",BA.ObjectToString(_params.Get(_i)));
 }
};
return _txt;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
