/*
 * Either leaves the full-screen ad for the home screen or opens the ad's link, depending on the
 * code set at construction.
 */
package handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import config.AppConfig;
import ec.licenciaconducir.ecuador.activity.CustomAdsActivity;
import ec.licenciaconducir.ecuador.activity.MainActivity;

/**
 * Full-screen ad clicks: 0 skips to the home screen, 1 opens the ad's link.
 */
public final class CustomAdsClickListener implements View.OnClickListener {
    public final CustomAdsActivity activity;
    public final int code;

    public CustomAdsClickListener(CustomAdsActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        if (code == 0) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            // Finishing removes the ad screen from the stack, so back from home does not return to
            // it.
            activity.finish();
        } else {
            // The ad screen stays open behind the link's viewer.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.customAdsLink)));
        }
    }
}
