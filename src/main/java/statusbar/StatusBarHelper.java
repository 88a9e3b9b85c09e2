/*
 * Copies the toolbar's solid background colour to the status bar.
 */
package statusbar;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

/**
 * Gives the status bar the colour of the screen's toolbar.
 */
public final class StatusBarHelper {
    public static void applyStatusBar(Activity activity, Toolbar toolbar, Window window, ActionBar actionBar, String screen) {
        // Only a plain ColorDrawable has a single colour to read; any other background leaves the
        // status bar as it was.
        if (toolbar.getBackground() instanceof ColorDrawable) {
            window.setStatusBarColor(((ColorDrawable) toolbar.getBackground()).getColor());
        }
    }
}
