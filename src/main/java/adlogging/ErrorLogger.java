package adlogging;

import android.util.Log;

/**
 * Logs a failure of the ads SDK.
 */
public final class ErrorLogger {
    public static void logError(String message, Exception e) {
        Log.e("Ads", message, e);
    }
}
