/*
 * Robolectric tests of the settings screen and of the localizator, run with Spanish resources.
 * Each test gets the reader through App.start and gets the activity it opens through App.follow.
 * The helpers drive and inspect the screens: choose taps the row of a settings list by its tag,
 * texts gathers every label's text, and background reads the colour a view paints. assertReader
 * checks the reader's colours, font, size and English menu at once, both right after leaving
 * settings and after a second App.start, so the choices must persist.
 */
package co.pelvaria.bibliajn316;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import anywheresoftware.b4a.keywords.constants.Colors;

/**
 * The "es" qualifier makes the app start in Spanish, so texts are "Buscar" and "Configuración"
 * until the language row switches to English.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es")
public class SettingsTest {
    /** Taps the row of a settings list whose tag is the given value. */
    private static void choose(anywheresoftware.b4a.objects.ScrollViewWrapper list, Object tag) {
        // The rows are the children of the scroll view's inner panel, and each row carries its
        // choice as its tag.
        ViewGroup rows = list.getPanel().getObject();
        // Both sides are compared as strings, so the int 26 matches any row tag that prints as
        // "26", whatever its type.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (String.valueOf(tag).equals(String.valueOf(rows.getChildAt(i).getTag()))) {
                rows.getChildAt(i).performClick();
                return;
            }
        // A missing tag fails with the tag named, instead of passing without a click.
        throw new AssertionError("no row " + tag);
    }

    /**
     * Walks depth-first and collects every TextView's text in tree order, whether or not it is
     * visible.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The colour that a view's background paints (a colour, or a picture painted by a canvas). */
    private static int background(View v) {
        // The background drawable is painted into a single ARGB pixel, so a solid colour gives
        // that colour and a picture gives its colour squeezed into one pixel.
        Bitmap px = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        v.getBackground().setBounds(0, 0, 1, 1);
        v.getBackground().draw(new Canvas(px));
        // Returns an ARGB int that is compared directly with Colors.White or Colors.Black.
        return px.getPixel(0, 0);
    }

    /** The reader as it looks: background, verse text, font, size, menu icon and menu labels. */
    private static void assertReader(int back, int text, String icon, String font, int size) {
        bible b = bible.mostCurrent;
        assertEquals(icon, bible._icomenu);
        assertEquals(back, background(b._activity.getObject()));
        TextView verse = ((clslist._itemdata) b._lstverses._items.Get(0)).Label.getObject();
        assertEquals(text, verse.getCurrentTextColor());
        // Converts the label's pixel size back to scaled units. For example, 52 px at a
        // scaledDensity of 2.0 gives 52 / 2.0 = 26.
        assertEquals(size, Math.round(verse.getTextSize() / verse.getResources().getDisplayMetrics().scaledDensity));
        // assertSame requires the verse label to use the very Typeface object held by bible._font,
        // not just an equal one.
        assertSame(bible._font.getObject(), verse.getTypeface());
        assertEquals(font, bible._fonttype);
        List<String> menu = new ArrayList<>();
        texts(b._smmenu._svbook.getObject(), menu);
        // The menu must be in English, because each call follows the switch to English. On failure
        // the message shows what the menu held.
        assertTrue(menu.toString(), menu.contains("Search") && menu.contains("Settings"));
    }

    @Test
    public void stringsAreReadFromTheFileGiven() throws Exception {
        App.start();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // Moves strings.db to another name, so the lookup below can only succeed by reading the
        // file that is named. renameTo returns false, and the test fails, if strings.db is not in
        // the files folder after start.
        assertTrue(new File(dir, "strings.db").renameTo(new File(dir, "lang.db")));
        localizator loc = new localizator();
        loc._initialize(bible.processBA, dir.getPath(), "lang.db");
        // Under the es qualifier the "search" key gives the Spanish word.
        assertEquals("Buscar", loc._localize("search"));
    }

@Test
    public void choicesTurnTheReaderLightAndStayAfterARestart() throws Exception {
        App.start();
        List<String> menu = new ArrayList<>();
        texts(bible.mostCurrent._smmenu._svbook.getObject(), menu);
        // The menu is still Spanish before any choice is made.
        assertTrue(menu.toString(), menu.contains("Buscar"));
        bible._smmenu_click("4");
        settings s = App.follow(settings.class);
        assertEquals("Configuración", s._lbltitle.getText());
        choose(s._svtheme, "B");
        choose(s._svfont, "dayroman.ttf");
        choose(s._svfontsize, 26);
        // The language is chosen last, so the title check below shows that settings relabels
        // itself at once.
        choose(s._svlanguage, "en");
        assertEquals("Settings", s._lbltitle.getText());
        // Theme B turns the settings list white.
        assertEquals(Colors.White, s._svsettings.getColor());
        s._btnregresar.getObject().performClick();
        App.idle();
        assertTrue(s.isFinishing());
        // Theme B gives a white background, black verse text and menu2.png, along with the chosen
        // font and size.
        assertReader(Colors.White, Colors.Black, "menu2.png", "dayroman.ttf", 26);

        // A second start must rebuild the reader from the stored choices alone.
        App.start();
        assertReader(Colors.White, Colors.Black, "menu2.png", "dayroman.ttf", 26);
        bible._smmenu_click("4");
        s = App.follow(settings.class);
        // Theme N flips the colours and the icon, while the font and size from the first run stay.
        choose(s._svtheme, "N");
        assertEquals(Colors.Black, s._svsettings.getColor());
        s._btnregresar.getObject().performClick();
        App.idle();
        assertReader(Colors.Black, Colors.White, "menu1.png", "dayroman.ttf", 26);
    }
}
