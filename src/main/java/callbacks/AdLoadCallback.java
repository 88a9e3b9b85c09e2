package callbacks;

import app.nativeads.NativeAdAdapter;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Hands each loaded native ad to its adapter's pool. Code 20 is the test-type list (viewType 0),
 * code 21 the question list (viewType 1), whose pool is items.
 */
public final class AdLoadCallback implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdAdapter adapter;
    public final int code;

    public AdLoadCallback(NativeAdAdapter adapter, int code) {
        this.adapter = adapter;
        this.code = code;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        switch (this.code) {
            case 20:
                adapter.adItems2.add(ad);
                adapter.adsVisible = Boolean.TRUE;
                break;
            default:
                adapter.items.add(ad);
                adapter.adsEnabled = Boolean.TRUE;
                break;
        }
        adapter.notifyDataSetChanged();
    }
}
