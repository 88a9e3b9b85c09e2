/*
 * Lists saved past results. It opens the history database, reads all results into a list shown in
 * a vertical RecyclerView, and keeps the empty placeholder visible when nothing is read. The erase
 * button's listener receives the list, the RecyclerView and the placeholder. The database helper
 * is kept in a field so that onDestroy can close it.
 */
package ec.licenciaconducir.ecuador.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ResultClickListener;

import java.util.ArrayList;

import app.nativeads.TextAdapter;
import animators.RecyclerItemAnimator;
import config.AppConfig;
import ec.licenciaconducir.ecuador.R;
import app.handlers.ClearResultsListener;
import app.handlers.ThemedActivity;
import screen.ScreenHelper;
import statusbar.StatusBarHelper;
import theme.ThemeUtils;
import database.HistoryDbHelper;

public class OldResultsActivity extends ThemedActivity {
    public static final int defaultIndex = 0;
    public HistoryDbHelper resultsDatabase;

    @Override
    public final int getThemeId() {
        return AppConfig.theme;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_old_results;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the read below and closed in onDestroy.
        resultsDatabase = new HistoryDbHelper(this);

        Toolbar toolbar = findViewById(R.id.toolbar_layout);
        setSupportActionBar(toolbar);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Toolbar navigation goes to ResultClickListener with code 1.
        toolbar.setNavigationOnClickListener(new ResultClickListener(this, 1));

        ThemeUtils.applyTheme(this);
        ScreenHelper.applyScreenSettings(this);
        StatusBarHelper.applyStatusBar(this, toolbar, getWindow(), getSupportActionBar(), "");

        ArrayList items = new ArrayList<>();

        LinearLayout empty_old_result = findViewById(R.id.empty_history);
        RecyclerView databaseView = findViewById(R.id.recycler_view_old);

        databaseView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        databaseView.setItemAnimator(new RecyclerItemAnimator());
        databaseView.setHasFixedSize(true);

        // If getResults throws, nothing is added, so the list stays empty and the placeholder
        // remains visible.
        try {
            items.addAll(resultsDatabase.getResults());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An adapter is set only when there are results. The placeholder is then made INVISIBLE,
        // which keeps its space, rather than GONE.
        if (!items.isEmpty()) {
            TextAdapter adapter = new TextAdapter(items);
            databaseView.setAdapter(adapter);
            empty_old_result.setVisibility(View.INVISIBLE);
        }
        // The erase listener is wired even when no adapter was set.
        findViewById(R.id.btn_erase).setOnClickListener(
            new ClearResultsListener(this, items, databaseView, empty_old_result));
    }

    @Override
    public final void onDestroy() {
        // A failure while closing is only logged, so super.onDestroy still runs.
        try {
            resultsDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
