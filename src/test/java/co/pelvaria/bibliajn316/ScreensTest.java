/*
 * Robolectric tests of the screens the reader's main menu opens. tapMenu opens a screen and
 * App.open takes the started activity. App.back returns to the reader, where assertReaderAt checks
 * the chapter label, the current verse and the scroll position. The screens' lists are clslist
 * instances whose item Tag and Panel are read directly, along with each screen's _keys or
 * _results. The main menu's rows carry Integer tags for fixed items and String
 * "book-chapter-verse" keys for history, which menuTags returns in screen order.
 */
package co.pelvaria.bibliajn316;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search, history, favorites and about, each opened from the reader's main menu. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /** Opens the reader's main menu and taps its row with this tag. */
    private static void tapMenu(int tag) {
        bible.mostCurrent._btnmenu.getObject().performClick();
        ViewGroup rows = (ViewGroup) bible.mostCurrent._smmenu._svbook.getPanel().getObject();
        for (int i = 0; i < rows.getChildCount(); i++)
            if (Integer.valueOf(tag).equals(rows.getChildAt(i).getTag())) {
                rows.getChildAt(i).performClick();
                return;
            }
        fail("no menu row " + tag);
    }

    /** The tags of the reader's main menu rows. */
    private static List<Object> menuTags() {
        ViewGroup rows = (ViewGroup) bible.mostCurrent._smmenu._svbook.getPanel().getObject();
        List<Object> tags = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++)
            tags.add(rows.getChildAt(i).getTag());
        return tags;
    }

    private static List<Object> tags(clslist lst) {
        List<Object> tags = new ArrayList<>();
        // Iterates the list's backing collection and collects each item's Tag in row order.
        for (Object it : lst._items.getObject())
            tags.add(((clslist._itemdata) it).Tag);
        return tags;
    }

    private static void tap(clslist lst, int row) {
        ((clslist._itemdata) lst._items.Get(row)).Panel.getObject().performClick();
    }

    /** The reader is back, showing this chapter scrolled to the verse. */
    private static void assertReaderAt(String label, int verse) throws Exception {
        bible b = bible.mostCurrent;
        assertEquals(label, b._lblbook.getText());
        assertEquals(verse, bible._verse);
        int y = b._lstverses._getposverse(verse);
        // A position above 0 proves the reader really scrolled instead of staying at the top.
        assertTrue(y > 0);
        assertEquals(y, b._svlist.getScrollPosition());
    }

    @Test
    public void searchListsBooksThenVersesAndOpensTheVerseInTheReader() throws Exception {
        App.start();
        tapMenu(1);
        App.open(search.class);
        clslist lst = search.mostCurrent._lstresults;
        search.mostCurrent._btnsearch.getObject().performClick();
        // A search with an empty word gives no results.
        assertEquals(0, lst._items.getSize());
        search.mostCurrent._txtword.setText("light");
        search.mostCurrent._btnsearch.getObject().performClick();
        // The first results are book rows tagged with the book id: one tagged "500" is present,
        // and none is tagged "20".
        assertTrue(tags(lst).contains("500"));
        assertFalse(tags(lst).contains("20"));
        tap(lst, tags(lst).indexOf("500"));
        // Tapping the book row replaces the results with its verses, whose keys in _results have
        // the form book-chapter-verse.
        tap(lst, search.mostCurrent._results.IndexOf("500-3-3"));
        App.back();
        assertReaderAt("John 3", 3);

        tapMenu(1);
        App.open(search.class);
        // The search word is kept when the screen is opened again.
        assertEquals("light", search.mostCurrent._txtword.getText());
    }

    @Test
    public void historyListsNewestFirstOpensAndDeletes() throws Exception {
        App.start();
        bible._findverse("500-1-12");
        bible._findverse("520-5-8");
        tapMenu(2);
        history h = App.open(history.class);
        // History is listed newest first, and deleting the checked top row leaves only the older
        // key.
        assertEquals(Arrays.asList("520-5-8", "500-1-12"), h._keys.getObject());
        tap(h._lsthistory, 0);
        h._btndelete.getObject().performClick();
        assertEquals(Arrays.asList("500-1-12"), h._keys.getObject());
        tap(h._lsthistory, 0);
        h._btnopen.getObject().performClick();
        App.back();
        assertReaderAt("John 1", 12);
        // Opening 500-1-12 from history also adds it to the main menu's history rows.
        assertTrue(menuTags().contains("500-1-12"));

        tapMenu(2);
        h = App.open(history.class);
        h._btndeleteall.getObject().performClick();
        assertEquals(0, h._lsthistory._items.getSize());
        h._btnreturn.getObject().performClick();
        App.back();
        // With the history emptied, the menu holds only its numbered items, in this order.
        assertEquals(Arrays.asList(1, 2, 3, 5, 6, 4, 8, 7), menuTags());
    }

    @Test
    public void favoritesListBookmarksOpenAndDeleteThem() throws Exception {
        App.start();
        // A long click on verse 5 bookmarks John 3:5.
        bible.mostCurrent._lstverses._itemof(5).Panel.getObject().performLongClick();
        tapMenu(3);
        bookmark f = App.open(bookmark.class);
        // the new bookmark first, then the ten that a fresh install holds, newest first
        assertEquals(11, f._keys.getSize());
        assertEquals("500-3-5", f._keys.Get(0));
        assertEquals("730-3-20", f._keys.Get(1));
        tap(f._lstbookmark, 0);
        f._btndelete.getObject().performClick();
        assertEquals(10, f._keys.getSize());
        assertEquals("730-3-20", f._keys.Get(0));
        f._btnreturn.getObject().performClick();
        App.back();
        // Deleting the favorite clears verse 5's mark in the reader, while the install's bookmark
        // on verse 16 stays.
        assertFalse(bible.mostCurrent._lstverses._getversesbookmarkat(5));
        assertTrue(bible.mostCurrent._lstverses._getversesbookmarkat(16));

        tapMenu(3);
        f = App.open(bookmark.class);
        // 520-5-8 is one of the bookmarks a fresh install holds, and opening it moves the reader
        // to Romans 5:8.
        tap(f._lstbookmark, f._keys.IndexOf("520-5-8"));
        f._btnopen.getObject().performClick();
        App.back();
        assertReaderAt("Romans 5", 8);
    }

    @Test
    public void aboutShowsTheVersionAndBackReturnsToTheReader() throws Exception {
        bible reader = App.start();
        tapMenu(7);
        about a = App.open(about.class);
        assertEquals("Version 1.2.5", a._lblversion.getText());
        a._btnreturn.getObject().performClick();
        // App.back returns the same reader instance that App.start gave, not a new one.
        assertSame(reader, App.back());
        assertSame(reader, bible.mostCurrent);
    }
}
