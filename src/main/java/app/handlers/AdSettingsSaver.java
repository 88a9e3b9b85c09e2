/*
 * Handles the main activity's config-loaded callback. When the event is "1", it starts the AdMob
 * SDK in the background if AdMob is the configured network. It then copies the ad settings held in
 * AppConfig into SharedPreferences through the adHelper's editor. If interstitials are on and the
 * network is AdMob, it also begins loading an interstitial. Any other event leaves everything
 * untouched.
 */
package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.InterstitialListener;
import callbacks.AdEventCallback;
import config.AppConfig;
import ec.licenciaconducir.ecuador.activity.MainActivity;
import helpers.ContextHolder;
import lifecycle.LifecycleHelper;

public final class AdSettingsSaver implements AdEventCallback {

    public final MainActivity activity;

    public AdSettingsSaver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onConfigLoaded(String event, String key, String data) {
        // event must be non-null; equals on null throws a NullPointerException before any setting
        // is saved.
        if (event.equals("1")) {
            MainActivity activity = this.activity;
            ContextHolder helper = activity.helper;

            if (AppConfig.adNetwork.equals("admob")) {
                // Initialization runs on a new thread so this callback returns at once; nothing
                // here waits for it to finish before the interstitial load below starts.
                new Thread(() -> MobileAds.initialize((Context) helper.context)).start();
            }

            ContextHolder adHelper = activity.adHelper;
            boolean isbanner = AppConfig.isBanner;
            boolean isinter = AppConfig.isInter;
            boolean isnative = AppConfig.nativeAdsEnabled;
            String adNetwork = AppConfig.adNetwork;
            String subid = AppConfig.publisherId;
            String bannerid = AppConfig.bannerId;
            String interid = AppConfig.interId;
            String nativeid = AppConfig.nativeAdUnitId;
            int interval = AppConfig.interPosition;
            int native_interval = AppConfig.nativePosition;

            // Every put goes to this one editor, so the flags, the ad unit IDs and the positions
            // are committed together by the single apply call.
            SharedPreferences.Editor editor = (SharedPreferences.Editor) adHelper.editor;
            editor.putString("ad_network", adNetwork);
            editor.putBoolean("isbanner", isbanner);
            editor.putBoolean("isinter", isinter);
            editor.putBoolean("isnative", isnative);

            LifecycleHelper lifecycleHelper = (LifecycleHelper) adHelper.lifecycleHelper;

            // Each ad unit ID passes through the lifecycle helper's transform before it is stored,
            // so the saved values may differ from the AppConfig strings.
            editor.putString("publisher_id ", lifecycleHelper.transform(subid));
            editor.putString("id_banner", lifecycleHelper.transform(bannerid));
            editor.putString("id_inter", lifecycleHelper.transform(interid));
            editor.putString("id_native", lifecycleHelper.transform(nativeid));

            editor.putInt("inter_pos", interval);
            editor.putInt("native_pos", native_interval);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, without reporting a failure.
            editor.apply();

            if (AppConfig.isInter) {
                String currentAdNetwork = AppConfig.adNetwork;
                if (currentAdNetwork.equals("admob")) {
                    Context ctx = activity.getApplicationContext();
                    Bundle extras = new Bundle();
                    // The "npa" extra set to "1" asks AdMob for non-personalized ads for this
                    // request.
                    extras.putString("npa", "1");
                    AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                    // The load uses the raw AppConfig ID, not the transformed value saved above,
                    // and the InterstitialListener receives the result asynchronously.
                    String interstitialId = AppConfig.interId;
                    InterstitialListener iadlistner = new InterstitialListener();
                    InterstitialAd.load(ctx, interstitialId, adRequest, iadlistner);
                }
            }
        }
    }
}
