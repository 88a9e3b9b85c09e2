/*
 * Robolectric tests for the settings screen, which saves its choices in the "setting_app"
 * preferences and applies theme changes by recreating the activity. openFromDrawer reaches the
 * screen through MainActivity's drawer item. recreated idles the main looper so a pending
 * recreation runs and then returns the new instance. resOf reports which drawable resource a
 * view's background was created from. A test that changes the static AppConfig theme fields resets
 * them at its end.
 */
package ec.licenciaconducir.ecuador;

import static ec.licenciaconducir.ecuador.TestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;

import config.AppConfig;
import ec.licenciaconducir.ecuador.activity.MainActivity;
import ec.licenciaconducir.ecuador.activity.SettingActivity;
import ec.licenciaconducir.ecuador.view.SwitchButton;

/** Settings: theme labels, toolbar colour switch and dialog, cache size and clearing, going back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("setting_app", Context.MODE_PRIVATE);
    }

    private static int resOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Also checks that the drawer's settings item starts SettingActivity, then builds the activity
     * from that same intent.
     */
    private static ActivityController<SettingActivity> openFromDrawer() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_settings));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup();
    }

    static View navigationButton(Toolbar toolbar) {
        // Returns the first ImageButton child, which on a toolbar is its navigation icon.
        for (int i = 0; ; i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
    }

    /**
     * A theme change recreates the activity through the main looper; once idled, the controller
     * holds a new instance.
     */
    private static SettingActivity recreated(ActivityController<SettingActivity> controller, SettingActivity old) {
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(old, controller.get());
        return controller.get();
    }

    @Test
    public void themeLabelSwitchAndSwatchAreSavedAndShown() throws Exception {
        ActivityController<SettingActivity> controller = openFromDrawer();
        SettingActivity settings = controller.get();
        // Before any choice, theme label 0 has the selected background and the colour button is
        // hidden.
        assertEquals(R.drawable.bg_select_theme, resOf(settings.findViewById(R.id.tv_theme_0)));
        assertEquals(settings.getString(R.string.title_settings), ((Toolbar) settings.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.btn_toolbar_color).getVisibility());

        // Choosing label 1 saves night mode on and theme 2 and then recreates the activity;
        // afterwards AppConfig holds the same values and the selected background has moved to
        // label 1.
        settings.findViewById(R.id.tv_theme_1).performClick();
        assertTrue(prefs().getBoolean("night_mode", false));
        assertEquals(2, prefs().getInt("my_theme", 0));
        settings = recreated(controller, settings);
        assertEquals(2, AppConfig.theme);
        assertTrue(AppConfig.nightMode);
        assertEquals(R.drawable.bg_select_theme, resOf(settings.findViewById(R.id.tv_theme_1)));
        assertEquals(R.drawable.bg_unselect_theme, resOf(settings.findViewById(R.id.tv_theme_0)));

        // Turning the switch on saves toolbar_color, shows the colour button and its divider, and
        // paints the toolbar with a fixed colour.
        settings.findViewById(R.id.sb_toolbar_color).performClick();
        assertTrue(prefs().getBoolean("toolbar_color", false));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_toolbar_color).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.divider5).getVisibility());
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        assertEquals(0xff3ca8a3, ((ColorDrawable) toolbar.getBackground()).getColor());

        // The dialog marks teal as checked and blue as not. Picking blue closes it, saves
        // "#356ba0" and recreates the activity, and the toolbar then shows that colour at full
        // alpha, 0xff356ba0.
        settings.findViewById(R.id.btn_toolbar_color).performClick();
        assertTrue(settings.colorDialog.isShowing());
        ImageView teal = settings.colorDialog.findViewById(R.id.imageColorTeal1);
        ImageView blue = settings.colorDialog.findViewById(R.id.imageColorBlue1);
        assertEquals(R.drawable.ic_checked, shadowOf(teal.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_unchecked, shadowOf(blue.getDrawable()).getCreatedFromResId());
        blue.performClick();
        assertFalse(settings.colorDialog.isShowing());
        assertEquals("#356ba0", prefs().getString("my_color", ""));
        settings = recreated(controller, settings);
        show("settings", settings);
        assertEquals(0xff356ba0, ((ColorDrawable) ((Toolbar) settings.findViewById(R.id.toolbar)).getBackground()).getColor());
        assertEquals("#356ba0", AppConfig.themeColor);
        // These theme fields are static, so they are reset for the other tests.
        AppConfig.theme = 0;
        AppConfig.nightMode = false;
    }

    @Test
    public void cacheSizeCountsSubfoldersAndTapClearsIt() throws Exception {
        // A 1536-byte file inside a cache subfolder must be counted: 1536 / 1024 = 1.5 kB.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "page.bin"))) {
            out.write(new byte[1536]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.tv_cache_size);
        assertEquals("1.5 kB", size.getText().toString());

        // Clearing deletes the folder, shows 0 Bytes and closes the progress dialog.
        settings.findViewById(R.id.btn_cache).performClick();
        assertFalse(dir.exists());
        assertEquals("0 Bytes", size.getText().toString());
        assertFalse(settings.progressDialog.isShowing());
    }

    @Test
    public void selectedLabelCloseButtonSwitchOffAndBackKeepOrLeave() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        // Clicking the label that is already selected neither recreates the activity nor writes
        // my_theme.
        settings.findViewById(R.id.tv_theme_0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings, controller.get());
        assertFalse(prefs().contains("my_theme"));

        SwitchButton toggle = settings.findViewById(R.id.sb_toolbar_color);
        // The switch is set in code rather than clicked, and still saves its state and shows or
        // hides the colour button.
        toggle.setChecked(true);
        settings.findViewById(R.id.btn_toolbar_color).performClick();
        // The dialog's close button dismisses it without saving a colour.
        settings.colorDialog.findViewById(R.id.imageButton).performClick();
        assertFalse(settings.colorDialog.isShowing());
        assertFalse(prefs().contains("my_color"));
        toggle.setChecked(false);
        assertFalse(prefs().getBoolean("toolbar_color", true));
        assertEquals(View.GONE, settings.findViewById(R.id.btn_toolbar_color).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.divider5).getVisibility());

        // Home from the menu is handled: it starts MainActivity and finishes settings.
        assertTrue(settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());

        SettingActivity other = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The toolbar's navigation icon does the same and starts exactly one activity.
        navigationButton(other.findViewById(R.id.toolbar)).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
