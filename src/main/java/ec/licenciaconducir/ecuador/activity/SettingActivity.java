/*
 * Shows and edits the app's appearance settings and cache size, using SharedPreferences held by a
 * ContextHolder. onCreate copies the stored night mode, theme, toolbar-color flag and color into
 * AppConfig before the base creation. It then highlights the stored theme option, shows the
 * combined size of the internal and external cache directories, and shows the toolbar-color row
 * only when that flag is set. applyColor and applyTheme write new values through the holder's
 * editor and call recreate, so the next onCreate reads them back into AppConfig, and the home menu
 * item opens MainActivity and finishes this screen.
 */
package ec.licenciaconducir.ecuador.activity;

import screen.ScreenHelper;

import androidx.core.content.ContextCompat;

import toggles.SwitchListener;

import styling.ThemeColors;

import clicks.LayoutClickListener;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import app.handlers.BackPressCallback;

import com.makeramen.roundedimageview.RoundedImageView;

import ec.licenciaconducir.ecuador.R;
import ec.licenciaconducir.ecuador.view.SwitchButton;

import androidx.appcompat.app.AlertDialog;

import helpers.ContextHolder;

import java.io.File;
import java.text.DecimalFormat;

import app.handlers.SettingClickListener;
import app.handlers.SettingItemClickListener;
import app.handlers.ThemedActivity;

import config.AppConfig;

import theme.ThemeUtils;

import statusbar.StatusBarHelper;

public class SettingActivity extends ThemedActivity {
    public static final int defaultIndex = 0;

    /**
     * Holds the settings SharedPreferences and its editor, both cast on use; onCreate builds it
     * before anything reads a preference.
     */
    public ContextHolder prefs;
    public ProgressDialog progressDialog;
    public TextView cacheSizeText;
    /**
     * Must hold the open color dialog before applyColor runs, since that method dismisses it
     * first.
     */
    public AlertDialog colorDialog;

