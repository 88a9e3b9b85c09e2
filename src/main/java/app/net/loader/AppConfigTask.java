/*
 * Runs one of two background loads, chosen by the constructor used. Mode 0 downloads a JSON array
 * and copies the configuration object's fields into the static AppConfig. It also replaces
 * AppConfig.customBanners with the parsed banners and reports the outcome, plus any status code
 * and message, to an AdEventCallback. Mode 1 builds a fixed list of seven TestType entries for the
 * MainActivity held by an AdSettingsSaver, which then shows a blocking dialog or an empty or error
 * state, or appends the items with native ad slots and installs or refreshes the list adapter.
 * doInBackground returns "1" or "0", and onPostExecute branches on that string.
 */
package app.net.loader;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import ec.licenciaconducir.ecuador.activity.MainActivity;
import ec.licenciaconducir.ecuador.R;

import app.handlers.AdSettingsSaver;
import app.handlers.ItemClickHandler;

import app.nativeads.NativeAdAdapter;
import app.nativeads.ProgressViewHolder;

import config.AppConfig;

import callbacks.AdEventCallback;

import app.model.CustomBanner;
import app.model.TestType;

import app.dialogs.DialogClickListener;

import app.net.HttpReader;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppConfigTask extends AsyncTask {
    /**
     * Holds an AdEventCallback in mode 0 and an AdSettingsSaver in mode 1; the callbacks cast it
     * by mode, so mode and listener type must match.
     */
    public final Object listener;
    public String message = "";
    public final int mode;
    /**
     * Filled in doInBackground and read in onPostExecute: CustomBanner objects in mode 0, TestType
     * objects in mode 1.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Set from a response object that carries a "success" key in mode 0; mode 1 never writes it,
     * so there it keeps "0".
     */
    public String successCode = "0";

    /**
     * Builds a mode 0 task, which loads remote configuration and reports to the callback.
     */
    public AppConfigTask(Context context, AdEventCallback adEventCallback) {
        this.mode = 0;
        this.listener = adEventCallback;
        context.getSharedPreferences("ads_consent", 0).edit();
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                try {
                    // Any network or parse failure in this block falls into the catch, and the
                    // result becomes "0".
                    String response = HttpReader.readUrl("https://api.sample-host.example/api/kr/1/ec/");
                    JSONArray jSONArray = new JSONArray(response);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        // An object with a "success" key carries a status code and a message for
                        // the callback instead of configuration, and it must also contain "MSG".
                        if (jSONObject.has("success")) {
                            this.successCode = jSONObject.getString("success");
                            this.message = jSONObject.getString("MSG");
                        } else {
                            // Every getString here throws JSONException when its key is absent, so
                            // a configuration object missing any listed key aborts the load with
                            // "0", and AppConfig fields already assigned keep their new values.
                            AppConfig.appEmail = jSONObject.getString("app_email");
                            AppConfig.appDeveloper = jSONObject.getString("app_author");
                            AppConfig.appContact = jSONObject.getString("app_contact");
                            AppConfig.appWebsite = jSONObject.getString("app_website");
                            AppConfig.appPolicy = jSONObject.getString("app_policy");
                            AppConfig.appDescription = jSONObject.getString("app_description");
                            jSONObject.getString("app_developed_by");
                            AppConfig.adNetwork = jSONObject.getString("ad_network");
                            AppConfig.publisherId = jSONObject.getString("publisher_id");
                            // Boolean.parseBoolean is true only for "true" in any letter case; any
                            // other text, including an empty string, gives false.
                            AppConfig.isBanner = Boolean.parseBoolean(jSONObject.getString("banner_ad"));
                            AppConfig.bannerId = jSONObject.getString("banner_ad_id");
                            AppConfig.bannerSize = jSONObject.getString("banner_size");
                            AppConfig.isInter = Boolean.parseBoolean(jSONObject.getString("interstital_ad"));
                            AppConfig.interstitialAdMenu = Boolean.parseBoolean(jSONObject.getString("interstital_ad_menu"));
                            AppConfig.interId = jSONObject.getString("interstital_ad_id");
                            // An empty value keeps the previous interPosition, while non-numeric
                            // text throws NumberFormatException and the load returns "0"; the same
                            // rule holds for the other guarded counts below.
                            if (!jSONObject.getString("interstital_ad_click").equals("")) {
                                AppConfig.interPosition = Integer.parseInt(jSONObject.getString("interstital_ad_click"));
                            }
                            AppConfig.nativeAdsEnabled = Boolean.parseBoolean(jSONObject.getString("native_ad"));
                            AppConfig.nativeAdUnitId = jSONObject.getString("native_ad_id");
                            if (!jSONObject.getString("native_position").equals("")) {
                                AppConfig.nativePosition = Integer.parseInt(jSONObject.getString("native_position"));
                            }
                            AppConfig.resetAdsDaily = Boolean.parseBoolean(jSONObject.getString("ads_limits"));
                            // This count has no empty-string guard, so an empty ads_count_click
                            // throws NumberFormatException and the result becomes "0".
                            AppConfig.adsCountClick = Integer.parseInt(jSONObject.getString("ads_count_click"));
                            AppConfig.customAds = Boolean.parseBoolean(jSONObject.getString("custom_ads"));
                            AppConfig.IMAGE_URL = jSONObject.getString("custom_ads_img");
                            AppConfig.customAdsLink = jSONObject.getString("custom_ads_link");
                            if (!jSONObject.getString("custom_ads_clicks").equals("")) {
                                AppConfig.customAdsClicks = Integer.parseInt(jSONObject.getString("custom_ads_clicks"));
                            }
                            AppConfig.isRtl = Boolean.parseBoolean(jSONObject.getString("isRTL"));
                            AppConfig.isMaintenance = Boolean.parseBoolean(jSONObject.getString("isMaintenance"));
                            AppConfig.isScreenshot = Boolean.parseBoolean(jSONObject.getString("isScreenshot"));
                            AppConfig.appUpdateStatus = Boolean.parseBoolean(jSONObject.getString("app_update_status"));
                            if (!jSONObject.getString("app_new_version").equals("")) {
                                AppConfig.appNewVersion = Integer.parseInt(jSONObject.getString("app_new_version"));
                            }
                            AppConfig.appUpdateDesc = jSONObject.getString("app_update_desc");
                            AppConfig.appRedirectUrl = jSONObject.getString("app_redirect_url");
                            AppConfig.showCustomBanner = Boolean.parseBoolean(jSONObject.getString("custom_banner"));
                            // custom_ads_banner holds a JSON array encoded as a string, so it is
                            // parsed a second time; an empty array yields no banners.
                            JSONArray bannerArray = new JSONArray(jSONObject.getString("custom_ads_banner"));
                            for (int j = 0; j < bannerArray.length(); j++) {
                                JSONObject bannerObject = bannerArray.getJSONObject(j);
                                bannerObject.getString("id");
                                String title = bannerObject.getString("titulo");
                                String description = bannerObject.getString("descripcion");
                                String image = bannerObject.getString("imagen");
                                String button = bannerObject.getString("boton");
                                String link = bannerObject.getString("link");
                                this.items.add(new CustomBanner(title, description, image, button, link));
                            }
                            // This replaces AppConfig.customBanners with the banners of this load.
                            AppConfig.customBanners.clear();
                            AppConfig.customBanners.addAll(this.items);
                        }
                    }
                    // "1" is returned even when the array held no configuration object, in which
                    // case AppConfig keeps its prior values.
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            default:
                try {
                    // Fixed list of licence types.
                    String[][] types = {new String[]{"1", "TIPO A", "a", ""}, new String[]{"2", "TIPO B", "b", ""}, new String[]{"3", "TIPO C", "c", ""}, new String[]{"4", "TIPO D", "d", ""}, new String[]{"5", "TIPO E", "e", ""}, new String[]{"6", "TIPO F", "f", ""}, new String[]{"7", "TIPO G", "g", ""}};
                    // The bound 7 matches the length of types, and each row supplies the four
                    // TestType constructor arguments in order.
                    for (int i = 0; i < 7; i++) {
                        String[] type = types[i];
                        this.items.add(new TestType(type[0], type[1], type[2], type[3]));
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        int mode = this.mode;
        Object obj = this.listener;
        // doInBackground returns only "1" or "0", so this cast holds.
        String str = (String) result;
        switch (mode) {
            case 0:
                ((AdEventCallback) obj).onConfigLoaded(str, this.successCode, this.message);
                super.onPostExecute(str);
                return;
            default:
                ArrayList arrayList = this.items;
                AdSettingsSaver adSettingsSaver = (AdSettingsSaver) obj;
                // Forces a NullPointerException here when the saver is null.
                adSettingsSaver.getClass();
                if (str.equals("1")) {
                    boolean equals = this.successCode.equals("-1");
                    MainActivity mainActivity = adSettingsSaver.activity;
                    // A "-1" code shows a dialog with the stored message, and setCancelable(false)
                    // means it closes only through its negative button, not by back press or an
                    // outside touch.
                    if (equals) {
                        String title = mainActivity.getString(2131886194);
                        Context dialogContext;
                        // The dialog and its button label both use the activity helper's context,
                        // not the activity itself.
                        AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext = (Context) mainActivity.helper.context, R.style.AlertDialogTheme);
                        builder.setTitle(title);
                        builder.setMessage(this.message);
                        builder.setCancelable(false);
                        String exitText = dialogContext.getString(2131886376);
                        DialogClickListener exitListener = new DialogClickListener();
                        builder.setNegativeButton(exitText, exitListener);
                        builder.create().show();
                    } else if (arrayList.isEmpty()) {
                        MainActivity mainActivity2 = adSettingsSaver.activity;
                        mainActivity2.getClass();
                        try {
                            // Each try only prints its exception, so a null pendingLoads or
                            // progress bar leaves the bar as it is and still reaches the error
                            // state below.
                            NativeAdAdapter nativeAdAdapter = MainActivity.pendingLoads;
                            nativeAdAdapter.getClass();
                            try {
                                ProgressViewHolder.progressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The message is set before updateEmptyState() so that the refreshed empty
                        // view shows this text.
                        mainActivity2.errorMessage = mainActivity2.getString(2131886189);
                        mainActivity2.updateEmptyState();
                    } else {
                        // Items are appended to whatever the activity list already holds, so each
                        // batch extends the earlier pages.
                        for (int i = 0; i < arrayList.size(); i++) {
                            mainActivity.items.add((TestType) arrayList.get(i));
                            // A null entry marks a native ad slot after every nativePosition items.
                            if (AppConfig.nativeAdsEnabled) {
                                int lastIndexOf = mainActivity.items.lastIndexOf(null);
                                // With nativePosition 3 and an empty list, after the third item
                                // the size is 3 and lastIndexOf(null) is -1, so 3 - 0 = 3 is 0
                                // modulo 3 and a null follows; after the sixth item the size is 7
                                // and the null sits at index 3, so 7 - 4 = 3 adds another.
                                if ((mainActivity.items.size() - (lastIndexOf + 1)) % AppConfig.nativePosition == 0) {
                                    mainActivity.items.add(null);
                                }
                            }
                        }
                        // page counts appended batches and advances only in this branch, not after
                        // a dialog, an empty result or a failed load.
                        mainActivity.page++;
                        // When falseFlag is set, the existing adapter is reused through notifyDataSetChanged().
                        // Otherwise a new adapter replaces the static pendingLoads.
                        if (mainActivity.falseFlag) {
                            MainActivity.pendingLoads.notifyDataSetChanged();
                        } else {
                            // The new adapter shares mainActivity.items, so later appends reach it
                            // through notifyDataSetChanged().
                            NativeAdAdapter nativeAdAdapter2 = new NativeAdAdapter(mainActivity, mainActivity.items, new ItemClickHandler(mainActivity, 3));
                            MainActivity.pendingLoads = nativeAdAdapter2;
                            mainActivity.recyclerView.setAdapter(nativeAdAdapter2);
                            mainActivity.recyclerView.scheduleLayoutAnimation();
                            mainActivity.updateEmptyState();
                        }
                    }
                } else {
                    // A "0" result goes through the same empty-state path but with a different
                    // error text.
                    adSettingsSaver.activity.errorMessage = adSettingsSaver.activity.getString(2131886423);
                    adSettingsSaver.activity.updateEmptyState();
                }
                super.onPostExecute(str);
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                ((AdEventCallback) this.listener).getClass();
                super.onPreExecute();
                return;
            default:
                MainActivity mainActivity = ((AdSettingsSaver) this.listener).activity;
                // The spinner and hidden empty view appear only on a first load into an empty
                // list; 0 and 8 are View.VISIBLE and View.GONE.
                if (mainActivity.items.isEmpty()) {
                    mainActivity.progressBar.setVisibility(0);
                    mainActivity.emptyContainer.setVisibility(8);
                }
                super.onPreExecute();
                return;
        }
    }

    /**
     * Builds a mode 1 task whose results feed the saver's MainActivity.
     */
    public AppConfigTask(AdSettingsSaver adSettingsSaver) {
        this.mode = 1;
        this.listener = adSettingsSaver;
    }
}
