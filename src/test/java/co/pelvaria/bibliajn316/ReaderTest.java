/*
 * Robolectric tests of the reader activity bible. Each test starts it with App.start, drives its
 * views through their generated fields and checks the screen, the clipboard, started intents or
 * the general database through single. Rows of the list views are found by their tag with row and
 * read with texts. Depending on the list, the tags are verse numbers, book ids, version names or
 * "book-chapter-verse" keys. Several slide menus can be open at once (main menu, books, versions,
 * compare), and the last test shows back closing them newest first before the activity finishes.
 */
package co.pelvaria.bibliajn316;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ScrollViewWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /** The row of a list (clslist or clsbookindex) in that scroll view whose tag is the given one. */
    private static View row(ScrollViewWrapper sv, Object tag) {
        ViewGroup p = (ViewGroup) sv.getPanel().getObject();
        for (int i = 0; i < p.getChildCount(); i++)
            if (String.valueOf(tag).equals(String.valueOf(p.getChildAt(i).getTag())))
                return p.getChildAt(i);
        // A missing row fails the test and names the tag it looked for.
        throw new AssertionError("no row " + tag);
    }

    private static void tap(ScrollViewWrapper sv, Object tag) {
        row(sv, tag).performClick();
        App.idle();
    }

    private static void tap(anywheresoftware.b4a.objects.ViewWrapper<?> v) {
        v.getObject().performClick();
        App.idle();
    }

    /** The texts of a list's rows, top to bottom. */
    private static List<String> texts(ScrollViewWrapper sv) {
        List<String> l = new ArrayList<>();
        ViewGroup p = (ViewGroup) sv.getPanel().getObject();
        for (int i = 0; i < p.getChildCount(); i++) {
            ViewGroup r = (ViewGroup) p.getChildAt(i);
            StringBuilder s = new StringBuilder();
            for (int j = 0; j < r.getChildCount(); j++)
                if (r.getChildAt(j) instanceof TextView && !(r.getChildAt(j) instanceof android.widget.CheckBox))
                    s.append(s.length() > 0 ? "|" : "").append(((TextView) r.getChildAt(j)).getText());
            l.add(s.toString());
        }
        return l;
    }

    private static String single(String sql) {
        return bible._sqldbgral.ExecQuerySingleResult(sql);
    }

    private static Intent sharedIntent() {
        // Sharing goes through a chooser, and the text/plain intent wrapped inside it carries the
        // text.
        Intent c = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", s.getType());
        return s;
    }

    @Test
    public void bookPickerOpensTheVerseAndRecordsIt() throws Exception {
        bible b = App.start();
        tap(b._lblbook);
        slidebook sb = b._smbooks;
        assertTrue(sb._isvisible());
        // The book list holds all 66 books from Genesis. Picking 520 sets the title to Romans,
        // chapter 5 appends the number, and verse 8 closes the picker.
        assertEquals(66, texts(sb._svbook).size());
        assertEquals("Genesis", texts(sb._svbook).get(0));
        tap(sb._svbook, 520);
        assertTrue(sb._svchapter.getVisible());
        assertEquals("Romans", sb._lbltitulo.getText());
        tap(sb._svchapter, 5);
        assertTrue(sb._svverse.getVisible());
        assertEquals("Romans 5", sb._lbltitulo.getText());
        tap(sb._svverse, 8);
        assertFalse(sb._isvisible());
        assertEquals("Romans 5", b._lblbook.getText());
        // The list is scrolled to the position _getposverse gives for verse 8, which must lie
        // below the top.
        assertEquals(b._lstverses._getposverse(8), b._svlist.getScrollPosition());
        assertTrue(b._svlist.getScrollPosition() > 0);
        // The pick is recorded as the first history row, keyed "520-5-8".
        assertEquals("520-5-8", single("SELECT book||'-'||chapter||'-'||verse FROM history WHERE id=1"));
    }

    @Test
    public void anotherVersionIsShownAndKept() throws Exception {
        bible b = App.start();
        tap(b._lblversion);
        assertTrue(b._smversion._isvisible());
        assertEquals(List.of("NIV English", "RV60", "NTV", "NVI"), texts(b._smversion._svversion));
        tap(b._smversion._svversion, "RV60");
        assertFalse(b._smversion._isvisible());
        assertEquals("RV60", b._lblversion.getText());
        // Picking RV60 also renames the shown chapter with that version's book name.
        assertEquals("Juan 3", b._lblbook.getText());
        assertTrue(texts(b._svlist).get(0).startsWith("1. RV60 Juan 3:1 "));
        // A second start shows the choice was stored, because the reader comes back in RV60 at
        // Juan 3.
        App.start();
        assertEquals("RV60", bible._biblecurrentname);
        assertEquals("Juan 3", bible.mostCurrent._lblbook.getText());
    }

    @Test
    public void parallelViewSplitsFollowsAndCloses() throws Exception {
        bible b = App.start();
        int full = b._svlist.getHeight();
        tap(b._lblversion);
        tap(b._smversion._btnparallel);
        assertTrue(b._svlistp.getVisible());
        // With the parallel list shown, the main list is at most half the full height; for a full
        // height of 1000 the check allows at most 500.
        assertTrue(b._svlist.getHeight() < full / 2 + 1);
        assertEquals("RV60", b._lblversionp.getText());
        assertTrue(texts(b._svlistp).get(0).startsWith("1. RV60 Juan 3:1 "));
        tap(b._lblversion);
        // svversionpar sets the parallel list's version, whereas svversion sets the main list's
        // version.
        tap(b._smversion._svversionpar, "NTV");
        assertEquals("NTV", b._lblversionp.getText());
        assertTrue(texts(b._svlistp).get(0).startsWith("1. NTV Juan 3:1 "));
        b._svlist.getObject().scrollTo(0, b._lstverses._getposverse(10));
        App.idle();
        // Each list computes its own position for a verse, so following means landing on verse 10
        // in the parallel list, not on the same pixel offset.
        assertEquals(b._lstversesp._getposverse(10), b._svlistp.getScrollPosition());
        tap(b._lblversion);
        // The same button closes the split and restores the main list's full height.
        tap(b._smversion._btnparallel);
        assertFalse(b._svlistp.getVisible());
        assertEquals(full, b._svlist.getHeight());
    }

    @Test
    public void switchingTheParallelViewWithAVerseCheckedBringsTheArrowsBack() throws Exception {
        bible b = App.start();
        tap(b._svlist, 3);
        tap(b._lblversion);
        tap(b._smversion._btnparallel);
        // Turning the parallel view on clears the checked verse and brings back the normal button
        // row; changing the parallel version does the same.
        assertEquals(0, b._lstverses._ischecked);
        assertTrue(b._pnbuttons1.getVisible());
        assertFalse(b._pnbuttons2.getVisible());
        tap(b._svlist, 3);
        tap(b._lblversion);
        tap(b._smversion._svversionpar, "NTV");
        assertTrue(b._pnbuttons1.getVisible());
        assertFalse(b._pnbuttons2.getVisible());
    }

    @Test
    public void checkedVersesCopyShareMarkAndCancel() throws Exception {
        bible b = App.start();
        assertTrue(b._pnbuttons1.getVisible());
        tap(b._svlist, 3);
        tap(b._svlist, 5);
        // Checking verses swaps pnbuttons1 for pnbuttons2.
        assertTrue(b._pnbuttons2.getVisible());
        assertFalse(b._pnbuttons1.getVisible());
        tap(b._btncopy);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String clip = cm.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text is the heading "John 3 NIV", a CRLF, then each checked verse with its
        // number. Copying also clears the checks, which brings pnbuttons1 back.
        assertTrue(clip, clip.startsWith("John 3 NIV\r\n3. NIV John 3:3 "));
        assertTrue(clip, clip.contains("\n5. NIV John 3:5 "));
        assertTrue(b._pnbuttons1.getVisible());
        tap(b._svlist, 3);
        tap(b._svlist, 5);
        tap(b._btnshare);
        // Share sends exactly the text that copy produced for the same checks.
        assertEquals(clip, sharedIntent().getStringExtra(Intent.EXTRA_TEXT));
        tap(b._svlist, 3);
        tap(b._btnbookmark);
        // Book 500 is John, so this counts bookmarks on John 3:3; a marked row takes
        // _checkedcolor, and an unmarked one goes back to 0.
        assertEquals("1", single("SELECT count(*) FROM bookmarks WHERE book=500 AND chapter=3 AND verse=3"));
        assertEquals(bible._checkedcolor, b._lstverses._itemof(3).Mark.getColor());
        tap(b._svlist, 3);
        tap(b._btnbookunmark);
        assertEquals("0", single("SELECT count(*) FROM bookmarks WHERE book=500 AND chapter=3 AND verse=3"));
        assertEquals(0, b._lstverses._itemof(3).Mark.getColor());
        // A long click toggles the bookmark on one verse without checking it, so pnbuttons1 stays
        // visible.
        row(b._svlist, 5).performLongClick();
        App.idle();
        assertEquals("1", single("SELECT count(*) FROM bookmarks WHERE book=500 AND chapter=3 AND verse=5"));
        assertEquals(bible._checkedcolor, b._lstverses._itemof(5).Mark.getColor());
        assertTrue(b._pnbuttons1.getVisible());
        row(b._svlist, 5).performLongClick();
        App.idle();
        assertEquals("0", single("SELECT count(*) FROM bookmarks WHERE book=500 AND chapter=3 AND verse=5"));
        tap(b._svlist, 7);
        tap(b._btncancel);
        assertEquals(0, b._lstverses._ischecked);
        assertTrue(b._pnbuttons1.getVisible());
    }

    @Test
    public void compareShowsTheVerseInEveryVersionAndSteps() throws Exception {
        bible b = App.start();
        slideparallel made = b._smparallel;
        // This checks the compare panel as built at start: its next-verse button lies within the
        // panel's width.
        assertTrue(made._btnnextverse.getLeft() + made._btnnextverse.getWidth() <= made._bookbible.getWidth());
        tap(b._svlist, 1);
        assertTrue(b._btnparallel.getVisible());
        tap(b._btnparallel);
        slideparallel sp = b._smparallel;
        assertTrue(sp._isvisible());
        assertEquals("John 3:1 NIV", sp._lblversiculo.getText());
        // The first 13 characters, "NIV John 3:1 ", are the version and the reference.
        assertEquals("NIV John 3:1 ", sp._lbltexto.getText().substring(0, 13));
        List<String> others = texts(sp._svversion);
        assertEquals(3, others.size());
        // The other three versions are listed, and each row ends with its version's name.
        assertTrue(others.get(0), others.get(0).startsWith("RV60 Juan 3:1 ") && others.get(0).endsWith("|RV60"));
        tap(sp._btnlastverse);
        // Stepping back from John 3:1 crosses into the previous chapter, and stepping forward
        // returns.
        assertEquals("John 2:19 NIV", sp._lblversiculo.getText());
        tap(sp._btnnextverse);
        assertEquals("John 3:1 NIV", sp._lblversiculo.getText());
    }

    @Test
    public void mainMenuListsItemsAndHistory() throws Exception {
        bible b = App.start();
        for (int c = 1; c <= 11; c++)
            bible._findverse("500-" + c + "-1");
        tap(b._btnmenu);
        assertTrue(b._smmenu._isvisible());
        List<String> items = texts(b._smmenu._svbook);
        assertEquals(List.of("Search", "History", "Favorites", "Books game", "Verses to memorize", "Settings",
                "Share the app", "About", "John 11:1", "John 10:1", "John 9:1", "John 8:1", "John 7:1", "John 6:1",
                "John 5:1", "John 4:1", "John 3:1", "John 2:1"), items);
        // History rows are tagged with their key, so tapping "500-7-1" opens John 7.
        tap(b._smmenu._svbook, "500-7-1");
        assertFalse(b._smmenu._isvisible());
        assertEquals("John 7", b._lblbook.getText());
        tap(b._btnmenu);
        tap(b._smmenu._svbook, 8);
        // Menu row 8 shares a recommendation of the app.
        assertTrue(sharedIntent().getStringExtra(Intent.EXTRA_TEXT).startsWith("I recommend the Bible app"));
        tap(b._btnmenu);
        b._smmenu._hidebackground();
        // _hidebackground hides the full-screen panel behind the menu.
        assertFalse(b._smmenu._mfullpanel.getVisible());
    }

    @Test
    public void backClosesSlideMenusInOrderThenLeaves() throws Exception {
        bible b = App.start();
        // The menu key toggles the main menu, opening it on the first press and closing it on the
        // second.
        b.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        App.idle();
        assertTrue(b._smmenu._isvisible());
        b.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        App.idle();
        assertFalse(b._smmenu._isvisible());
        tap(b._svlist, 2);
        tap(b._btnparallel);
        tap(b._lblversion);
        tap(b._btndrop);
        tap(b._btnmenu);
        // Four slide menus are open at once, opened in the order compare, versions, books, main
        // menu.
        assertTrue(b._smparallel._isvisible() && b._smversion._isvisible() && b._smbooks._isvisible() && b._smmenu._isvisible());
        back(b);
        assertFalse(b._smmenu._isvisible());
        assertTrue(b._smbooks._isvisible());
        back(b);
        assertFalse(b._smbooks._isvisible());
        assertTrue(b._smversion._isvisible());
        back(b);
        assertFalse(b._smversion._isvisible());
        assertTrue(b._smparallel._isvisible());
        back(b);
        assertFalse(b._smparallel._isvisible());
        assertFalse(b.isFinishing());
        back(b);
        assertTrue(b.isFinishing());
    }

    private static void back(bible b) {
        b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        App.idle();
    }
}
