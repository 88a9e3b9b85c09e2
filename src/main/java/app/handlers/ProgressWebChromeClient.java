package app.handlers;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * The web page's chrome client: the bar follows the page's progress and hides when it is done.
 */
public final class ProgressWebChromeClient extends WebChromeClient {
    public final ProgressBar progressBar;

    public ProgressWebChromeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
