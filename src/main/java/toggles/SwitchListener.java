/*
 * Handles the toolbar-colour switch on the settings screen. It stores the new state through the
 * activity's preference editor, then shows or hides the colour-picker row and its divider
 * together. Finally it asks ThemeUtils to repaint the toolbar, which ThemeUtils does only while
 * the "toolbar_color" flag in "setting_app" is on.
 */
package toggles;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import ec.licenciaconducir.ecuador.R;
import ec.licenciaconducir.ecuador.activity.SettingActivity;
import theme.ThemeUtils;

/**
 * Code 18: the toolbar colour switch saves "toolbar_color", shows or hides the colour row and
 * repaints the toolbar.
 */
public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;
    public final int code;

    public SwitchListener(SettingActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ((SharedPreferences.Editor) activity.prefs.editor).putBoolean("toolbar_color", isChecked).apply();
        // One visibility value drives both views, so the picker button and its divider always
        // appear or vanish as a pair.
        int visibility = isChecked ? View.VISIBLE : View.GONE;
        activity.findViewById(R.id.btn_toolbar_color).setVisibility(visibility);
        activity.findViewById(R.id.divider5).setVisibility(visibility);
        ThemeUtils.applyTheme(activity);
    }
}
