/*
 * Checks the database the app prepares on launch. A fresh install builds the schema at version 10
 * with default rows, and a version 8 database is upgraded in place while keeping the user's
 * settings. Each test calls App.start, which resets static state and runs the launcher, then
 * queries through bible's shared database.
 */
package co.pelvaria.bibliajn316;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * Returns the first column of the first row as a string, so the checks join several columns
     * with "|".
     */
    private static String one(String sql) {
        return bible._sqldbgral.ExecQuerySingleResult(sql);
    }

    @Test
    public void freshInstallCreatesTheTablesWithTheirDefaults() throws Exception {
        App.start();
        assertEquals("10", one("SELECT version FROM DBVersion"));
        // One settings row: book 500, chapter 3, verse 16, theme N, the raleway font at size 20,
        // NIV as the current version and English.
        assertEquals("500|3|16|N|raleway-light.ttf|20|NIV|en", one(
                "SELECT book||'|'||chapter||'|'||verse||'|'||theme||'|'||fonttype||'|'||fontsize||'|'||bibleCurrent||'|'||language FROM settings"));
        assertEquals("10", one("SELECT count(*) FROM bookmarks"));
        assertEquals("NIV,RV60,NTV,NVI", one("SELECT group_concat(short_name) FROM (SELECT short_name FROM versions ORDER BY orden)"));
        // A fresh install holds one sample memorize row at level 0.
        assertEquals("1|500|3|16|RV60|0", one("SELECT id||'|'||book||'|'||chapter||'|'||verse||'|'||short_name||'|'||nivel FROM memorize"));
    }

    @Test
    public void anOlderDatabaseIsUpgradedStepByStep() throws Exception {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        File dir = new File(files, "database");
        dir.mkdirs();
        // Written where the app opens data.db, before start, so the app upgrades this file instead
        // of creating a new one.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "data.db"), null);
        db.execSQL("CREATE TABLE DBVersion (version INTEGER)");
        // Version 8 is two below the current 10, so both upgrade steps must run.
        db.execSQL("INSERT INTO DBVersion VALUES (8)");
        db.execSQL("CREATE TABLE history (id INTEGER, book INTEGER, chapter INTEGER, verse INTEGER, daydate DATE)");
        db.execSQL("CREATE TABLE settings (book INTEGER, chapter INTEGER, verse INTEGER, bookid INTEGER, theme TEXT, fonttype TEXT, fontsize INTEGER, bibleCurrent TEXT)");
        db.execSQL("INSERT INTO settings VALUES (520, 5, 8, 45, 'N', 'raleway-light.ttf', 20, 'RV60')");
        db.execSQL("CREATE TABLE bookmarks (book INTEGER, chapter INTEGER, verse INTEGER, daydate DATE)");
        db.execSQL("CREATE TABLE versions (short_name TEXT, long_name TEXT, file TEXT, active TEXT, orden INTEGER)");
        db.execSQL("INSERT INTO versions VALUES ('RV60', 'RV60', 'rv60.sqlite3', 'Y', 1)");
        db.execSQL("INSERT INTO versions VALUES ('NIV', 'NIV English', 'niv.sqlite3', 'Y', 2)");
        db.execSQL("CREATE TABLE memorize (id INTEGER, book INTEGER, chapter INTEGER, verse INTEGER, daydate DATE, short_name TEXT, nivel INTEGER, lastdate DATE)");
        db.close();
        File oldCopy = new File(files, "nvi.sqlite3");
        File oldPicture = new File(files, "old.png");
        // Two extra files in the files folder that the upgrade is expected to delete.
        assertTrue(oldCopy.createNewFile() && oldPicture.createNewFile());

        App.start();
        assertEquals("10", one("SELECT version FROM DBVersion"));
        // The upgrade adds the language and sortmemverses columns with the defaults en and L.
        assertEquals("en|L", one("SELECT language||'|'||sortmemverses FROM settings"));
        assertFalse(oldCopy.exists());
        assertFalse(oldPicture.exists());
        // The reader opens at the saved chapter (book 520, chapter 5) in RV60, which shows the old
        // settings survived the upgrade.
        assertEquals("Romanos 5", bible.mostCurrent._lblbook.getText());
        assertEquals("RV60", bible._biblecurrentname);
    }
}
