package lifecycle;

import android.app.Activity;

/**
 * Tied to a screen; prepares ad unit ids before they are saved.
 */
public final class LifecycleHelper {
    public final Activity activity;
    public final int code;

    public LifecycleHelper(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    // A missing id is saved as "", and stray spaces are dropped.
    public final String transform(String value) {
        return value == null ? "" : value.trim();
    }
}
