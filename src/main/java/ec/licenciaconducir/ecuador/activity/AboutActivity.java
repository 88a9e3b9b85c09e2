/*
 * Shows an about screen. The toolbar becomes the action bar with up navigation, each text field is
 * filled from static AppConfig values, and the toolbar and two cards get click handlers.
 */
package ec.licenciaconducir.ecuador.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import config.AppConfig;
import ec.licenciaconducir.ecuador.R;
import handlers.ActivityClickListener;
import app.handlers.ThemedActivity;
import screen.ScreenHelper;
import statusbar.StatusBarHelper;
import theme.ThemeUtils;

public class AboutActivity extends ThemedActivity {
  public static final int DEFAULT_RESULT = 0;

  @Override
  public final int getThemeId() {
    // The theme id is read from AppConfig each time the themed base class asks for it.
    return AppConfig.theme;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.activity_about;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Toolbar toolbar = findViewById(R.id.toolbar_main);
    // This must run before getSupportActionBar() is called; otherwise the null check below would
    // skip the up-button settings.
    setSupportActionBar(toolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);
    }

    // The navigation tap and both card taps use the same listener class and differ only by the
    // integer passed (0, 1 or 2).
    toolbar.setNavigationOnClickListener(new ActivityClickListener(this, 0));

    ThemeUtils.applyTheme(this);
    ScreenHelper.applyScreenSettings(this);
    // This runs after the toolbar has become the action bar, because it is passed
    // getSupportActionBar().
    StatusBarHelper.applyStatusBar(this, toolbar, getWindow(), getSupportActionBar(), "");

    TextView appName = findViewById(R.id.app_name);
    TextView developer = findViewById(R.id.develop_by);
    TextView contact = findViewById(R.id.app_docs);
    TextView website = findViewById(R.id.app_website);
    TextView license = findViewById(R.id.app_license);
    TextView version = findViewById(R.id.app_version);

    appName.setText(AppConfig.appName);
    developer.setText(AppConfig.appDeveloper);
    contact.setText(AppConfig.appContact);
    website.setText(AppConfig.appWebsite);
    license.setText(AppConfig.appLicense);
    // Unlike the other fields, the version is a fixed literal rather than an AppConfig value.
    version.setText("4.0.0");

    findViewById(R.id.card_1).setOnClickListener(new ActivityClickListener(this, 1));
    findViewById(R.id.card_2).setOnClickListener(new ActivityClickListener(this, 2));
  }
}
