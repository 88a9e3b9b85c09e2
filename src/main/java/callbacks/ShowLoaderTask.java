package callbacks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.squareup.picasso.Callback;

import java.util.ArrayList;

import app.nativeads.NativeAdAdapter;
import config.AppConfig;
import ec.licenciaconducir.ecuador.R;
import ec.licenciaconducir.ecuador.activity.CustomAdsActivity;
import ec.licenciaconducir.ecuador.activity.MainActivity;
import ec.licenciaconducir.ecuador.activity.QuizPaperActivity;
import ec.licenciaconducir.ecuador.activity.SplashActivity;

/**
 * Code 15: the full-screen ad's image load (CustomAdsActivity). Code 16: the question list load
 * (QuizPaperActivity). Code 17: the end of the remote config load (SplashActivity).
 */
public final class ShowLoaderTask implements AdEventCallback, QuizViewCallback, Callback {
    public final Object owner;
    public final int code;

    public ShowLoaderTask(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onConfigLoaded(String result, String successCode, String message) {
        SplashActivity splash = (SplashActivity) owner;
        int versionCode = 0;
        try {
            versionCode = splash.getPackageManager().getPackageInfo(splash.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A newer version stops here with the update dialog; otherwise the app goes on, with the
        // values already held when the load failed.
        if (AppConfig.appUpdateStatus && AppConfig.appNewVersion > versionCode) {
            splash.showDialog(splash.getString(R.string.update_available_title), AppConfig.appUpdateDesc);
            return;
        }
        splash.startActivity(new Intent(splash, AppConfig.customAds ? CustomAdsActivity.class : MainActivity.class));
        splash.finish();
    }

    @Override
    public void onLoadingStarted() {
        QuizPaperActivity activity = (QuizPaperActivity) owner;
        activity.loadingIndicator.setVisibility(View.VISIBLE);
        activity.emptyContainer.setVisibility(View.GONE);
    }

    @Override
    public void onQuestionsLoaded(String status, ArrayList questions) {
        QuizPaperActivity activity = (QuizPaperActivity) owner;
        if (status.equals("1") && !questions.isEmpty()) {
            activity.items.clear();
            // A null entry marks a native ad slot after every nativePosition questions, as on the
            // home grid.
            for (int i = 0; i < questions.size(); i++) {
                activity.items.add(questions.get(i));
                if (AppConfig.nativeAdsEnabled && (activity.items.size() - (activity.items.lastIndexOf(null) + 1)) % AppConfig.nativePosition == 0) {
                    activity.items.add(null);
                }
            }
            activity.adManager = new NativeAdAdapter(activity, activity.items);
            activity.recyclerView.setAdapter(activity.adManager);
        } else {
            activity.emptyMessage = activity.getString(status.equals("1") ? R.string.empty_adv : R.string.history_empty);
        }
        activity.updateEmptyState();
    }

    // Either way the image load ends, the progress bar goes.
    @Override
    public void onSuccess() {
        ((CustomAdsActivity) owner).progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        ((CustomAdsActivity) owner).progressBar.setVisibility(View.GONE);
    }
}
