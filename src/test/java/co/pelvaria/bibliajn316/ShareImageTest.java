/*
 * Robolectric tests of the verse-image flow, run with real pixel rendering. design walks from the
 * reader: it taps verse 16, opens the image screen, picks picture n in shareimage1 and returns the
 * shareimage2 editor. One test saves the design and checks the saved PNG and the share intent. The
 * other test moves the editor's controls and reads the effect from the preview label. diff counts
 * differing pixels so that drawn text can be told from the bare picture.
 */
package co.pelvaria.bibliajn316;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics makes decoded PNGs and drawn text hold real pixels, which the pixel comparisons
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareImageTest {
    /**
     * App.idle follows every click, so the next step sees what the click led to.
     */
    private static void tap(View v) {
        v.performClick();
        App.idle();
    }

    /** Checks John 3:16 in the reader, taps the image button and picks picture n. */
    private static shareimage2 design(int n) throws Exception {
        bible b = App.start();
        // The reader opens on John 3, so item 16 is John 3:16.
        tap(b._lstverses._itemof(16).Panel.getObject());
        tap(b._btnimage.getObject());
        shareimage1 s1 = App.follow(shareimage1.class);
        // n counts from 1, so picture n is child n - 1 of the pictures panel.
        tap(s1._svpictures.getPanel().getObject().getChildAt(n - 1));
        return App.follow(shareimage2.class);
    }

    /** Pixels in rows y0..y1 where the two pictures differ. */
    private static int diff(Bitmap a, Bitmap b, int y0, int y1) {
        // Counts over rows y0 to y1 - 1 across a's whole width. b must be at least that wide, and
        // both bitmaps at least y1 tall, or getPixel throws.
        int n = 0;
        for (int y = y0; y < y1; y++)
            for (int x = 0; x < a.getWidth(); x++)
                if (a.getPixel(x, y) != b.getPixel(x, y))
                    n++;
        return n;
    }

    @Test
    public void imageOfJohn316OnTheSecondPictureIsSavedAndShared() throws Exception {
        shareimage2 s2 = design(2);
        // The static field names the picture that was chosen, and 2 gives picture2.png.
        assertEquals("picture2.png", shareimage1._fileshare);
        tap(s2._btnguardar.getObject());
        shareimage3 s3 = App.follow(shareimage3.class);
        // The image is expected in the app's external files folder, under shared, named after the
        // verse.
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "shared/BibliaJn3.16.png");
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(f));
        assertEquals(640, saved.getWidth());
        assertEquals(640, saved.getHeight());
        Bitmap bare = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open("picture2.png"));
        // the rows of the verse label, mapped from the preview onto the saved square
        int y0 = s2._lblverse.getTop() * 640 / s2._ivinicial.getHeight();
        // The preview's image height stands for the 640-pixel square. For example, a top of 100 in
        // a 320-high preview gives 100 * 640 / 320 = 200. Multiplying before dividing keeps the
        // integer result exact.
        int y1 = (s2._lblverse.getTop() + s2._lblverse.getHeight()) * 640 / s2._ivinicial.getHeight();
        // The verse rows must differ from the bare picture by over 1000 pixels more than a band
        // 300 rows lower. This shows the text was drawn where the label sits, not that the whole
        // image changed. It requires y1 + 300 to stay within 640.
        assertTrue(diff(saved, bare, y0, y1) > diff(saved, bare, y0 + 300, y1 + 300) + 1000);

        tap(s3._btnshare.getObject());
        // The share button's chooser intent is read as the next activity the application started.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The stream must be the file URI of the very PNG that was saved.
        assertEquals(Uri.fromFile(f), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sizeWidthFontColourAndAlignmentShowOnThePreview() throws Exception {
        shareimage2 s2 = design(1);
        // The controls are found by position: the first child of the design panel's fourth child.
        ViewGroup controls = ((ViewGroup) ((ViewGroup) s2._pndesing.getObject().getChildAt(3)).getChildAt(0));
        SeekBar size = null, width = null;
        View white = null, right = null;
        for (int i = 0; i < controls.getChildCount(); i++) {
            View v = controls.getChildAt(i);
            // The first SeekBar is taken as the size bar and any later one as the width bar. The
            // colour and alignment buttons are told apart by tag, where -1 is the int value of
            // 0xFFFFFFFF, opaque white.
            if (v instanceof SeekBar && size == null)
                size = (SeekBar) v;
            else if (v instanceof SeekBar)
                width = (SeekBar) v;
            else if (Integer.valueOf(-1).equals(v.getTag()))
                white = v;
            else if (Integer.valueOf(Gravity.RIGHT).equals(v.getTag()))
                right = v;
        }
        android.graphics.Typeface font = s2._lblverse.getTypeface();
        size.setProgress(12);
        width.setProgress(150);
        App.idle();
        // getTextSize is in pixels, so 20 is a pixel size.
        assertEquals(20f, s2._lblverse.getTextSize(), 0.01);
        assertEquals(150, s2._lblverse.getWidth());
        // Calls the font list's click handler directly, with a null first argument, rather than
        // tapping a row.
        shareimage2._lstletras_click(null, "childs.ttf");
        assertNotSame(font, s2._lblverse.getTypeface());
        tap(white);
        assertEquals(0xFFFFFFFF, s2._lblverse.getTextColor());
        tap(right);
        // The mask drops the vertical gravity bits, so only the horizontal alignment is compared.
        assertEquals(Gravity.RIGHT, s2._lblverse.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
}
