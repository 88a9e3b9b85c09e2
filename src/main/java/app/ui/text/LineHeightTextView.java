package app.ui.text;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;

public final class LineHeightTextView extends AppCompatTextView {

    /**
     * Has no comment of its own; the parent constructor does all the setup, and setTextAppearance
     * below only adds a line-height step.
     */
    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        // The parent applies the appearance first, so a line height found below replaces whatever
        // the parent set.
        super.setTextAppearance(context, resId);
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
            // android:lineHeight is tried before lineHeight, and the first non-negative size wins. A result of
            // -1 means neither attribute gave a size, and the line height is left unchanged.
            int resolveDimensionPixelSize = resolveDimensionPixelSize(getContext(), obtainStyledAttributes, R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight);
            obtainStyledAttributes.recycle();
            if (resolveDimensionPixelSize >= 0) {
                setLineHeight(resolveDimensionPixelSize);
            }
        }
    }

    // Returns the first non-negative dimension among the given attributes, or -1.
    public static int resolveDimensionPixelSize(Context context, TypedArray typedArray, int... attrIds) {
        int dimensionPixelSize = -1;
        // The loop stops at the first value of 0 or more. An empty attrIds returns -1.
        for (int i = 0; i < attrIds.length && dimensionPixelSize < 0; i++) {
            int attrId = attrIds[i];
            TypedValue peekValue = new TypedValue();
            // A theme attribute reference is resolved against the current theme.
            if (typedArray.getValue(attrId, peekValue) && peekValue.type == 2) {
                TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{peekValue.data});
                // A reference that does not resolve to a dimension gives -1, so the next attribute
                // is tried.
                dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                obtainStyledAttributes.recycle();
            } else {
                dimensionPixelSize = typedArray.getDimensionPixelSize(attrId, -1);
            }
        }
        return dimensionPixelSize;
    }
}
