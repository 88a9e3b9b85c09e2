package screen;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import config.AppConfig;

/**
 * Applies the remote config's screen settings: right-to-left layout and whether screenshots are
 * allowed.
 */
public final class ScreenHelper {
    public static void applyScreenSettings(Activity activity) {
        if (AppConfig.isRtl) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        if (!AppConfig.isScreenshot) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
