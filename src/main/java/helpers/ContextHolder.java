package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import callbacks.QuestionListener;
import config.AppConfig;
import lifecycle.LifecycleHelper;

/**
 * Holds a screen's context. Code 6 serves the network check and the banner; code 7 also opens the
 * "setting_app" preferences with their editor. The listener form hands dispatch on to the listener.
 */
public final class ContextHolder {
    public final Object context;
    public Object preferences;
    public Object editor;
    public Object lifecycleHelper;
    public QuestionListener listener;

    public ContextHolder(Activity activity, int code) {
        this.context = activity;
        if (code == 7) {
            preferences = activity.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
            editor = ((SharedPreferences) preferences).edit();
            lifecycleHelper = new LifecycleHelper(activity, code);
        }
    }

    public ContextHolder(Activity activity, QuestionListener listener) {
        this(activity, 6);
        this.listener = listener;
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) ((Context) context).getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Shows the ad banner in layout when the config turns banners on.
    public final void loadAds(LinearLayout layout) {
        if (AppConfig.isBanner && AppConfig.adNetwork.equals("admob")) {
            AdView adView = new AdView((Context) context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppConfig.bannerId);
            layout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public final void dispatch(int index, String action) {
        listener.onQuestionSelected(index, action);
    }
}
