/*
 * Binds one of two RecyclerView lists, chosen by the constructor: test types followed by a
 * progress row (viewType 0), or questions whose null entries are native ad slots (viewType 1).
 * Each constructor may start an AdMob load with an AdLoadCallback that holds this adapter. When an
 * ad slot is bound, a random NativeAd is taken from the list not used for content: adItems2 for
 * viewType 0, items for viewType 1. getItemViewType gives each null entry its own type of 1000 or
 * more, and onCreateViewHolder turns those into RelativeViewHolder containers. onBindViewHolder
 * fills an empty container once through populateNativeAdView. Ad filling is gated by adsVisible in
 * viewType 0 and by adsEnabled in viewType 1, and both start FALSE.
 */
package app.nativeads;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callbacks.AdLoadCallback;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import config.AppConfig;
import ec.licenciaconducir.ecuador.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import listeners.ItemHandler;
import listeners.ResultClickListener;

import models.Question;
import app.model.TestType;

/**
 * List adapter that shows AdMob native ads between its rows.
 */

public final class NativeAdAdapter extends RecyclerView.Adapter {

    // 0: list of test types, 1: list of questions
    public final int viewType;

    //local references
    public final ArrayList items;
    /**
     * Cast to Activity whenever an ad slot is filled, so ads appear only with an Activity context.
     * Any other context fails that cast inside the try block, and the slot stays empty. Question
     * rows also use it to look up colors.
     */
    public final Context context;
    /**
     * With viewType 0 this holds the ItemHandler passed in. With viewType 1 it must hold a
     * Boolean, because onBindViewHolder casts it to Boolean before filling an ad slot.
     */
    public Object adsEnabled;
    /**
     * Unboxed directly in onBindViewHolder, so it must never be set to null. It starts FALSE, and no ad slot is
     * filled until something sets it to TRUE.
     */
    public Boolean adsVisible;

    /**
     * In viewType 0 this list starts empty, and ad slots draw random NativeAd objects from it. In
     * viewType 1 it is the caller's question list, and its null entries mark ad slots.
     */
    public final List adItems2;
    /**
     * Sets up a test-type list. The handler is kept in adsEnabled rather than in a typed field,
     * and ads are requested only for lists of at least 10 entries.
     */
    public NativeAdAdapter(Context context, ArrayList mRecyclerItems, ItemHandler handler) {
        super();
        viewType = 0;
        this.adsVisible = Boolean.FALSE;
        adItems2 = new ArrayList();
        items = mRecyclerItems;
        this.context = context;
        this.adsEnabled = handler;

        //Loading AdMob Ads
        if (AppConfig.nativeAdsEnabled && items.size() >= 10) {
            // Only the exact value "admob" leads to a request; any other network value builds no
            // loader here.
            if (AppConfig.adNetwork.equals("admob")) {
                //Native Ads
                String adUnitId = AppConfig.nativeAdUnitId;
                // The callback receives this adapter and the code 20; the question-list
                // constructor passes 21 instead.
                AdLoadCallback callback = new AdLoadCallback(this, 20);
                AdLoader adLoader = new AdLoader.Builder(context, adUnitId).forNativeAd(callback).build();
                // non-personalized ads unless the user gave consent
                Bundle extras = new Bundle();
                // Any status other than PERSONALIZED, including one not yet determined, adds the
                // flag.
                if (ConsentInformation.getInstance(context).getConsentStatus() != ConsentStatus.PERSONALIZED) {
                    extras.putString("npa", "1");
                }
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                // Asks for up to 2 ads in one call. The loader hands each loaded ad to the
                // callback separately.
                adLoader.loadAds(adRequest, 2);
            }
        } else {
            this.adsVisible = Boolean.FALSE;
        }
    }
    /**
     * Sets up a question list in which null entries are ad slots. adItems2 holds the questions,
     * and items starts empty; ad slots take their NativeAd objects from items.
     */
    public NativeAdAdapter(Context context, ArrayList mAdItems) {
        super();
        viewType = 1;
        this.adsEnabled = Boolean.FALSE;
        items = new ArrayList();
        adItems2 = mAdItems;
        this.context = context;
        this.adsVisible = Boolean.FALSE;

        //Loading AdMob Ads
        if (AppConfig.nativeAdsEnabled) {
            if (AppConfig.adNetwork.equals("admob")) {
                //Native Ads
                String adUnitId = AppConfig.nativeAdUnitId;
                AdLoadCallback callback = new AdLoadCallback(this, 21);
                AdLoader adLoader = new AdLoader.Builder(context, adUnitId).forNativeAd(callback).build();
                // non-personalized ads unless the user gave consent
                Bundle extras = new Bundle();
                if (ConsentInformation.getInstance(context).getConsentStatus() != ConsentStatus.PERSONALIZED) {
                    extras.putString("npa", "1");
                }
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                // Requests up to 5 ads, against 2 for the test-type list.
                adLoader.loadAds(adRequest, 5);
            }
        } else {
            this.adsEnabled = Boolean.FALSE;
        }
    }

