/*
 * Shows the score of the quiz just finished and stores it in the result history. onCreate copies
 * AppConfig.results into a ResultAdapter, shows AppConfig.correctCount over AppConfig.totalCount
 * with a truncated percentage, and chooses a message and color from the percentage band. It then
 * inserts the date, time and score into the "result" table, but only when the activity is first
 * created. historyDb is created in onCreate and closed in onDestroy.
 */
package ec.licenciaconducir.ecuador.activity;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ResultClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import app.handlers.ThemedActivity;
import app.nativeads.ResultAdapter;

import config.AppConfig;

import animators.RecyclerItemAnimator;

import database.HistoryDbHelper;

import theme.ThemeUtils;

import screen.ScreenHelper;
import statusbar.StatusBarHelper;

@SuppressWarnings("rawtypes")
public class ResultsActivity extends ThemedActivity {
    public static final int defaultIndex = 0;
    /**
     * Supplies the database used for the insert in onCreate; closed in onDestroy.
     */
    public HistoryDbHelper historyDb;

    @Override
    public final int getThemeId() {
        return AppConfig.theme;
    }

    @Override
    public final int getLayoutId() {
        return ec.licenciaconducir.ecuador.R.layout.activity_results;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        historyDb = new HistoryDbHelper(this);
        this.getSharedPreferences("ads_consent", Context.MODE_PRIVATE).edit();
        Toolbar toolbar = (Toolbar) findViewById(ec.licenciaconducir.ecuador.R.id.toolbar);
        setSupportActionBar(toolbar);
        ThemeUtils.applyTheme(this);
        ScreenHelper.applyScreenSettings(this);
        StatusBarHelper.applyStatusBar(this, toolbar, getWindow(), getSupportActionBar(), "");
        RecyclerView recyclerView = findViewById(ec.licenciaconducir.ecuador.R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new RecyclerItemAnimator());
        recyclerView.setHasFixedSize(true);
        // A copy of AppConfig.results, so the adapter holds its own list; when it is empty no
        // adapter is set and the list stays blank.
        ArrayList parcelableItems = new ArrayList(AppConfig.results);
        if (!parcelableItems.isEmpty()) {
            recyclerView.setAdapter(new ResultAdapter(this, parcelableItems, 1));
        }
        ((TextView) findViewById(ec.licenciaconducir.ecuador.R.id.correct_count)).setText(String.valueOf(AppConfig.correctCount) + "/" + String.valueOf(AppConfig.totalCount));
        // The division is done in double and then truncated: 2 of 3 gives 66.67, which becomes 66.
        // With totalCount 0 and correctCount 0 the quotient is NaN, which the int cast turns into
        // 0.
        int percentage = (int) ((double) AppConfig.correctCount / AppConfig.totalCount * 100);
        ((TextView) findViewById(ec.licenciaconducir.ecuador.R.id.total_count)).setText(percentage + "%");
        // Only the lowest band uses red; the other three share green and differ only in message. A
        // percentage outside 0 to 100 matches no band and leaves the text as the layout set it.
        TextView result = (TextView) findViewById(ec.licenciaconducir.ecuador.R.id.result);
        // The bands are half-open: below 40, 40 to 74, 75 to 84, and 85 to 100.
        if (percentage >= 0 && percentage < 40) {
            result.setText(getString(ec.licenciaconducir.ecuador.R.string.label_return_to_study));
            int color = getResources().getColor(ec.licenciaconducir.ecuador.R.color.red_A700);
            result.setTextColor(color);
        } else if (percentage >= 40 && percentage < 75) {
            result.setText(getString(ec.licenciaconducir.ecuador.R.string.label_study_harder));
            int color = getResources().getColor(ec.licenciaconducir.ecuador.R.color.green_A700);
            result.setTextColor(color);
        } else if (percentage >= 75 && percentage < 85) {
            result.setText(getString(ec.licenciaconducir.ecuador.R.string.label_good_job));
            int color = getResources().getColor(ec.licenciaconducir.ecuador.R.color.green_A700);
            result.setTextColor(color);
        } else if (percentage >= 85 && percentage <= 100) {
            result.setText(getString(ec.licenciaconducir.ecuador.R.string.label_keep_it_up));
            int color = getResources().getColor(ec.licenciaconducir.ecuador.R.color.green_A700);
            result.setTextColor(color);
        }
        findViewById(ec.licenciaconducir.ecuador.R.id.done).setOnClickListener(new ResultClickListener(this, 2));
        // Both formats use the default locale; "hh:mm aaa" is 12-hour time with an AM/PM marker,
        // for example "03:05 PM".
        SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy");
        String currentDate = dateFormat.format(Calendar.getInstance().getTime());
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aaa");
        String currentTime = timeFormat.format(Calendar.getInstance().getTime());
        // Stored as the same "correct/total" text shown on screen, for example "15/20".
        String result1 = AppConfig.correctCount + "/" + AppConfig.totalCount;
        // Store this attempt in the result history table.
        ContentValues values = new ContentValues();
        values.put("date", currentDate);
        values.put("time", currentTime);
        values.put("exam_result", result1);
        // Only a first creation adds the row, so a recreation (a rotation) stores no duplicate.
        if (savedInstanceState == null) {
            historyDb.database.insert("result", null, values);
        }
    }

    @Override
    public final void onDestroy() {
        // Close failures are printed rather than thrown, so super.onDestroy still runs.
        try {
            historyDb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
