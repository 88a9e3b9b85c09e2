/*
 * Tests app start. The splash screen loads the remote config, fills AppConfig and hands over to
 * home, which lists the seven licence types. Without a network it shows a dialog, and retrying
 * after the network returns continues to home. When the config reports a newer version, start-up
 * stops at the update dialog. The last test calls the loader callback directly on a splash screen
 * that skips the config request, so AppConfig can be set by hand first.
 */
package ec.licenciaconducir.ecuador;

import static ec.licenciaconducir.ecuador.TestSupport.show;
import static ec.licenciaconducir.ecuador.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import callbacks.ShowLoaderTask;
import config.AppConfig;
import ec.licenciaconducir.ecuador.activity.MainActivity;
import ec.licenciaconducir.ecuador.activity.SplashActivity;

/** The start: the launcher loads the remote config and hands over to the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void splashLoadsConfigAndOpensHomeWithSevenTypes() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("splash", splash);
        ShadowActivity shadow = shadowOf(splash);
        // Loading runs off the main thread, so the test polls until splash starts its next screen.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // These values come from the loaded config, which shows the handover happened after the
        // config was applied.
        assertEquals(2, AppConfig.nativePosition);
        assertTrue(AppConfig.showCustomBanner);
        assertFalse(AppConfig.customBanners.isEmpty());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        StringBuilder names = new StringBuilder();
        // Null entries are ad slots in the grid, so only real types are collected.
        for (Object item : home.items) {
            if (item != null) {
                names.append(((app.model.TestType) item).name).append(' ');
            }
        }
        assertEquals("TIPO A TIPO B TIPO C TIPO D TIPO E TIPO F TIPO G ", names.toString());
        show("home", home);
    }

    @Test
    public void offlineShowsDialogWhoseRetryChecksAgain() {
        // The current network is saved so it can be restored before retry. Setting it to null
        // makes the splash screen see no connection.
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.no_connection_request_content),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown());

        // The network is restored before the negative button is pressed, so the recheck that
        // button triggers finds a connection and continues to home.
        shadowOf(manager).setActiveNetworkInfo(network);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionStopsAtTheUpdateDialog() {
        SplashActivity splash = TestSupport.splashWithoutConfigLoad();
        // The update flag is reset right after the call, so later tests do not see it. Version 99
        // is higher than the installed one and triggers the dialog.
        AppConfig.appUpdateStatus = true;
        AppConfig.appNewVersion = 99;
        AppConfig.appUpdateDesc = "Nueva versión";
        new ShowLoaderTask(splash, 17).onConfigLoaded("1", "1", "");
        AppConfig.appUpdateStatus = false;
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Nueva versión", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        // No started activity means start-up stopped at the dialog and did not go on.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
