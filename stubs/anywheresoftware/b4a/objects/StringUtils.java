// Stand-in for the B4A runtime, written from the project's callers over the Android API.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    /** The height that the label's text takes at the label's width, font and size. */
    public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
        int width = Math.max(label.getLayoutParams() != null ? label.getLayoutParams().width : label.getWidth(), 1);
        width = Math.max(width - label.getPaddingLeft() - label.getPaddingRight(), 1);
        return StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(label.getLineSpacingExtra(), label.getLineSpacingMultiplier())
                .setIncludePad(label.getIncludeFontPadding()).build().getHeight();
    }
}
