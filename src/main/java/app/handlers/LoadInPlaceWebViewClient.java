/*
 * Keeps every link the WebView follows inside that same WebView by loading the URL itself and
 * returning true to claim the navigation.
 */
package app.handlers;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoadInPlaceWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
