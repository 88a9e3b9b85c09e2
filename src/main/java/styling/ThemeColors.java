/*
 * Reads the current theme's primary text colour through a styled-attribute lookup, falls back to
 * opaque black when the theme does not define it, and recycles the array before returning.
 */
package styling;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Colours taken from the current theme.
 */
public final class ThemeColors {
    public static int getTextColor(Context context) {
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        int color = array.getColor(0, 0xff000000);
        array.recycle();
        return color;
    }
}
