// Stand-in for the B4A runtime, written from the project's callers over the Android API.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

/**
 * A canvas over a new bitmap as large as the view, shown as the view's background. Text sizes are
 * scaled by the density, as the views' text sizes are.
 */
public class CanvasWrapper {
    private Canvas canvas;
    private final BitmapWrapper bitmap = new BitmapWrapper();
    private View target;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void Initialize(View view) {
        android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
        int w = Math.max(lp != null && lp.width > 0 ? lp.width : view.getWidth(), 1);
        int h = Math.max(lp != null && lp.height > 0 ? lp.height : view.getHeight(), 1);
        bitmap.setObject(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
        canvas = new Canvas(bitmap.getObject());
        target = view;
        // the view's current background is drawn on the canvas first, as the runtime does
        if (view.getBackground() != null) {
            view.getBackground().setBounds(0, 0, w, h);
            view.getBackground().draw(canvas);
        }
        view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap.getObject()));
    }

    public BitmapWrapper getBitmap() {
        return bitmap;
    }

    /**
     * Every draw invalidates the target view here; B4A's Canvas leaves the redraw to the caller's
     * Invalidate call.
     */
    private void done() {
        if (target != null)
            target.invalidate();
    }

    public void DrawColor(int color) {
        canvas.drawColor(color, android.graphics.PorterDuff.Mode.SRC);
        done();
    }

    public void DrawBitmap(Bitmap b, Rect source, Rect destination) {
        canvas.drawBitmap(b, source, destination, paint);
        done();
    }

    private Paint textPaint(Typeface tf, float size) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(tf);
        p.setTextSize(size * Common.Density);
        return p;
    }

    public void DrawText(BA ba, String text, float x, float y, Typeface tf, float size, int color, Paint.Align align) {
        Paint p = textPaint(tf, size);
        p.setColor(color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
        done();
    }

    public float MeasureStringWidth(String text, Typeface tf, float size) {
        return textPaint(tf, size).measureText(text);
    }

    public float MeasureStringHeight(String text, Typeface tf, float size) {
        Rect r = new Rect();
        textPaint(tf, size).getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws IOException {
            try (InputStream in = File.OpenInputStream(dir, fileName)) {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null)
                    throw new IOException("Not a picture: " + fileName);
                setObject(b);
            }
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
            getObject().compress(format, quality, out);
        }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }
}
