// Stand-in for the Google Mobile Ads SDK's AdView: a load shows a text saying it is a stand-in banner ad, with its unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView text = new TextView(getContext());
            text.setText("Anuncio de prueba (banner) " + adUnitId);
            text.setGravity(Gravity.CENTER);
            float density = getResources().getDisplayMetrics().density;
            removeAllViews();
            addView(text, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density), Gravity.CENTER));
        });
    }
}
