/*
 * Copies a database from the assets into the internal folder so SQL can open it, deletes that
 * copy, and deletes PNG files from two folders. The subs keep no state between calls. Each returns
 * either the folder it used or an empty string.
 */
package co.pelvaria.bibliajn316;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Keeps the copies of the version databases that SQL opens: an asset database can't be opened in
 * place. Made with New and never initialized, so no sub here needs its BA.
 */
public class dbutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Copies the asset into the internal folder when the copy is not there yet, and returns that
 * folder.
 */
public String  _copydbfromassets(String _filename) throws Exception{
String _targetdir = "";
_targetdir = __c.File.getDirInternal();
// Only whether the copy exists is checked. A copy that is already there is reused as it is until
// _deletedbfromassets removes it.
if (__c.Not(anywheresoftware.b4a.objects.streams.File.Exists(_targetdir,_filename))) { 
__c.File.Copy(__c.File.getDirAssets(),_filename,_targetdir,_filename);};
return _targetdir;
}
/**
 * Deletes the copy, so the next _copydbfromassets copies the asset afresh.
 */
public String  _deletedbfromassets(String _filename) throws Exception{
anywheresoftware.b4a.objects.streams.File.Delete(__c.File.getDirInternal(),_filename);
return "";
}
/**
 * Deletes the PNG files that the app wrote: those in its internal folder and the shared images.
 */
public String  _erasefilespng() throws Exception{
String[] _dirs = null;
_dirs = new String[]{__c.File.getDirInternal(),__c.File.Combine(__c.File.getDirDefaultExternal(),"shared")};
for (String _dir : _dirs) {
java.io.File[] _files = new java.io.File(_dir).listFiles();
// listFiles gives null for a folder that does not exist or cannot be listed, and such a folder is
// skipped.
if (_files==null) { 
continue;};
for (java.io.File _f : _files) {
// The name is lowercased before the suffix test, so "A.PNG" is deleted too. The result of delete
// is not checked.
if (_f.getName().toLowerCase().endsWith(".png")) { 
_f.delete();};
 }
 }
;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// No sub is found by name here. Every call records the sender and returns SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
