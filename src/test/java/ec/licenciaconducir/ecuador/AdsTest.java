/*
 * Covers ads end to end under Robolectric. Static ad state in MainActivity, MobileAds and
 * InterstitialListener is reset before waiting on it, so values left by an earlier test cannot
 * satisfy a wait. The helpers bind adapter rows by hand, read the headline of a bound native ad,
 * and format the next started intent as "action data" or "action class". The tests follow three
 * paths: splash then home, a tile choice then the question list, and the custom full-screen ad
 * shown after config load.
 */
package ec.licenciaconducir.ecuador;

import static ec.licenciaconducir.ecuador.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import ads.InterstitialListener;
import app.nativeads.NativeAdAdapter;
import app.nativeads.RelativeViewHolder;
import app.nativeads.ResultViewHolder;
import callbacks.ShowLoaderTask;
import config.AppConfig;
import ec.licenciaconducir.ecuador.activity.CustomAdsActivity;
import ec.licenciaconducir.ecuador.activity.MainActivity;
import ec.licenciaconducir.ecuador.activity.QuizPaperActivity;
import ec.licenciaconducir.ecuador.activity.SplashActivity;

/** Ads (issue 13). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {
    /**
     * Creates and binds a holder for one adapter position the way RecyclerView would, so a row can
     * be checked without a layout pass.
     */
    static RecyclerView.ViewHolder bind(NativeAdAdapter adapter, RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * The position must be an ad slot whose container's first child is a NativeAdView, otherwise a
     * cast fails.
     */
    static String adHeadline(NativeAdAdapter adapter, RecyclerView list, int position) {
        NativeAdView ad = (NativeAdView) ((RelativeViewHolder) bind(adapter, list, position)).container.getChildAt(0);
        return ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString();
    }

    static final String VIEW_SITE = Intent.ACTION_VIEW + " https://site.example/";

    /**
     * Consumes the next started intent. For example, an explicit intent with no action gives
     * "null" followed by the target class name, and a VIEW intent with a URI gives the action and
     * the URI.
     */
    static String opened(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent.getAction() + " " + (intent.getData() != null ? intent.getDataString() : intent.getComponent().getClassName());
    }

    /**
     * Sleeps 50 ms per poll so the image load can progress. The progress bar being gone marks that
     * the load has ended, whether it succeeded or failed.
     */
    static boolean picassoDone(CustomAdsActivity ad) {
        SystemClock.sleep(50);
        return ad.progressBar.getVisibility() == View.GONE;
    }

    @Test
    public void configLoadedHomeFillsAdSlotSavesAdSettingsAndBannerOpensItsLink() throws Exception {
        // These statics outlive an activity, so they are cleared before the wait below depends on
        // them.
        MainActivity.pendingLoads = null;
        MobileAds.initialized = false;
        InterstitialListener.interstitialAd = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        SharedPreferences saved = home.getSharedPreferences("setting_app", 0);
        // Waits until home has an adapter with ads shown, the ad settings are saved, the ads SDK
        // is initialised and an interstitial is loaded.
        waitFor(() -> MainActivity.pendingLoads != null && MainActivity.pendingLoads.adsVisible && saved.contains("native_pos")
                && MobileAds.initialized && InterstitialListener.interstitialAd != null);
        // Position 2 is the first ad slot in the grid.
        assertEquals("Anuncio de prueba", adHeadline(MainActivity.pendingLoads, home.recyclerView, 2));
        StringBuilder values = new StringBuilder();
        // Keys are read exactly as spelled, including the trailing space in the publisher key. A
        // missing key would append "null" and fail the comparison.
        for (String key : new String[] {"ad_network", "isbanner", "isinter", "isnative", "publisher_id ", "id_banner", "id_inter", "id_native", "inter_pos", "native_pos"}) {
            values.append(saved.getAll().get(key)).append(' ');
        }
        assertEquals("admob true true true stand-in-publisher stand-in-banner stand-in-interstitial stand-in-native 2 2 ", values.toString());

        View banner = home.adContainer.getChildAt(0);
        String title = ((TextView) banner.findViewById(R.id.title)).getText().toString();
        // Either of the two configured banners may be the one shown, so both titles are accepted.
        assertTrue(title, title.equals("Curso de manejo") || title.equals("Señales de tránsito"));
        // The install button and the banner image must both open the same link.
        banner.findViewById(R.id.btn_install).performClick();
        assertEquals(VIEW_SITE, opened(home));
        banner.findViewById(R.id.ad_banner).performClick();
        assertEquals(VIEW_SITE, opened(home));
    }

    @Test
    public void everySecondTileChoiceShowsInterstitialThenTheListWithAdRowsAndBanner() throws Exception {
        MainActivity.pendingLoads = null;
        InterstitialListener.interstitialAd = null;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> MainActivity.pendingLoads != null && InterstitialListener.interstitialAd != null);
        int[] shown = {0};
        // Replaces the loaded interstitial with one that counts calls to show while keeping the
        // normal behaviour.
        InterstitialListener.interstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shown[0]++;
                super.show(activity);
            }
        };
        ResultViewHolder tile = (ResultViewHolder) bind(MainActivity.pendingLoads, home.recyclerView, 0);
        Intent open = null;
        // Two list-mode choices on the same tile. The first shows no interstitial and the second
        // shows one, which is why the count must equal choice - 1, that is 0 and then 1. Both
        // choices still start QuizPaperActivity.
        for (int choice = 1; choice <= 2; choice++) {
            tile.container.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
            assertEquals(choice - 1, shown[0]);
            // Peeking keeps a copy of the intent before opened consumes it, so the last one can be
            // used to build the list screen.
            open = shadowOf(home).peekNextStartedActivity();
            assertEquals("null " + QuizPaperActivity.class.getName(), opened(home));
        }
        assertEquals("TIPO A 1", open.getStringExtra("cname") + " " + open.getStringExtra("cid"));

        QuizPaperActivity list = Robolectric.buildActivity(QuizPaperActivity.class, open).setup().get();
        // adsEnabled is an Object and is cast to Boolean. The cast would throw if it held anything
        // else.
        waitFor(() -> list.adManager != null && (Boolean) list.adManager.adsEnabled);
        assertEquals("Anuncio de prueba", adHeadline(list.adManager, list.recyclerView, 2));
        assertTrue(((LinearLayout) list.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void customAdAfterSplashHidesProgressOnLoadOrErrorSkipsHomeAndImageOpensLink() {
        // The custom-ad path is forced by setting the flag, and the finally block switches it off
        // again even if the call throws, so later tests start without custom ads.
        SplashActivity splash = TestSupport.splashWithoutConfigLoad();
        AppConfig.customAds = true;
        AppConfig.customAdsLink = "https://site.example/";
        try {
            new ShowLoaderTask(splash, 17).onConfigLoaded("0", "0", "");
        } finally {
            AppConfig.customAds = false;
        }
        // The intent is kept by peeking, because opened consumes it and it is needed again to
        // build both ad screens.
        Intent next = shadowOf(splash).peekNextStartedActivity();
        assertEquals("null " + CustomAdsActivity.class.getName(), opened(splash));

        AppConfig.IMAGE_URL = "https://api.sample-host.example/img/anuncio.png";
        CustomAdsActivity ad = Robolectric.buildActivity(CustomAdsActivity.class, next).setup().get();
        ImageView image = ad.findViewById(R.id.bg_image);
        waitFor(() -> picassoDone(ad));
        assertNotNull(image.getDrawable());
        image.performClick();
        assertEquals(VIEW_SITE, opened(ad));
        // Skip goes on to home and finishes the ad screen.
        ad.findViewById(R.id.btn_skip).performClick();
        assertEquals("null " + MainActivity.class.getName(), opened(ad));
        assertTrue(ad.isFinishing());

        // An image URL that fails to load must still end with the progress bar hidden, or the wait
        // times out.
        AppConfig.IMAGE_URL = "https://api.sample-host.example/img/missing.png";
        CustomAdsActivity failed = Robolectric.buildActivity(CustomAdsActivity.class, next).setup().get();
        waitFor(() -> picassoDone(failed));
    }
}
