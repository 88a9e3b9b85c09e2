/*
 * Base activity that sets a theme chosen by the subclass, then creates itself and inflates the
 * subclass's layout.
 */
package app.handlers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ec.licenciaconducir.ecuador.R;

public abstract class ThemedActivity extends AppCompatActivity {
    public abstract int getThemeId();
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int resId = getThemeId();
        // Code 1 maps to AppTheme, 2 to TealTheme and 3 to BlackTheme; any other value, including
        // 0, maps to TransparentTheme.
        int styleId = resId == 1 ? R.style.AppTheme : resId == 2 ? R.style.TealTheme : resId == 3 ? R.style.BlackTheme : R.style.TransparentTheme;
        // setTheme comes before super.onCreate and setContentView so that the inflated views use
        // the chosen theme.
        setTheme(styleId);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }
}