    /**
     * Content rows use type 0. The trailing row gets -1, and null entries
     * get position plus 1000 (viewType 0) or plus 5000 (otherwise). onCreateViewHolder treats any type of 1000 or
     * more as an ad slot, so content rows stay apart from ad slots at any position.
     */
    @Override
    public final int getItemViewType(int position) {
        // Example with viewType 0 and 12 items, one of them null at index 5: position 5 gives
        // 1005, position 12 gives -1, and every other position gives 0.
        int itemType = 0;
        switch (viewType) {
            case 0:
                if (position == items.size()) {
                    itemType = -1;
                } else if (items.get(position) == null) {
                    // Each null position gets its own type, and RecyclerView keeps recycled
                    // holders apart by view type. So an ad holder is only reused at the same
                    // position, and the ad attached to it stays with its slot.
                    itemType = position + 1000;
                }
                break;
            default:
                if (position == adItems2.size()) {
                    itemType = -1;
                } else if (adItems2.get(position) == null) {
                    itemType = position + 5000;
                }
                break;
        }
        return itemType;
    }
    @Override
    public long getItemId(int position) {
        // Test-type rows use their position as the id. Question rows fall back to the RecyclerView
        // default, which is NO_ID.
        return viewType == 0 ? position : super.getItemId(position);
    }
    @Override
    public final int getItemCount() {
        // The extra row in viewType 0 is the progress row at index items.size(). Question lists
        // add no extra row.
        return viewType == 0 ? items.size() + 1 : adItems2.size();
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every int falls into one of the three branches of each case (-1, 1000 or more, anything
        // else), so a non-null holder is always returned.
        RecyclerView.ViewHolder viewHolder = null;
        View v = null;
        switch (viewType) {
            case 0:
                // Type -1 is the progress row that getItemViewType assigns.
                if (i == -1) {
                    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                    v = inflater.inflate(2131493020, viewGroup, false);
                    viewHolder = new ProgressViewHolder(v);
                    // This is a static field, so it keeps the bar from the last inflated progress
                    // row. onBindViewHolder hides it through this field without needing the holder.
                    ProgressViewHolder.progressBar = (ProgressBar) v.findViewById(2131296746);
                } else if (i >= 1000) {

                    // Any type of 1000 or more is an ad slot: a holder around an empty container
                    // that onBindViewHolder fills later.
                    LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());
                    v = mInflater.inflate(2131493016, viewGroup, false);
                    viewHolder = new RelativeViewHolder(v);

                } else {
                    LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());
                    v = mInflater.inflate(2131492939, viewGroup, false);
                    // Content rows look up their container, photo and name views here, because
                    // onBindViewHolder uses all three without looking them up again.
                    viewHolder = new ResultViewHolder(v);
                    ((ResultViewHolder) viewHolder).container = (RelativeLayout) v.findViewById(2131296772);
                    ((ResultViewHolder) viewHolder).photo = (ImageView) v.findViewById(2131296552);
                    ((ResultViewHolder) viewHolder).nameText = (TextView) v.findViewById(2131296904);
                }
                break;
            default:
                if (i == -1) {
                    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                    v = inflater.inflate(2131493020, viewGroup, false);
                    viewHolder = new ProgressViewHolder(v);
                    // Same progress row as in viewType 0, which also overwrites the shared static
                    // bar.
                    ProgressViewHolder.progressBar = (ProgressBar) v.findViewById(2131296746);
                } else if (i >= 1000) {

                    // Question-list ad slots use types of 5000 and up, so they land here and share
                    // the container layout with the test-type list.
                    LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());
                    v = mInflater.inflate(2131493016, viewGroup, false);
                    viewHolder = new RelativeViewHolder(v);

                } else {
                    LayoutInflater inflater1 = LayoutInflater.from(viewGroup.getContext());
                    v = inflater1.inflate(2131492937, viewGroup, false);
                    // DetailRowHolder is built from the view alone. The text and icon fields that
                    // onBindViewHolder reads are not assigned in this method.
                    viewHolder = new DetailRowHolder(v);
                }
                break;
        }
        return viewHolder;
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holds the chosen image source; only the test-type branch reassigns it.
        String image = "";
        switch (viewType) {
            case 0:
                if (viewHolder instanceof ResultViewHolder) {
                    // Only non-null entries reach here, because null entries get ad types and
                    // therefore an ad holder.
                    final TestType testType = (TestType) items.get(position);
                    ((ResultViewHolder) viewHolder).nameText.setText(testType.name);
                    // A non-empty drawableName takes priority over the image field. The request
                    // shows the placeholder, and then the drawable found by that name is set
                    // directly on the same view.
                    if (!testType.drawableName.equals("")) {

                        RequestCreator request;
                        if (AppConfig.nightMode) {
                            request = Picasso.get().load("null");
                            request.placeholder(R.drawable.img_result_night);
                        } else {
                            request = Picasso.get().load("null");
                            request.placeholder(R.drawable.img_result_for_day);
                        }
                        request.into(((ResultViewHolder) viewHolder).photo, null);
                        //get the image from drawable
                        image = testType.drawableName;
                        Context context = ((ResultViewHolder) viewHolder).photo.getContext();
                        // Looks the name up among this package's drawable resources; getIdentifier
                        // returns 0 when no such resource exists.
                        int id = context.getResources().getIdentifier(image, "drawable", context.getPackageName());
                        ((ResultViewHolder) viewHolder).photo.setImageResource(id);
                    } else {
                        // Without a drawableName, a non-empty image value is handed to Picasso as
                        // given.
                        if (!testType.image.equals("")) {
                            image = testType.image;
                        } else {
                            // When both image fields are empty, the literal string "null" is
                            // passed to the loader. The dark and light branches differ only in the
                            // resource passed to placeholder.
                            image = "null";
                        }
                        RequestCreator request;
                        if (AppConfig.nightMode) {
                            request = Picasso.get().load(image);
                            request.placeholder(R.drawable.img_result_night);
                        } else {
                            request = Picasso.get().load(image);
                            request.placeholder(R.drawable.img_result_for_day);
                        }
                        request.into(((ResultViewHolder) viewHolder).photo, null);
                    }
                    ((ResultViewHolder) viewHolder).container.setOnClickListener(new ResultClickListener(this, testType, viewHolder));
                } else if (viewHolder instanceof RelativeViewHolder) {
                    // The guards below run in order: ads visible, empty container, admob network,
                    // at least one loaded ad. If any guard fails, the slot is left as it is, and a
                    // later bind of the same holder tries again.
                    if (adsVisible) {
                        RelativeViewHolder adHolder = (RelativeViewHolder) viewHolder;
                        // A container that already has a child keeps its ad, so rebinding the same
                        // holder never swaps one ad for another.
                        if (adHolder.container.getChildCount() == 0) {
                            if (AppConfig.adNetwork.equals("admob")) {
                                if (!adItems2.isEmpty()) {
                                    try {
                                        Random random = new Random();
                                        // Picks an index from 0 to size minus 1. With 2 loaded
                                        // ads, each slot gets either one, so two slots can show
                                        // the same ad.
                                        int nextInt = random.nextInt(adItems2.size());
                                        NativeAd adobject = (NativeAd) adItems2.get(nextInt);
                                        // Inflated without a parent and added to the container
                                        // below. The cast needs context to be an Activity.
                                        NativeAdView adView = (NativeAdView) ((Activity) context).getLayoutInflater().inflate(2131492945, null);
                                        // The ad view is filled and bound to its ad before it is
                                        // placed into the container.
                                        populateNativeAdView(adobject, adView);
                                        ((RelativeViewHolder) viewHolder).container.removeAllViews();
                                        ((RelativeViewHolder) viewHolder).container.addView(adView);
                                        ((RelativeViewHolder) viewHolder).container.setVisibility(View.VISIBLE);
                                    } catch (Exception w) {
                                        // Any exception here, such as a failed cast, is only
                                        // printed. The container stays empty, so the next bind
                                        // retries.
                                        System.out.println("Error en Ads Nativo... " + w);
                                    }
                                }
                            }
                        }
                    }
                } else if (0 == items.size()) {
                    // Only the progress row reaches this branch. It hides the bar only when the
                    // list is empty, and it does so through the static field, which points at the
                    // most recently created progress bar.
                    ProgressViewHolder.progressBar.setVisibility(View.GONE);
                }
                break;
            default:
                if (viewHolder instanceof DetailRowHolder) {
                    // Position indexes adItems2 directly, ad entries included, which is why the
                    // displayed number is recomputed below.
                    Question question = (Question) adItems2.get(position);
                    String  name		= question.question,
                            optionA		= question.title,
                            optionB		= question.subtitle,
                            optionC		= question.note,
                            optionD		= question.source,
                            answer		= question.correctAnswer,
                            imageQ		= question.imageUrl;

                    int number = position + 1;
                    if (AppConfig.nativeAdsEnabled) {
                        //ad rows are not counted in the question number
                        int freqAd = AppConfig.nativePosition;
                        // Example with nativePosition 4: position 7 gives grupos 1 and sobra 2, so
                        // number is 5 * 1 + 2 - 1 + 1 = 7. That is position plus 1, minus one for
                        // each completed group of 5 rows. Positions up to 4 keep position plus 1.
                        if (position > freqAd) {
                            int sobra = position % (freqAd + 1);
                            int grupos = position / (freqAd + 1);
                            number = (freqAd + 1) * grupos + sobra - grupos + 1;
                        }
                    }
                    // Pads numbers 0 to 9 with a leading zero: 7 becomes "(07)" and 12 becomes
                    // "(12)".
                    String idIn = ((0 <= number && number < 10) ? "(0" : "(") + String.valueOf(number) + ")";

                    ((DetailRowHolder) viewHolder).indexText.setText(idIn);
                    ((DetailRowHolder) viewHolder).nameText.setText(name);
                    ((DetailRowHolder) viewHolder).firstText.setText(optionA);
                    ((DetailRowHolder) viewHolder).secondText.setText(optionB);
                    ((DetailRowHolder) viewHolder).thirdText.setText(optionC);
                    ((DetailRowHolder) viewHolder).fourthText.setText(optionD);

                    // An answered question hides statusText and highlights only the chosen letter.
                    // An unanswered one resets all four options to the plain icon and text color,
                    // and shows statusText only while adsVisible is TRUE.
                    if (question.answered) {

                        ((DetailRowHolder) viewHolder).statusText.setVisibility(View.GONE);
                        // chosenAnswer is compared with the lower-case letters a to d. Any other
                        // value leaves all four options unhighlighted.
                        if (question.chosenAnswer.equals("a")) {
                            ((DetailRowHolder) viewHolder).iconA.setImageResource(2131230992);
                            ((DetailRowHolder) viewHolder).firstText.setTextColor(ContextCompat.getColor(context, R.color.appColor));
                        } else {
                            ((DetailRowHolder) viewHolder).iconA.setImageResource(2131231003);
                            ((DetailRowHolder) viewHolder).firstText.setTextColor(ContextCompat.getColor(context, AppConfig.nightMode ? R.color.appWhiteDark : R.color.textDayColor));
                        }
                        if (question.chosenAnswer.equals("b")) {
                            ((DetailRowHolder) viewHolder).iconB.setImageResource(2131230992);
                            ((DetailRowHolder) viewHolder).secondText.setTextColor(ContextCompat.getColor(context, R.color.appColor));
                        } else {
                            ((DetailRowHolder) viewHolder).iconB.setImageResource(2131231003);
                            ((DetailRowHolder) viewHolder).secondText.setTextColor(ContextCompat.getColor(context, AppConfig.nightMode ? R.color.appWhiteDark : R.color.textDayColor));
                        }
                        if (question.chosenAnswer.equals("c")) {
                            ((DetailRowHolder) viewHolder).iconC.setImageResource(2131230992);
                            ((DetailRowHolder) viewHolder).thirdText.setTextColor(ContextCompat.getColor(context, R.color.appColor));
                        } else {
                            ((DetailRowHolder) viewHolder).iconC.setImageResource(2131231003);
                            ((DetailRowHolder) viewHolder).thirdText.setTextColor(ContextCompat.getColor(context, AppConfig.nightMode ? R.color.appWhiteDark : R.color.textDayColor));
                        }
                        if (question.chosenAnswer.equals("d")) {
                            ((DetailRowHolder) viewHolder).iconD.setImageResource(2131230992);
                            ((DetailRowHolder) viewHolder).fourthText.setTextColor(ContextCompat.getColor(context, R.color.appColor));
                        } else {
                            ((DetailRowHolder) viewHolder).iconD.setImageResource(2131231003);
                            ((DetailRowHolder) viewHolder).fourthText.setTextColor(ContextCompat.getColor(context, AppConfig.nightMode ? R.color.appWhiteDark : R.color.textDayColor));
                        }

                    } else {
                        ((DetailRowHolder) viewHolder).statusText.setVisibility(adsVisible ? View.VISIBLE : View.GONE);
                        ((DetailRowHolder) viewHolder).iconA.setImageResource(2131231003);
                        ((DetailRowHolder) viewHolder).iconB.setImageResource(2131231003);
                        ((DetailRowHolder) viewHolder).iconC.setImageResource(2131231003);
                        ((DetailRowHolder) viewHolder).iconD.setImageResource(2131231003);
                        // Night mode decides which plain text color the unanswered reset uses.
                        if (AppConfig.nightMode) {
                            ((DetailRowHolder) viewHolder).firstText.setTextColor(ContextCompat.getColor(context, R.color.appWhiteDark));
                            ((DetailRowHolder) viewHolder).secondText.setTextColor(ContextCompat.getColor(context, R.color.appWhiteDark));
                            ((DetailRowHolder) viewHolder).thirdText.setTextColor(ContextCompat.getColor(context, R.color.appWhiteDark));
                            ((DetailRowHolder) viewHolder).fourthText.setTextColor(ContextCompat.getColor(context, R.color.appWhiteDark));
                        } else {
                            ((DetailRowHolder) viewHolder).firstText.setTextColor(ContextCompat.getColor(context, R.color.textDayColor));
                            ((DetailRowHolder) viewHolder).secondText.setTextColor(ContextCompat.getColor(context, R.color.textDayColor));
                            ((DetailRowHolder) viewHolder).thirdText.setTextColor(ContextCompat.getColor(context, R.color.textDayColor));
                            ((DetailRowHolder) viewHolder).fourthText.setTextColor(ContextCompat.getColor(context, R.color.textDayColor));
                        }

                    }


                    // These checks run after the chosen-answer styling, so the correct option's
                    // icon and color override it, even when that option is also the chosen one.
                    if (answer.equals("a")) {
                        ((DetailRowHolder) viewHolder).iconA.setImageResource(2131230961);
                        ((DetailRowHolder) viewHolder).firstText.setTextColor(context.getResources().getColor(2131099721));
                    }
                    if (answer.equals("b")) {
                        ((DetailRowHolder) viewHolder).iconB.setImageResource(2131230961);
                        ((DetailRowHolder) viewHolder).secondText.setTextColor(context.getResources().getColor(2131099721));
                    }
                    if (answer.equals("c")) {
                        ((DetailRowHolder) viewHolder).iconC.setImageResource(2131230961);
                        ((DetailRowHolder) viewHolder).thirdText.setTextColor(context.getResources().getColor(2131099721));
                    }
                    if (answer.equals("d")) {
                        ((DetailRowHolder) viewHolder).iconD.setImageResource(2131230961);
                        ((DetailRowHolder) viewHolder).fourthText.setTextColor(context.getResources().getColor(2131099721));
                    }

                    // An empty imageQ hides the photo. Otherwise the photo is set visible again,
                    // because a recycled holder may have hidden it for an earlier question.
                    if (imageQ.isEmpty()) {
                        ((DetailRowHolder) viewHolder).photo.setVisibility(View.GONE);
                    } else {
                        RequestCreator request;
                        if (AppConfig.nightMode) {
                            request = Picasso.get().load(imageQ);
                            request.placeholder(R.drawable.img_result_night);
                        } else {
                            request = Picasso.get().load(imageQ);
                            request.placeholder(R.drawable.img_result_for_day);
                        }
                        request.into(((DetailRowHolder) viewHolder).photo, null);
                        ((DetailRowHolder) viewHolder).photo.setVisibility(View.VISIBLE);
                    }

                    // An empty third or fourth option hides its icon and text, and a non-empty one
                    // sets them visible again for the same recycling reason. The first two options
                    // have no such check.
                    if (optionC.isEmpty()) {
                        ((DetailRowHolder) viewHolder).iconC.setVisibility(View.GONE);
                        ((DetailRowHolder) viewHolder).thirdText.setVisibility(View.GONE);
                    } else {
                        ((DetailRowHolder) viewHolder).iconC.setVisibility(View.VISIBLE);
                        ((DetailRowHolder) viewHolder).thirdText.setVisibility(View.VISIBLE);
                    }
                    if (optionD.isEmpty()) {
                        ((DetailRowHolder) viewHolder).iconD.setVisibility(View.GONE);
                        ((DetailRowHolder) viewHolder).fourthText.setVisibility(View.GONE);
                    } else {
                        ((DetailRowHolder) viewHolder).iconD.setVisibility(View.VISIBLE);
                        ((DetailRowHolder) viewHolder).fourthText.setVisibility(View.VISIBLE);
                    }

                } else if (viewHolder instanceof RelativeViewHolder) {
                    // The cast needs adsEnabled to hold a Boolean in this view type. Ads here come
                    // from items, which the constructor leaves empty.
                    if ((Boolean)adsEnabled) {
                        RelativeViewHolder adHolder = (RelativeViewHolder) viewHolder;
                        if (adHolder.container.getChildCount() == 0) {
                            if (AppConfig.adNetwork.equals("admob")) {
                                if (!items.isEmpty()) {
                                    try {
                                        Random random = new Random();
                                        // Random pick as in the test-type branch, but reading
                                        // items instead of adItems2.
                                        int nextInt = random.nextInt(items.size());
                                        NativeAd adobject = (NativeAd) items.get(nextInt);
                                        NativeAdView adView = (NativeAdView) ((Activity) context).getLayoutInflater().inflate(2131492945, null);
                                        populateNativeAdView(adobject, adView);
                                        ((RelativeViewHolder) viewHolder).container.removeAllViews();
                                        ((RelativeViewHolder) viewHolder).container.addView(adView);
                                        ((RelativeViewHolder) viewHolder).container.setVisibility(View.VISIBLE);
                                    } catch (Exception w) {
                                        System.out.println("Error en Ads Nativo... " + w);
                                    }
                                }
                            }
                        }
                    }
                } else if (adItems2.size() == 1) {
                    // In the question list, the bar is hidden only when adItems2 has exactly one
                    // entry.
                    ProgressViewHolder.progressBar.setVisibility(View.GONE);
                }

                break;
        }

    }


    /**
     * Copies the ad's headline, call to action, store or advertiser name, rating, icon and body
     * into the child views of adView, registers each view as the matching asset, and then attaches
     * the ad. Both switch arms run the same steps on the same view ids, so viewType does not
     * change the result.
     */
    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        switch (viewType) {
            case 0:
                String aStore					= "";

                TextView headline				= (TextView) adView.findViewById(2131296744);
                TextView store					= (TextView) adView.findViewById(2131296803);
                TextView body					= (TextView) adView.findViewById(2131296371);
                RatingBar stars					= (RatingBar) adView.findViewById(2131296750);
                Button callToAction				= (Button) adView.findViewById(2131296439);
                ImageView appIcon				= (ImageView) adView.findViewById(2131296532);
                MediaView mediaView				= (MediaView) adView.findViewById(2131296631);

                String storeName				= nativeAd.getStore();
                String advertiserName			= nativeAd.getAdvertiser();
                String haStore					= nativeAd.getHeadline();
                String bodStore					= nativeAd.getBody();
                String caToActStore				= nativeAd.getCallToAction();
                Double raStore					= nativeAd.getStarRating();

                adView.setCallToActionView(callToAction);
                adView.setHeadlineView(headline);
                // A layout without a media view simply registers none.
                if (mediaView != null) {
                    adView.setMediaView(mediaView);
                }
                store.setVisibility(View.VISIBLE);
                String storeString				= nativeAd.getStore();
                String advertiserString			= nativeAd.getAdvertiser();
                // The store name is used only when the advertiser is empty; otherwise a non-empty
                // advertiser wins. If both are empty, aStore stays "" and no store or advertiser
                // view is registered. Either way the same TextView is reused.
                if (!TextUtils.isEmpty(storeString) && TextUtils.isEmpty(advertiserString)) {
                    adView.setStoreView(store);
                    aStore = storeName;
                } else if (!TextUtils.isEmpty(advertiserName)) {
                    adView.setAdvertiserView(store);
                    aStore = advertiserName;
                }

                //Load the data
                headline.setText(haStore);
                callToAction.setText(caToActStore);


                //Load the data
                if (raStore != null && raStore > 0) {
                    store.setVisibility(View.GONE);
                    stars.setVisibility(View.VISIBLE);
                    stars.setRating(raStore.floatValue());
                    adView.setStarRatingView(stars);
                } else {
                    store.setText(aStore);
                    store.setVisibility(View.VISIBLE);
                    stars.setVisibility(View.GONE);
                }

                //Load the data
                NativeAd.Image icon = nativeAd.getIcon();
                // When the ad has no icon, the icon view is hidden instead of left blank.
                if (icon != null) {
                    appIcon.setVisibility(View.VISIBLE);
                    appIcon.setImageDrawable(icon.getDrawable());
                } else {
                    appIcon.setVisibility(View.GONE);
                }

                // Body is optional in the layout: when the view is missing, the body text is
                // neither shown nor registered.
                if (body != null) {
                    body.setText(bodStore);
                    adView.setBodyView(body);
                }

                // Assign native ad object to the native view.
                adView.setNativeAd(nativeAd);
                break;
            default:
                // Same steps as the first arm, with the same view ids and the same store, rating,
                // icon and body rules.
                String aStoreExt				= "";

                TextView headlineExt			= (TextView) adView.findViewById(2131296744);
                TextView storeExt				= (TextView) adView.findViewById(2131296803);
                TextView bodyExt				= (TextView) adView.findViewById(2131296371);
                RatingBar starsExt				= (RatingBar) adView.findViewById(2131296750);
                Button callToActionExt			= (Button) adView.findViewById(2131296439);
                ImageView appIconExt			= (ImageView) adView.findViewById(2131296532);
                MediaView mediaViewExt			= (MediaView) adView.findViewById(2131296631);

                String storeNameExt				= nativeAd.getStore();
                String advertiserNameExt		= nativeAd.getAdvertiser();
                String haStoreExt				= nativeAd.getHeadline();
                String bodStoreExt				= nativeAd.getBody();
                String caToActStoreExt			= nativeAd.getCallToAction();
                Double raStoreExt				= nativeAd.getStarRating();

                adView.setCallToActionView(callToActionExt);
                adView.setHeadlineView(headlineExt);
                if (mediaViewExt != null) {
                    adView.setMediaView(mediaViewExt);
                }
                storeExt.setVisibility(View.VISIBLE);
                String storeStringExt			= nativeAd.getStore();
                String advertiserStringExt		= nativeAd.getAdvertiser();
                // Same precedence as before: the store only when the advertiser is empty,
                // otherwise a non-empty advertiser.
                if (!TextUtils.isEmpty(storeStringExt) && TextUtils.isEmpty(advertiserStringExt)) {
                    adView.setStoreView(storeExt);
                    aStoreExt = storeNameExt;
                } else if (!TextUtils.isEmpty(advertiserNameExt)) {
                    adView.setAdvertiserView(storeExt);
                    aStoreExt = advertiserNameExt;
                }

                //Load the data
                headlineExt.setText(haStoreExt);
                callToActionExt.setText(caToActStoreExt);


                //Load the data
                if (raStoreExt != null && raStoreExt > 0) {
                    storeExt.setVisibility(View.GONE);
                    starsExt.setVisibility(View.VISIBLE);
                    starsExt.setRating(raStoreExt.floatValue());
                    adView.setStarRatingView(starsExt);
                } else {
                    storeExt.setText(aStoreExt);
                    storeExt.setVisibility(View.VISIBLE);
                    starsExt.setVisibility(View.GONE);
                }

                //Load the data
                NativeAd.Image iconExt = nativeAd.getIcon();
                if (iconExt != null) {
                    appIconExt.setVisibility(View.VISIBLE);
                    appIconExt.setImageDrawable(iconExt.getDrawable());
                } else {
                    appIconExt.setVisibility(View.GONE);
                }

                if (bodyExt != null) {
                    bodyExt.setText(bodStoreExt);
                    adView.setBodyView(bodyExt);
                }

                // Assign native ad object to the native view.
                adView.setNativeAd(nativeAd);
                break;
        }


    }

}
