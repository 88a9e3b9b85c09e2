/*
 * Dialog button listener for the splash screen. Action 0 runs the connection check again, and
 * every other action closes the splash activity. Only the action code fixed at construction
 * decides the effect, whichever button is pressed.
 */
package app.handlers;

import android.content.DialogInterface;

import ec.licenciaconducir.ecuador.activity.SplashActivity;

public final class SplashDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SplashActivity activity;

    public SplashDialogListener(SplashActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultIndex;
        switch (this.action) {
            case 0:
                defaultIndex = SplashActivity.defaultIndex;
                this.activity.checkConnection();
                return;
            default:
                defaultIndex = SplashActivity.defaultIndex;
                this.activity.finish();
        }
    }
}
