/*
 * Dispatches the home screen's buttons by a fixed code. It reads URLs from AppConfig and the
 * review state from the activity.
 */
package handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;

import config.AppConfig;
import ec.licenciaconducir.ecuador.R;
import ec.licenciaconducir.ecuador.activity.MainActivity;
import ec.licenciaconducir.ecuador.activity.WebActivity;

/**
 * Home screen clicks: 0 retries the type list, 1 opens the drawer, 2 the privacy policy, 3 the
 * review (the store page until a review flow is ready), 4 shares the app, 5 the store page.
 */
public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int code;

    public MainClickListener(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        switch (code) {
            case 0:
                activity.fetchCategoryList();
                return;
            case 1:
                activity.drawerLayout.openDrawer(GravityCompat.START);
                return;
            case 2:
                Intent intent = new Intent(activity, WebActivity.class);
                // The page address and its title travel as the extras "web_url" and "page_title".
                intent.putExtra("web_url", AppConfig.appPolicy);
                intent.putExtra("page_title", activity.getString(R.string.privacy_policy));
                activity.startActivity(intent);
                return;
            case 3:
                // reviewInfo is set only when the review request succeeds (MainInitListener code
                // 2); until then the tap goes to the store.
                if (activity.reviewInfo != null) {
                    activity.reviewManager.launchReviewFlow(activity, activity.reviewInfo);
                    return;
                }
                // Without a ReviewInfo it falls through to the store page.
            case 5:
                // The market: scheme targets an installed store app by package name.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                return;
            default:
                // Code 4 and any other unlisted code reach this branch, which shares a store link
                // built from the package name.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text) + " market://details?id=" + activity.getPackageName());
                // The chooser is titled with the app name, and the user picks where to send the
                // text.
                activity.startActivity(Intent.createChooser(share, activity.getString(R.string.app_name)));
        }
    }
}