    @Override
    public final int getThemeId() {
        return AppConfig.theme;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        prefs = new ContextHolder(SettingActivity.this, 7);
        // These globals are filled before super.onCreate, so anything the base creation reads from
        // AppConfig, including getThemeId's AppConfig.theme, already has the stored values;
        // defaults apply when a key is absent.
        AppConfig.nightMode = ((SharedPreferences) prefs.preferences).getBoolean("night_mode", false);
        AppConfig.theme = ((SharedPreferences) prefs.preferences).getInt("my_theme", 0);
        AppConfig.toolbarColor = ((SharedPreferences) prefs.preferences).getBoolean("toolbar_color", false);
        AppConfig.themeColor = ((SharedPreferences) prefs.preferences).getString("my_color", "#3ca8a3");
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Back presses go to a BackPressCallback bound to this activity while it is active.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(SettingActivity.this, 2));
        toolbar.setTitle(getResources().getString(R.string.title_settings));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new SettingClickListener(SettingActivity.this, defaultIndex));
        ThemeUtils.applyTheme(SettingActivity.this);
        ScreenHelper.applyScreenSettings(SettingActivity.this);
        StatusBarHelper.applyStatusBar(SettingActivity.this, toolbar, getWindow(), getSupportActionBar(), "");
        // Non-cancelable dialog with the deleting message, built here but not shown in onCreate.
        progressDialog = new ProgressDialog(SettingActivity.this, R.style.ProgressDialogTheme);
        progressDialog.setMessage(getString(R.string.label_deleting));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        TextView themeText0 = findViewById(R.id.tv_theme_0);
        TextView themeText1 = findViewById(R.id.tv_theme_1);
        TextView themeText2 = findViewById(R.id.tv_theme_2);
        TextView themeText3 = findViewById(R.id.tv_theme_3);
        ImageView themeGif = findViewById(R.id.play_store_gif);
        // The stored theme decides which of the four labels gets the selected background and white
        // text: 0 marks tv_theme_0, 1 marks tv_theme_2, 2 marks tv_theme_1 and 3 marks tv_theme_3;
        // any other value leaves all four as the layout defines them.
        int segTheme = ((SharedPreferences) prefs.preferences).getInt("my_theme", defaultIndex);
        if (segTheme == 0) {
            themeText0.setBackgroundResource(R.drawable.bg_select_theme);
            themeText1.setBackgroundResource(R.drawable.bg_unselect_theme);
            themeText2.setBackgroundResource(R.drawable.bg_unselect_theme);
            themeText3.setBackgroundResource(R.drawable.bg_unselect_theme);
            themeText0.setTextColor(ContextCompat.getColor(SettingActivity.this, R.color.white_100));
            themeText1.setTextColor(ThemeColors.getTextColor(SettingActivity.this));
            themeText2.setTextColor(ThemeColors.getTextColor(SettingActivity.this));
            themeText3.setTextColor(ThemeColors.getTextColor(SettingActivity.this));
            themeGif.setImageResource(R.drawable.gif_color_primary);
        } else if (segTheme == 1) {
            themeText0.setBackgroundResource(R.drawable.bg_unselect_theme);
            themeText1.setBackgroundResource(R.drawable.bg_unselect_theme);
            themeText2.setBackgroundResource(R.drawable.bg_select_theme);
            themeText3.setBackgroundResource(R.drawable.bg_unselect_theme);
            themeText0.setTextColor(ThemeColors.getTextColor(SettingActivity.this));
            themeText1.setTextColor(ThemeColors.getTextColor(SettingActivity.this));
            themeText2.setTextColor(ContextCompat.getColor(SettingActivity.this, R.color.white_100));
            themeText3.setTextColor(ThemeColors.getTextColor(SettingActivity.this));
            themeGif.setImageResource(R.drawable.gif_red_display);
        } else if (segTheme == 2) {
            themeText0.setBackgroundResource(R.drawable.bg_unselect_theme);
            themeText1.setBackgroundResource(R.drawable.bg_select_theme);
            themeText2.setBackgroundResource(R.drawable.bg_unselect_theme);
            themeText3.setBackgroundResource(R.drawable.bg_unselect_theme);
            themeText0.setTextColor(ThemeColors.getTextColor(SettingActivity.this));
            themeText1.setTextColor(ContextCompat.getColor(SettingActivity.this, R.color.white_100));
            themeText2.setTextColor(ThemeColors.getTextColor(SettingActivity.this));
            themeText3.setTextColor(ThemeColors.getTextColor(SettingActivity.this));
            themeGif.setImageResource(R.drawable.element_4x);
        } else if (segTheme == 3) {
            themeText0.setBackgroundResource(R.drawable.bg_unselect_theme);
            themeText1.setBackgroundResource(R.drawable.bg_unselect_theme);
            themeText2.setBackgroundResource(R.drawable.bg_unselect_theme);
            themeText3.setBackgroundResource(R.drawable.bg_select_theme);
            themeText0.setTextColor(ThemeColors.getTextColor(SettingActivity.this));
            themeText1.setTextColor(ThemeColors.getTextColor(SettingActivity.this));
            themeText2.setTextColor(ThemeColors.getTextColor(SettingActivity.this));
            themeText3.setTextColor(ContextCompat.getColor(SettingActivity.this, R.color.white_100));
            themeGif.setImageResource(R.drawable.gif_purple);
        }
        // Each listener gets the current theme and a fixed code; the third and fourth labels
        // receive codes 3 and 2, in that order.
        themeText0.setOnClickListener(new SettingItemClickListener(segTheme, 0, this));
        themeText1.setOnClickListener(new SettingItemClickListener(segTheme, 1, this));
        themeText2.setOnClickListener(new SettingItemClickListener(segTheme, 3, this));
        themeText3.setOnClickListener(new SettingItemClickListener(segTheme, 2, this));
        cacheSizeText = findViewById(R.id.tv_cache_size);
        findViewById(R.id.btn_cache).setOnClickListener(new LayoutClickListener(SettingActivity.this, 5));
        // Runs after cacheSizeText is bound, because getCacheSize writes to it.
        getCacheSize();
        LinearLayout linearLayout = findViewById(R.id.btn_toolbar_color);
        View divider = findViewById(R.id.divider5);
        // The color row and its divider show only while the toolbar_color flag is set.
        if (((SharedPreferences) prefs.preferences).getBoolean("toolbar_color", false)) {
            linearLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        SwitchButton sampleSwitch = findViewById(R.id.sb_toolbar_color);
        sampleSwitch.setChecked(((SharedPreferences) prefs.preferences).getBoolean("toolbar_color", false));
        // The switch is set to the stored flag before its listener is attached, so the initial
        // setChecked does not reach SwitchListener.
        sampleSwitch.setOnCheckedChangeListener(new SwitchListener(SettingActivity.this, 18));
        RoundedImageView colorSample = findViewById(R.id.theme_color);
        // Color.parseColor throws IllegalArgumentException for a stored string it cannot parse;
        // the default is "#3ca8a3".
        colorSample.setColorFilter(Color.parseColor(((SharedPreferences) prefs.preferences).getString("my_color", "#3ca8a3")));
        findViewById(R.id.btn_toolbar_color).setOnClickListener(new SettingClickListener(SettingActivity.this, 13));
        findViewById(R.id.btn_email).setOnClickListener(new SettingClickListener(SettingActivity.this, 14));
        findViewById(R.id.btn_sub).setOnClickListener(new SettingClickListener(SettingActivity.this, 15));
    }

    /**
     * Sums file lengths under dir recursively, returning 0 for a null dir or when listFiles
     * returns null, which it does for a non-directory or an I/O error.
     */
    public static long getDirectorySize(File dir) {
        // The external cache dir is null when shared storage is unavailable.
        if (dir == null) {
            return 0;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        long size = 0;
        for (File file : files) {
            // Entries that are neither a directory nor a regular file add nothing.
            if (file != null && file.isDirectory()) {
                size += getDirectorySize(file);
            } else if (file != null && file.isFile()) {
                size += file.length();
            }
        }
        return size;
    }

    /**
     * Shows the combined size of the internal and external cache trees in cacheSizeText; a missing
     * external cache counts as 0.
     */
    public void getCacheSize() {
        long cacheSize = getDirectorySize(getCacheDir());
        long externalCacheSize = getDirectorySize(getExternalCacheDir());
        long totalCacheSize = cacheSize + externalCacheSize;
        String readableSize = bytesToReadableString(totalCacheSize);
        cacheSizeText.setText(readableSize);
    }

    /**
     * Scales by powers of 1024 and formats with at most one decimal place and digit grouping; zero
     * or negative input gives "0 Bytes".
     */
    private String bytesToReadableString(long bytes) {
        String[] sizes = new String[]{"Bytes", "kB", "MB", "GB", "TB"};
        if (bytes <= 0) {
            return "0 Bytes";
        }

        // order is the whole number of 1024 steps: 1536 bytes gives a log ratio of about 1.06, so
        // order is 1 and 1536 / 1024 = 1.5, shown as "1.5 kB"; 500 bytes gives order 0 and "500
        // Bytes".
        int order = (int) (Math.log10(bytes) / Math.log10(1024));
        DecimalFormat df = new DecimalFormat("#,##0.#");
        double finalSize = bytes / Math.pow(1024, order);
        return df.format(finalSize) + " " + sizes[order];
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow starts MainActivity with no transition animation, finishes this screen
        // and reports the event as handled; other items go to the base class.
        if (id == android.R.id.home) {
            overridePendingTransition(0, 0);
            overridePendingTransition(0, 0);
            startActivity(new Intent(SettingActivity.this, MainActivity.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dismisses the dialog, saves the color and recreates the activity, whose onCreate then reads
     * my_color into AppConfig.themeColor and tints the color sample.
     */
    public final void applyColor(String color) {
        colorDialog.dismiss();
        ((SharedPreferences.Editor) prefs.editor).putString("my_color", color);
        ((SharedPreferences.Editor) prefs.editor).apply();
        this.recreate();
    }

    /**
     * Saves the night-mode flag and theme number, then recreates the activity so onCreate reloads
     * them into AppConfig and redraws the theme selection; apply updates the in-memory preferences
     * at once, so the recreated activity reads the new values.
     */
    public final void applyTheme(Boolean nightMode, int theme) {
        ((SharedPreferences.Editor) prefs.editor).putBoolean("night_mode", nightMode);
        ((SharedPreferences.Editor) prefs.editor).apply();
        ((SharedPreferences.Editor) prefs.editor).putInt("my_theme", theme);
        ((SharedPreferences.Editor) prefs.editor).apply();
        this.recreate();
    }
}
