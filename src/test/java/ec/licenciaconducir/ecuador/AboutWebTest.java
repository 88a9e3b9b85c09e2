/*
 * Exercises the About and web-page screens as reached from Settings. The About test first lets the
 * splash screen load the remote config, then checks that About shows those values and that its two
 * cards start mail and browser intents. The web tests check that the page URL comes from the
 * "web_url" extra and that the progress bar follows the chrome client. They also check that links
 * load inside the same WebView and that back walks the page history before closing the screen.
 */
package ec.licenciaconducir.ecuador;

import static ec.licenciaconducir.ecuador.SettingsTest.navigationButton;
import static ec.licenciaconducir.ecuador.TestSupport.show;
import static ec.licenciaconducir.ecuador.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import config.AppConfig;
import ec.licenciaconducir.ecuador.activity.AboutActivity;
import ec.licenciaconducir.ecuador.activity.SettingActivity;
import ec.licenciaconducir.ecuador.activity.SplashActivity;
import ec.licenciaconducir.ecuador.activity.WebActivity;

/** About shows the loaded config and acts on its cards; the web page loads, shows progress and goes back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutWebTest {
    /**
     * Builds a fresh Settings screen, clicks the view with the given id, and returns the intent
     * that click started. It consumes that intent from the shadow, so a second call sees only
     * later starts.
     */
    private static Intent tapInSettings(int id) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(id).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    /**
     * The view must be a TextView, otherwise the cast throws ClassCastException.
     */
    private static String text(AboutActivity about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsLoadedConfigAndCardsMailAndBrowse() throws Exception {
        // The splash screen runs first so the remote config is loaded before About reads it.
        // Polling until splash starts its next screen is the sign that loading has finished.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent intent = tapInSettings(R.id.btn_email);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        show("about", about);
        assertEquals(AppConfig.appName, text(about, R.id.app_name));
        assertEquals("Equipo Licencia Ecuador", text(about, R.id.develop_by));
        assertEquals("soporte@site.example", text(about, R.id.app_docs));
        assertEquals("https://site.example/", text(about, R.id.app_website));
        assertEquals(AppConfig.appLicense, text(about, R.id.app_license));
        // Together with the lines above, this pins every About field to the loaded config: name
        // and licence come from AppConfig, the rest are literal values the config carries.
        assertEquals("4.0.0", text(about, R.id.app_version));

        // card_1 must produce an ACTION_SENDTO intent with a mailto URI, and card_2 an ACTION_VIEW
        // intent for the site.
        about.findViewById(R.id.card_1).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:soporte@site.example", mail.getDataString());
        about.findViewById(R.id.card_2).performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://site.example/", site.getDataString());
        assertFalse(about.isFinishing());
        // The toolbar's navigation button finishes About instead of starting another screen.
        navigationButton(about.findViewById(R.id.toolbar_main)).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void webPageLoadsWithTitleAndBarFollowsProgress() throws Exception {
        // btn_sub in Settings opens WebActivity, with the page URL passed in the "web_url" extra.
        Intent intent = tapInSettings(R.id.btn_sub);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("web_url");
        // The expected value is the configured base URL followed by the policy path, exactly as
        // Settings builds it.
        assertEquals("https://site.example//privacy_policy.php", url);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ShadowWebView page = shadowOf(web.webView);
        assertEquals(url, page.getLastLoadedUrl());
        assertTrue(web.webView.getSettings().getJavaScriptEnabled());
        String title = web.getString(R.string.privacy_policy);
        assertEquals(title, ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());

        ProgressBar bar = web.findViewById(R.id.progressBar);
        // The chrome client is called directly: at 40 the bar shows that value and stays visible,
        // and at 100 it is hidden.
        page.getWebChromeClient().onProgressChanged(web.webView, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        page.getWebChromeClient().onProgressChanged(web.webView, 100);
        assertEquals(View.GONE, bar.getVisibility());
        show("web", web);
    }

    @Test
    public void linksLoadInPlaceAndBackWalksHistoryThenCloses() {
        // The intent is built by hand, so this test needs no config load.
        Intent intent = new Intent().putExtra("web_url", "https://site.example/").putExtra("page_title", "Web");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = web.webView;
        // Returning true means the client consumes the navigation, and the last loaded URL shows
        // it loaded the link into the same view.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://site.example/next"));
        assertEquals("https://site.example/next", shadowOf(view).getLastLoadedUrl());

        // While the WebView reports history, back calls goBack once and keeps the screen open.
        // Without history, back adds no goBack call and finishes the activity.
        shadowOf(view).setCanGoBack(true);
        web.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(view).setCanGoBack(false);
        web.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertTrue(web.isFinishing());

        // A second instance checks that the toolbar's navigation button also finishes the screen.
        WebActivity other = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        navigationButton(other.findViewById(R.id.toolbar)).performClick();
        assertTrue(other.isFinishing());
    }
}
