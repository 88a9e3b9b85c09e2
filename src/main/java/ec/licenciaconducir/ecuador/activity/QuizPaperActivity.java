/*
 * Loads the content for the category named by the intent extras "cname" and "cid" into a vertical
 * RecyclerView, or shows an empty view with a retry button when there is nothing to list. onCreate
 * sets up the toolbar, theme and list, then calls loadQuestions. loadQuestions starts a
 * QuestionLoadTask with a ShowLoaderTask bound to this activity when the network is available, and
 * otherwise sets the offline message and calls updateEmptyState. updateEmptyState switches between
 * the list and the empty view depending only on whether items is empty, and onDestroy destroys the
 * native ads held by adManager.
 */
package ec.licenciaconducir.ecuador.activity;

import com.google.android.gms.ads.nativead.NativeAd;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ec.licenciaconducir.ecuador.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import helpers.ContextHolder;

import java.util.ArrayList;

import app.handlers.QuizPaperClickListener;
import app.handlers.ThemedActivity;
import app.nativeads.NativeAdAdapter;
import app.net.loader.QuestionLoadTask;

import callbacks.ShowLoaderTask;

import lifecycle.LifecycleHelper;

import config.AppConfig;

import animators.RecyclerItemAnimator;

import adlogging.ErrorLogger;

import theme.ThemeUtils;

import screen.ScreenHelper;
import statusbar.StatusBarHelper;

@SuppressWarnings("rawtypes")
public class QuizPaperActivity extends ThemedActivity {
    public static final int defaultIndex = 0;
    /**
     * Stays null unless assigned after onCreate; onDestroy skips ad cleanup while it is null, and
     * treats every entry of its items list as a NativeAd.
     */
    public NativeAdAdapter adManager;
    /**
     * Starts empty in onCreate; updateEmptyState looks only at whether it is empty.
     */
    public ArrayList items;
    public RecyclerView recyclerView;
    public CircularProgressBar loadingIndicator;
    public ContextHolder prefs;
    /**
     * Overwritten from the intent extras in onCreate; a missing extra yields null.
     */
    public String categoryName = "";
    public String categoryId = "";
    public FrameLayout emptyContainer;
    public String emptyMessage;

    @Override
    public final int getThemeId() {
        return AppConfig.theme;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_quiz_paper;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            categoryName = getIntent().getStringExtra("cname");
            categoryId = getIntent().getStringExtra("cid");
        }
        prefs = new ContextHolder(this, 6);
        new LifecycleHelper(this, 6);
        this.getSharedPreferences("setting_app", Context.MODE_PRIVATE).edit();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The navigation click uses QuizPaperClickListener code 0, while the retry button in the
        // empty view uses code 1.
        toolbar.setNavigationOnClickListener(new QuizPaperClickListener(QuizPaperActivity.this, 0));
        ThemeUtils.applyTheme(this);
        ScreenHelper.applyScreenSettings(this);
        StatusBarHelper.applyStatusBar(this, toolbar, getWindow(), getSupportActionBar(), "");

        setTitle(categoryName);
        items = new ArrayList<>();
        loadingIndicator = findViewById(R.id.pb_loading_indicator);
        recyclerView = findViewById(R.id.recyclerView);
        emptyContainer = findViewById(R.id.empty_container);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(QuizPaperActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new RecyclerItemAnimator());
        recyclerView.setHasFixedSize(true);
        // Called after the list and empty container are bound, because the offline path updates
        // their visibility immediately.
        loadQuestions();
        LinearLayout linearLayoutAd = findViewById(R.id.adLayout);
        prefs.loadAds(linearLayoutAd);
    }

    public final void loadQuestions() {
        if (prefs.isNetworkAvailable()) {
            new QuestionLoadTask(new ShowLoaderTask((Object) QuizPaperActivity.this, 0x10), categoryId).execute();
        } else {
            emptyMessage = getString(R.string.msg_unable_to_connect_internet);
            updateEmptyState();
        }
    }

    public final void updateEmptyState() {
        // With items present, the list shows and the empty container is hidden; the loading
        // indicator is hidden in both branches.
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.INVISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            loadingIndicator.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Removing old views first keeps a single empty view after repeated calls.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyView = inflater.inflate(R.layout.custom_noitem, null);
            TextView messageView = emptyView.findViewById(R.id.tv_empty_message);
            messageView.setText(emptyMessage);
            emptyView.findViewById(R.id.btn_try_again).setOnClickListener(new QuizPaperClickListener(this, 1));
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public final void onDestroy() {
        if (adManager != null) {
            try {
                // Release every native ad held by the adapter.
                for (int i = 0; i < adManager.items.size(); i++) {
                    NativeAd nativeAd = (NativeAd) adManager.items.get(i);
                    // A failure from one ad is logged and the loop moves on. Any other
                    // exception, such as a failed cast, ends the loop and is printed by the outer
                    // catch.
                    try {
                        nativeAd.destroy();
                    } catch (RuntimeException e) {
                        ErrorLogger.logError("", e);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Base teardown runs only after the ads are released.
        super.onDestroy();
    }
}
