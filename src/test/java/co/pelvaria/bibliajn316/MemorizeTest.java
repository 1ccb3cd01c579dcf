/*
 * Robolectric tests of the verse-memorizing screens. Each test calls open to start the app and
 * reach the versesmemorized list through the reader's menu, then either reads that list's rows or
 * drives the memorized game through play. open keeps the list's controller, so play can pause the
 * list while the game is in front and a test can resume it afterwards to see the stored level
 * redrawn. State is read from the static fields of the screen classes (mostCurrent, _sqldbgral,
 * _wordnext, _wrong), and App.idle runs pending work before each check reads them.
 */
package co.pelvaria.bibliajn316;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MemorizeTest {
    /** Starts the app, sets every verse's level when level >= 0, and opens the reader's menu item 6. */
    private static ActivityController<versesmemorized> open(int level) throws Exception {
        // App.start must come first, because the database used by the UPDATE and the menu that is
        // clicked both belong to the reader it launches.
        App.start();
        if (level >= 0)
            bible._sqldbgral.ExecNonQuery("UPDATE memorize SET nivel=" + level);
        bible._smmenu_click("6");
        // kept as a controller, so that it can pause while the game runs
        ActivityController<versesmemorized> c = Robolectric.buildActivity(versesmemorized.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        App.idle();
        return c;
    }

    private static void tap(View v) {
        v.performClick();
        // Idling the main looper lets the click's posted work finish before the caller asserts.
        App.idle();
    }

    private static clslist._itemdata item(int i) {
        // The list returns its items untyped, hence the cast; index 0 is the top row.
        return (clslist._itemdata) versesmemorized.mostCurrent._lstverses._items.Get(i);
    }

    private static int rows() {
        return versesmemorized.mostCurrent._lstverses._items.getSize();
    }

    /** The texts of row i: the reference, then the verse, its date and its level. */
    private static String row(int i) {
        ViewGroup p = item(i).Panel.getObject();
        StringBuilder sb = new StringBuilder();
        // Each TextView's text is followed by '|', so a check can match a field together with its
        // end, as in "Juan 3:16 RV60|".
        for (int k = 0; k < p.getChildCount(); k++)
            if (p.getChildAt(k) instanceof TextView)
                sb.append(((TextView) p.getChildAt(k)).getText()).append('|');
        return sb.toString();
    }

    /** Checks row 0 and opens it in the game. */
    private static memorized play(ActivityController<versesmemorized> c) {
        // btnopen acts on the checked row, so the row must be tapped first.
        tap(item(0).Panel.getObject());
        tap(versesmemorized.mostCurrent._btnopen.getObject());
        // The list is paused as a real switch to the game would do, so a later resume runs its
        // resume path and reloads the level.
        c.pause();
        memorized m = App.follow(memorized.class);
        // The first btnnext is pressed here, so callers start from the round state it leaves, with
        // _wordnext pointing at a word to place.
        tap(m._btnnext.getObject());
        return m;
    }

    @Test
    public void freshInstallListsJohn316InRV60() throws Exception {
        open(-1);
        // A fresh install holds exactly one verse to memorize.
        assertEquals(1, rows());
        assertTrue(row(0), row(0).startsWith("RV60 Juan 3:16 ") && row(0).contains("Level 0|Juan 3:16 RV60|"));
    }

    @Test
    public void addingRomans58InAnotherVersionThroughThePickerListsIt() throws Exception {
        open(-1);
        tap(versesmemorized.mostCurrent._btnadd.getObject());
        slidebook sb = versesmemorized.mostCurrent._smbooks;
        assertTrue(sb._isvisible());
        for (anywheresoftware.b4a.objects.LabelWrapper o : sb._optversion)
            if (o.getText().equals("NTV"))
                tap(o.getObject());
        // The picker's click handlers are called directly with a null sender: book 520 (Romans),
        // chapter 5, verse 8.
        sb._books_click(null, 520);
        sb._chapters_click(null, 5);
        sb._verses_click(null, 8);
        App.idle();
        assertEquals(2, rows());
        // Both rows are joined because the test doesn't fix where the new verse lands.
        assertTrue(row(0) + row(1), (row(0) + row(1)).contains("Romanos 5:8 NTV|"));
    }

    @Test
    public void placingEveryWordRightAtLevel0RaisesTheLevelTo1() throws Exception {
        ActivityController<versesmemorized> c = open(-1);
        memorized m = play(c);
        // _wordnext goes negative once no word is left, and tapping exactly that label each time
        // makes every placement right.
        while (memorized._wordnext >= 0)
            tap(m._lblwords[memorized._wordnext].getObject());
        m.finish();
        // Resuming the paused list after the game finishes is what shows the raised level.
        c.resume();
        App.idle();
        assertTrue(row(0), row(0).contains("Level 1"));
    }

    @Test
    public void resetAndDeleteActOnTheCheckedVerse() throws Exception {
        open(3);
        assertTrue(row(0), row(0).contains("Level 3"));
        tap(item(0).Panel.getObject());
        tap(versesmemorized.mostCurrent._btnreset.getObject());
        assertTrue(row(0), row(0).contains("Level 0"));
        // The reset is checked in the table as well as in the row text.
        assertEquals("0", bible._sqldbgral.ExecQuerySingleResult("SELECT nivel FROM memorize"));
        tap(item(0).Panel.getObject());
        tap(versesmemorized.mostCurrent._btndelete.getObject());
        assertEquals(0, rows());
        assertEquals("0", bible._sqldbgral.ExecQuerySingleResult("SELECT count(*) FROM memorize"));
    }

    /** Repeat in the middle of a round at level 1 shows the new two reference choices and no older one. */
    @Test
    public void repeatLeavesOnlyTheNewReferenceChoices() throws Exception {
        memorized m = play(open(1));
        memorized._twords next = (memorized._twords) m._lstwords.Get(memorized._wordnext);
        for (int i = memorized._wordnext + 1; i < m._lstwords.getSize(); i++) {
            memorized._twords w = (memorized._twords) m._lstwords.Get(i);
            // Fixed words are skipped, and so is a word with the expected one's text, so the tap
            // is surely a wrong placement and _wrong becomes 1.
            if (!w.isFixed && !w.Word.equals(next.Word)) {
                tap(m._lblwords[i].getObject());
                break;
            }
        }
        assertEquals(1, memorized._wrong);
        // This btnnext tap is the repeat; afterwards exactly two "Juan n:n" choices may be
        // visible.
        tap(m._btnnext.getObject());
        assertEquals(2, choices(m, "Juan").size());
    }

    /** The reference choices shown, such as "Juan 3:16". */
    private static List<String> choices(memorized m, String book) {
        ViewGroup p = m._svverse.getPanel().getObject();
        List<String> shown = new ArrayList<>();
        for (int k = 0; k < p.getChildCount(); k++)
            if (p.getChildAt(k).getVisibility() == View.VISIBLE && ((TextView) p.getChildAt(k)).getText().toString().matches(book + " \\d+:\\d+"))
                shown.add(((TextView) p.getChildAt(k)).getText().toString());
        return shown;
    }

    /** A verse of a book with one chapter still gets a wrong reference beside the right one. */
    @Test
    public void aOneChapterBookGetsAWrongReferenceChoice() throws Exception {
        ActivityController<versesmemorized> c = open(1);
        // The row is changed after the list is shown but before the game starts; the game must
        // then offer "Filemón 1:5" and a different second reference.
        bible._sqldbgral.ExecNonQuery("UPDATE memorize SET book=640, chapter=1, verse=5");
        List<String> shown = choices(play(c), "Filemón");
        assertEquals(2, shown.size());
        assertTrue(shown.toString(), shown.contains("Filemón 1:5") && !shown.get(0).equals(shown.get(1)));
    }
}
