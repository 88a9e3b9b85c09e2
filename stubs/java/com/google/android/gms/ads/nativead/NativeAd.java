// Stand-in for the Google Mobile Ads SDK's NativeAd: a plain stand-in ad whose texts come from its unit id and request.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public class NativeAd {
    private final String headline;
    private final String body;
    private final String advertiser;
    private Image icon;

    public NativeAd(String adUnitId, AdRequest request) {
        Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
        boolean nonPersonalized = extras != null && "1".equals(extras.getString("npa"));
        headline = "Anuncio de prueba";
        body = "Anuncio de prueba" + (nonPersonalized ? " no personalizado" : "") + " del bloque " + adUnitId;
        advertiser = adUnitId;
        icon = new Image() {
            private final Drawable drawable = new ColorDrawable(0xFF607D8B);

            @Override
            public Drawable getDrawable() {
                return drawable;
            }
        };
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return "Ver anuncio";
    }

    public String getAdvertiser() {
        return advertiser;
    }

    /**
     * Store and star rating are always null here, while the SDK returns null only when the ad
     * lacks them.
     */
    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public Image getIcon() {
        return icon;
    }

    public void destroy() {
        icon = null;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
