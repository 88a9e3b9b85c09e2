/*
 * Each button of the about screen gets its own instance, and the code chosen at construction picks
 * the action on click.
 */
package handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import config.AppConfig;
import ec.licenciaconducir.ecuador.activity.AboutActivity;

/**
 * About screen clicks: 0 closes, 1 writes to the contact address, 2 opens the website.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final int code;

    public ActivityClickListener(AboutActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        switch (code) {
            case 0:
                activity.finish();
                return;
            case 1:
                // SENDTO with a mailto URI limits the chooser to apps that handle email.
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + AppConfig.appContact)));
                return;
            // Every code other than 0 and 1 opens the website in a viewer.
            default:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.appWebsite)));
        }
    }
}
