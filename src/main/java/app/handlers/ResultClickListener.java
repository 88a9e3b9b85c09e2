package app.handlers;

import android.app.Activity;
import android.view.View;

/**
 * Closes its screen: 1 history toolbar arrow, 2 results "done", 3 web page toolbar arrow.
 */
public final class ResultClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int code;

    public ResultClickListener(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
