package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import ads.InterstitialListener;
import callbacks.AdEventCallback;
import config.AppConfig;
import ec.licenciaconducir.ecuador.activity.MainActivity;
import helpers.ContextHolder;
import util.LifecycleHelper;

public final class AdSettingsSaver implements AdEventCallback {

    public final MainActivity activity;

    public AdSettingsSaver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onEvent(String event, String key, String data) {
        // Only event "1" saves settings and preloads ads; any other event is ignored.
        if (event.equals("1")) {
            MainActivity activity = this.activity;
            ContextHolder helper = activity.helper;

            if (AppConfig.adNetwork.equals("admob")) {
                new Thread(new E.a_2(helper, 23)).start();
            }

            ContextHolder adHelper = activity.adHelper;
            boolean isbanner = AppConfig.isBanner;
            boolean isinter = AppConfig.isInter;
            boolean isnative = AppConfig.isNative;
            String adNetwork = AppConfig.adNetwork;
            String subid = AppConfig.publisherId;
            String bannerid = AppConfig.bannerId;
            String interid = AppConfig.interId;
            String nativeid = AppConfig.nativeId;
            int interval = AppConfig.interPosition;
            int native_interval = AppConfig.nativePosition;

            // All values go into one editor and are written together by the single apply() call,
            // which does not block.
            SharedPreferences.Editor editor = (SharedPreferences.Editor) adHelper.editor;
            editor.putString("ad_network", adNetwork);
            editor.putBoolean("isbanner", isbanner);
            editor.putBoolean("isinter", isinter);
            editor.putBoolean("isnative", isnative);

            LifecycleHelper lifecycleHelper = (LifecycleHelper) adHelper.lifecycleHelper;

            // IDs are stored after transform, while flags and positions are stored as they are.
            // The publisher key ends with a space, so readers must use exactly "publisher_id ".
            editor.putString("publisher_id ", lifecycleHelper.transform(subid));
            editor.putString("id_banner", lifecycleHelper.transform(bannerid));
            editor.putString("id_inter", lifecycleHelper.transform(interid));
            editor.putString("id_native", lifecycleHelper.transform(nativeid));

            editor.putInt("inter_pos", interval);
            editor.putInt("native_pos", native_interval);
            editor.apply();

            // Reads AppConfig.isInter again rather than the isinter copy. The interstitial request
            // is built with the extra npa set to "1".
            if (AppConfig.isInter) {
                String currentAdNetwork = AppConfig.adNetwork;
                if (currentAdNetwork.equals("admob")) {
                    Context ctx = activity.getApplicationContext();
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    q4.c_2 builder = new q4.c_2(18);
                    builder.l(extras);
                    K1.d_2 adRequest = new K1.d_2(builder);
                    String interstitialId = AppConfig.interId;
                    InterstitialListener iadlistner = new InterstitialListener();
                    V1.a_2.a(ctx, interstitialId, adRequest, iadlistner);
                }
            }
        }
    }
}
