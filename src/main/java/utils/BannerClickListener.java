/*
 * Opens a custom banner's link by starting an ACTION_VIEW intent for its URL from the context kept
 * in the helper, so the system chooses which app handles it.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import helpers.ContextHolder;

/**
 * Opens a custom banner's link: mode 0 from its button, 1 from the banner itself.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final ContextHolder helper;
    public final String url;
    public final int mode;

    public BannerClickListener(ContextHolder helper, String url, int mode) {
        this.helper = helper;
        this.url = url;
        this.mode = mode;
    }

    /**
     * Uri.parse does no validation, and if no installed app can handle the resulting URI,
     * startActivity throws ActivityNotFoundException.
     */
    @Override
    public final void onClick(View v) {
        ((Context) helper.context).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
