/*
 * Runs the app's start screen. It copies saved display settings into AppConfig, applies the saved
 * theme and shows a full-screen animated splash. It then either starts a config task or, when no
 * network is available, shows a dialog that can only be closed with its buttons. onCreate sets the
 * order: setAppTheme sets the theme and only then calls super.onCreate and inflates the layout, so
 * the view lookups in the animation step must come after it. connectionPrefs must be assigned
 * before checkConnection runs, because that method reads it.
 */
package ec.licenciaconducir.ecuador.activity;

import androidx.appcompat.app.AlertDialog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import callbacks.ShowLoaderTask;

import androidx.appcompat.app.AppCompatActivity;

import config.AppConfig;

import ec.licenciaconducir.ecuador.R;

import app.handlers.SplashDialogListener;

import lifecycle.LifecycleHelper;

import app.net.loader.AppConfigTask;

import helpers.ContextHolder;

public class SplashActivity extends AppCompatActivity {
    public static final int defaultIndex = 0;

    public ContextHolder connectionPrefs;
    public ContextHolder settingsPrefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        settingsPrefs = new ContextHolder(this, 7);
        // Each read falls back to a fixed default when its key is absent, so a first launch gets
        // night mode off, theme 0, toolbar color off and the color #3ca8a3.
        AppConfig.nightMode = ((SharedPreferences) settingsPrefs.preferences).getBoolean("night_mode", false);
        AppConfig.theme = ((SharedPreferences) settingsPrefs.preferences).getInt("my_theme", 0);
        AppConfig.toolbarColor = ((SharedPreferences) settingsPrefs.preferences).getBoolean("toolbar_color", false);
        AppConfig.themeColor = ((SharedPreferences) settingsPrefs.preferences).getString("my_color", "#3ca8a3");

        setAppTheme(savedInstanceState);

        hideSystemUI();
        startIntroAnimations();

        connectionPrefs = new ContextHolder(this, 6);
        settingsPrefs = new ContextHolder(this, 7);

        checkConnection();
    }

    // Applies the saved theme, then creates the activity and inflates its layout.
    public final void setAppTheme(Bundle savedInstanceState) {
        new LifecycleHelper(this, 6);
        // Reads the theme index from the "setting_app" preferences file, separately from the
        // AppConfig.theme value read in onCreate.
        SharedPreferences preferences = getSharedPreferences("setting_app", 0);
        preferences.edit();
        int theme = preferences.getInt("my_theme", defaultIndex);
        int themeResId;
        // Indexes 1 to 3 pick the matching style, and any other stored value, such as 0 or 5,
        // falls back to AppTheme0.
        if (theme == 1) {
            themeResId = R.style.AppTheme1;
        } else if (theme == 2) {
            themeResId = R.style.AppTheme2;
        } else if (theme == 3) {
            themeResId = R.style.AppTheme3;
        } else {
            themeResId = R.style.AppTheme0;
        }
        setTheme(themeResId);
        // setTheme must run before super.onCreate and setContentView so the inflated views take
        // the chosen style; onCreate relies on this line as its only call to super.onCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private void startIntroAnimations() {
        // One Animation instance drives both the card and the title, so the two move in step.
        Animation introAnim = AnimationUtils.loadAnimation(this, R.anim.sequential);
        ((CardView) findViewById(R.id.card_view)).startAnimation(introAnim);
        ((TextView) findViewById(R.id.app_title)).startAnimation(introAnim);
    }

    public final void checkConnection() {
        // The config task starts only when a network is found; otherwise the no-connection dialog
        // is shown instead.
        if (connectionPrefs.isNetworkAvailable()) {
            // The task gets this activity plus a ShowLoaderTask built with code 17, and execute is
            // called with an empty argument array.
            AppConfigTask appConfigTask = new AppConfigTask(this, new ShowLoaderTask((Object) this, 17));
            appConfigTask.execute(new String[0]);
        } else {
            showDialog(getString(R.string.no_connection_request_title), getString(R.string.no_connection_request_content));
        }
    }

    public final void showDialog(String title, String message) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(message);
        // Not cancelable, so the dialog closes only through its buttons.
        alert.setCancelable(false);
        // The exit button is added only when the title matches the no-connection or
        // update-available string, compared against the resolved text. Any other title gets only
        // the OK button.
        if (title.equals(getString(R.string.no_connection_request_title)) ||
                title.equals(getString(R.string.update_available_title))) {
            String buttonLabel = getString(R.string.dialog_exit_button);
            SplashDialogListener listener = new SplashDialogListener(SplashActivity.this, 0);
            alert.setNegativeButton(buttonLabel, listener);
        }
        String positiveButtonLabel = getString(R.string.dialog_ok_button);
        SplashDialogListener listener = new SplashDialogListener(SplashActivity.this, 1);
        alert.setPositiveButton(positiveButtonLabel, listener);
        alert.create().show();
    }
}
