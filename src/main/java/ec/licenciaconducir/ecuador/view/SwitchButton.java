/*
 * A SwitchCompat that has only the two-argument constructor, the one layout inflation calls, so it
 * can be declared in XML.
 */
package ec.licenciaconducir.ecuador.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The settings screen's on/off switch.
 */
public class SwitchButton extends SwitchCompat {
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
