/*
 * Turns a tile tap into a mode dialog and then a started screen, sometimes behind an interstitial.
 * onItemClick keeps the tapped type and shows the dialog. The dialog's choice calls onClick, which
 * builds and stores the intent. onAdDismissedFullScreenContent later starts that stored intent.
 */
package app.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.InterstitialListener;
import app.model.TestType;
import config.AppConfig;
import ec.licenciaconducir.ecuador.R;
import ec.licenciaconducir.ecuador.activity.MainActivity;
import ec.licenciaconducir.ecuador.activity.QuizDetails;
import ec.licenciaconducir.ecuador.activity.QuizPaperActivity;
import listeners.ItemHandler;

/**
 * A tap on a licence tile asks for the timed quiz or the question list of that type and opens it
 * with "cname" and "cid". Every interPosition-th choice first shows the preloaded interstitial,
 * and the screen opens when it is dismissed.
 */
public final class ItemClickHandler extends FullScreenContentCallback implements ItemHandler, DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int code;
    public TestType testType;
    /**
     * Kept between onClick and the ad's dismissal, because the dismissal callback has no other way
     * to reach it.
     */
    public Intent intent;

    public ItemClickHandler(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onItemClick(TestType testType) {
        this.testType = testType;
        new AlertDialog.Builder(activity)
                .setTitle(testType.name)
                .setItems(new String[]{activity.getString(R.string.mode_quiz), activity.getString(R.string.mode_list)}, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Choice 0 is the first listed item, the quiz mode; any other index opens the question
        // list.
        intent = new Intent(activity, which == 0 ? QuizDetails.class : QuizPaperActivity.class);
        intent.putExtra("cname", testType.name);
        intent.putExtra("cid", testType.id);
        SharedPreferences prefs = activity.getSharedPreferences("ads_consent", Context.MODE_PRIVATE);
        // The counter persists across launches and grows on every choice, whether or not an ad
        // shows.
        int count = prefs.getInt("ad_count", 0) + 1;
        prefs.edit().putInt("ad_count", count).apply();
        InterstitialAd ad = InterstitialListener.interstitialAd;
        // The interPosition check keeps the modulo from dividing by zero. With interPosition 3,
        // counts 3, 6 and 9 show the ad if one is loaded; other counts open the screen at once.
        if (AppConfig.isInter && ad != null && AppConfig.interPosition > 0 && count % AppConfig.interPosition == 0) {
            ad.setFullScreenContentCallback(this);
            ad.show(activity);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.startActivity(intent);
    }
}
