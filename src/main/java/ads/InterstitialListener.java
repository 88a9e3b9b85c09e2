package ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the preloaded interstitial until a tile tap shows it.
 */
public final class InterstitialListener extends InterstitialAdLoadCallback {
    public static InterstitialAd interstitialAd;

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        interstitialAd = ad;
    }
}
