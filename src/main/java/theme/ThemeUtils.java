/*
 * Recolours the screen's toolbar from the private "setting_app" preferences. It does nothing while
 * the "toolbar_color" flag is off or missing.
 */
package theme;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import ec.licenciaconducir.ecuador.R;

/**
 * Paints the screen's toolbar in the saved colour ("my_color") while "toolbar_color" is on.
 */
public final class ThemeUtils {
    public static void applyTheme(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
        if (prefs.getBoolean("toolbar_color", false)) {
            // The default applies only when "my_color" is absent; a saved string that
            // Color.parseColor cannot read throws IllegalArgumentException.
            int color = Color.parseColor(prefs.getString("my_color", "#3ca8a3"));
            // Layouts use different toolbar ids, so all three are tried and any id missing from
            // the current layout is skipped.
            for (int id : new int[]{R.id.toolbar, R.id.toolbar_layout, R.id.toolbar_main}) {
                View toolbar = activity.findViewById(id);
                if (toolbar != null) {
                    toolbar.setBackgroundColor(color);
                }
            }
        }
    }
}
