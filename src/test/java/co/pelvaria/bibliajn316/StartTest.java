/*
 * Robolectric tests of where the reader opens and how its arrows move. The tests show 500 as John,
 * 520 as Romans and 730 as Revelation. _findverse takes book-chapter-verse. The arrows wrap from
 * one end of the Bible to the other, and book steps land on chapter 1.
 */
package co.pelvaria.bibliajn316;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void freshInstallOpensJohn3InTheDefaultVersion() throws Exception {
        App.start();
        assertEquals("NIV", bible._biblecurrentname);
        assertEquals(500, bible._book);
        assertEquals(3, bible._chapter);
        assertEquals("John 3", bible.mostCurrent._lblbook.getText());
        assertTrue(bible.mostCurrent._lstverses._items.getSize() >= 16);
    }

    @Test
    public void nextStartOpensTheChapterThatSettingsHold() throws Exception {
        App.start();
        // "520-5-8" selects Romans 5.
        bible._findverse("520-5-8");
        // The second start must reopen the chapter that was stored, not John 3.
        App.start();
        assertEquals(520, bible._book);
        assertEquals(5, bible._chapter);
        assertEquals("Romans 5", bible.mostCurrent._lblbook.getText());
    }

    @Test
    public void chapterAndBookArrowsCrossTheEndsOfTheBible() throws Exception {
        bible b = App.start();
        tap(b._btnnextverse, "John 4");
        // Revelation 22 is the last chapter, so the next arrow wraps to Genesis 1.
        bible._findverse("730-22-1");
        tap(b._btnnextverse, "Genesis 1");
        String first = ((clslist._itemdata) b._lstverses._items.Get(0)).Label.getText();
        // A verse label begins with its number, the version and the reference.
        assertTrue(first, first.startsWith("1. NIV Genesis 1:1 "));
        tap(b._btnlastverse, "Revelation 22");
        tap(b._btnnextbook, "Genesis 1");
        // Going back a book from Genesis wraps to Revelation 1, and the next tap reaches Jude 1.
        tap(b._btnlastbook, "Revelation 1");
        tap(b._btnlastbook, "Jude 1");
    }

    private static void tap(anywheresoftware.b4a.objects.ButtonWrapper button, String shown) {
        button.getObject().performClick();
        App.idle();
        assertEquals(shown, bible.mostCurrent._lblbook.getText());
    }
}
