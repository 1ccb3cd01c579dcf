/*
 * Robolectric tests of the books game, opened from the reader's menu. The helpers read the game's
 * static fields (_bookid, _bookscurrent, _minbook, _maxbook, _aciertos, _failed) to find the right
 * or a wrong button and to check the score. The game moves on by timers, so the tests advance the
 * main looper's clock with wait rather than sleeping. The assertions show 300 ms is enough after a
 * right answer, but a wrong answer needs more than 300 and at most 800. playRound and ended let a
 * test play a whole round until the score panel appears, and texts reads that panel's labels.
 */
package co.pelvaria.bibliajn316;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlaybooksTest {
    private static playbooks open() throws Exception {
        // Menu item "5" starts the game, and App.follow returns the activity that click started.
        App.start();
        bible._smmenu_click("5");
        return App.follow(playbooks.class);
    }

    private static void wait(int ms) {
        // Advancing the paused main looper's clock fires the delayed tasks posted within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The button that holds the book following the one shown, or with right false another one. */
    private static int choice(boolean right) {
        // The right answer is the book after the one asked, and _bookscurrent holds the six shown
        // ids as strings. For example, with Genesis (id 1) asked, the button holding "2" is right.
        String next = String.valueOf(playbooks._bookid + 1);
        // With right false this returns the first button that does not hold the next id.
        for (int i = 0; i < 6; i++)
            if (playbooks._bookscurrent[i].equals(next) == right)
                return i;
        // Reached only when no button matches, which fails the test.
        throw new AssertionError();
    }

    private static void tap(playbooks p, int i) {
        p._btnbooks[i].getObject().performClick();
    }

    private static void menu(playbooks p, View option) {
        p._btnmenu.getObject().performClick();
        option.performClick();
        // 300 ms lets the menu close and the mode change take effect before the next check.
        wait(300);
    }

    /** Answers every question of the round (right ones, but wrong where asked), giving the ids asked. */
    private static List<Integer> playRound(playbooks p, int wrongAt) {
        List<Integer> asked = new ArrayList<>();
        while (!ended(p)) {
            asked.add(playbooks._bookid);
            for (int i = 0; i < 6; i++) {
                int id = Integer.parseInt(playbooks._bookscurrent[i]);
                assertTrue(id >= playbooks._minbook && id <= playbooks._maxbook);
            }
            // asked.size() counts the current question from 1, so wrongAt 0 never matches and
            // every answer is right, while wrongAt 3 answers the third question wrong.
            tap(p, choice(asked.size() != wrongAt));
            // 800 ms covers the longer pause after a wrong answer as well as the pause after a
            // right one.
            wait(800);
        }
        return asked;
    }

    /** The score panel is up (a new round makes a new, unattached one). */
    private static boolean ended(playbooks p) {
        return p._pnlback.getObject().getParent() != null && p._pnlback.getVisible();
    }

    private static List<String> texts(View v, List<String> out) {
        // The tree is walked depth first; buttons extend TextView, so their captions such as
        // "Start" are collected too.
        if (v instanceof TextView)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void aRoundDealsAndMarksAnswersAndTheTimerDealsTheNext() throws Exception {
        playbooks p = open();
        assertEquals("Genesis", p._lblbook.getText());
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < 6; i++)
            names.add(p._btnbooks[i].getText());
        // The six choices are distinct, and one of them is Exodus, the book after Genesis.
        assertEquals(6, names.size());
        assertTrue(names.contains("Exodus"));

        int right = choice(true);
        tap(p, right);
        assertEquals(1, playbooks._aciertos);
        assertTrue(p._btnok.getVisible() && !p._btnerror.getVisible());
        // The ok mark is moved onto the tapped button's position.
        assertEquals(p._btnbooks[right].getLeft(), p._btnok.getLeft());
        assertEquals(p._btnbooks[right].getTop(), p._btnok.getTop());
        // The buttons stay disabled until the timer deals the next book.
        assertFalse(p._btnbooks[0].getEnabled());
        assertEquals("Genesis", p._lblbook.getText());
        wait(300);
        assertEquals("Exodus", p._lblbook.getText());
        assertTrue(p._btnbooks[0].getEnabled() && !p._btnok.getVisible());

        right = choice(true);
        int wrong = choice(false);
        tap(p, wrong);
        assertEquals(1, playbooks._failed);
        // A wrong tap shows both marks, error over the tapped button and ok over the right one.
        assertTrue(p._btnok.getVisible() && p._btnerror.getVisible());
        assertEquals(p._btnbooks[wrong].getTop(), p._btnerror.getTop());
        assertEquals(p._btnbooks[wrong].getLeft(), p._btnerror.getLeft());
        assertEquals(p._btnbooks[right].getTop(), p._btnok.getTop());
        assertEquals(p._btnbooks[right].getLeft(), p._btnok.getLeft());
        wait(300);
        assertEquals("Exodus", p._lblbook.getText());
        // 300 ms is not enough to move on after a wrong answer, but 800 in all is.
        wait(500);
        assertEquals("Leviticus", p._lblbook.getText());
    }

    @Test
    public void modesKeepTheirRangeAndARoundEndsWithItsCounts() throws Exception {
        playbooks p = open();
        menu(p, p._rdbat.getObject());
        assertFalse(p._slimenu._isvisible());
        // In the rdbat mode a round asks 38 books, starting at id 1 and ending at id 38.
        List<Integer> asked = playRound(p, 0);
        assertEquals(38, asked.size());
        assertEquals(1, (int) asked.get(0));
        assertEquals(38, (int) asked.get(37));
        List<String> end = texts(p._pnlback.getObject(), new ArrayList<>());
        assertTrue(end.toString(), end.contains("Right: 38") && end.contains("Wrong: 0") && end.contains("Start"));

        menu(p, p._rdbnt.getObject());
        // Changing mode mid-game starts over at Matthew, with no score panel.
        assertFalse(ended(p));
        assertEquals("Matthew", p._lblbook.getText());
        menu(p, p._rdbrnd.getObject());
        // rdbrnd asks 26 distinct ids between 40 and 65, and answering the third one wrong gives
        // 25 right and 1 wrong.
        asked = playRound(p, 3);
        assertEquals(26, asked.size());
        assertEquals(26, new HashSet<>(asked).size());
        for (int id : asked)
            assertTrue(id >= 40 && id <= 65);
        end = texts(p._pnlback.getObject(), new ArrayList<>());
        assertTrue(end.toString(), end.contains("Right: 25") && end.contains("Wrong: 1"));

        for (View v : p._pnlback.getObject().getTouchables())
            if (v instanceof Button)
                v.performClick();
        assertFalse(ended(p));
        assertEquals(0, playbooks._aciertos + playbooks._failed);
        assertEquals(25, p._lstbooks.getSize());
    }

    @Test
    public void resetAsksFirstAndBackReturnsToTheReader() throws Exception {
        playbooks p = open();
        tap(p, choice(true));
        wait(300);
        p._btnreset.getObject().performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to restart the game?", shadowOf(d).getMessage().toString());
        // The neutral button keeps the game, so _bookid and the single right answer stay as they
        // were.
        d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        wait(10);
        assertEquals(2, playbooks._bookid);
        assertEquals(1, playbooks._aciertos);

        p._btnreset.getObject().performClick();
        d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Yes", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // "Yes" restarts at Genesis (id 1) with the score cleared.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        wait(10);
        assertEquals(1, playbooks._bookid);
        assertEquals(0, playbooks._aciertos);
        assertEquals("Genesis", p._lblbook.getText());

        p._btnmenu.getObject().performClick();
        // The first back closes the open slide menu without leaving, and the second one finishes
        // the game.
        p.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        wait(300);
        assertFalse(p._slimenu._isvisible());
        assertFalse(p.isFinishing());
        p.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        wait(300);
        assertTrue(p.isFinishing());
        // loadBible ran on the reader: it sets the book label to 18 (the create gives it 22)
        assertEquals(18f, bible.mostCurrent._lblbook.getTextSize(), 0.01f);
    }
}
