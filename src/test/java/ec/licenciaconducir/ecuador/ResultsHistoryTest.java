/*
 * Robolectric tests for the results screen and the history screen. scored sets the static counts
 * and builds a recreated ResultsActivity, which shows the score, the percentage and a verdict,
 * lists AppConfig.results and stores one attempt. rows reads the stored count through
 * HistoryDbHelper. OldResultsActivity lists those attempts and erases them.
 */
package ec.licenciaconducir.ecuador;

import static ec.licenciaconducir.ecuador.TestSupport.show;
import static ec.licenciaconducir.ecuador.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import config.AppConfig;
import database.HistoryDbHelper;
import ec.licenciaconducir.ecuador.activity.OldResultsActivity;
import ec.licenciaconducir.ecuador.activity.ResultsActivity;
import models.Question;

/** The score of a finished quiz, its verdict band, and the stored history with its erase. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@SuppressWarnings("unchecked")
public class ResultsHistoryTest {
    @Before
    public void emptyHistory() {
        // Stored attempts and static results would otherwise carry over into the next test; the
        // row counts below assume both start empty.
        RuntimeEnvironment.getApplication().deleteDatabase("history.db");
        AppConfig.results.clear();
    }

    static ResultsActivity scored(int correct, int total) {
        AppConfig.correctCount = correct;
        AppConfig.totalCount = total;
        // Recreated, as on a rotation: the attempt is stored once all the same.
        return Robolectric.buildActivity(ResultsActivity.class).setup().recreate().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens its own helper and closes it once the count has been read.
     */
    static int rows() {
        HistoryDbHelper db = new HistoryDbHelper(RuntimeEnvironment.getApplication());
        int count = db.getResults().size();
        db.close();
        return count;
    }

    @Test
    public void resultsAreShownStoredListedAndErased() throws Exception {
        // The first question was answered b with key a (state 3); the second is unanswered, has
        // key d and has a picture.
        Question wrong = new Question("P1", "A1", "B1", "", "", "a", "");
        wrong.answered = true;
        wrong.chosenAnswer = "b";
        wrong.state = 3;
        AppConfig.results.add(wrong);
        AppConfig.results.add(new Question("P2", "A2", "B2", "C2", "D2", "d", "https://api.sample-host.example/img/pare.png"));
        // The first attempt, 1 of 4, is stored and finished; the second, 3 of 4, shows 75%.
        scored(1, 4).finish();
        ResultsActivity results = scored(3, 4);
        RecyclerView list = results.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        show("results", results);
        assertEquals("3/4", text(results, R.id.correct_count));
        assertEquals("75%", text(results, R.id.total_count));
        assertEquals(results.getString(R.string.label_good_job), text(results, R.id.result));
        View first = list.getChildAt(0);
        // In a row the chosen wrong option takes the app colour and the correct option the
        // correct-answer colour, empty options are gone, and the status text appears only for the
        // unanswered question.
        assertEquals(results.getColor(R.color.appColor), ((TextView) first.findViewById(R.id.options_sec)).getCurrentTextColor());
        assertEquals(results.getColor(R.color.correctAnswer), ((TextView) first.findViewById(R.id.options_first)).getCurrentTextColor());
        assertEquals(View.GONE, first.findViewById(R.id.options_third).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.statusText).getVisibility());
        View second = list.getChildAt(1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.statusText).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.photo).getVisibility());
        assertEquals(results.getColor(R.color.correctAnswer), ((TextView) second.findViewById(R.id.options_four)).getCurrentTextColor());
        results.findViewById(R.id.done).performClick();
        assertTrue(results.isFinishing());
        // Two attempts give two rows even though each screen was recreated.
        assertEquals(2, rows());

        OldResultsActivity history = Robolectric.buildActivity(OldResultsActivity.class).setup().get();
        RecyclerView old = history.findViewById(R.id.recycler_view_old);
        waitFor(() -> old.getChildCount() == 2);
        show("history", history);
        assertEquals(View.INVISIBLE, history.findViewById(R.id.empty_history).getVisibility());
        // History lists the newest attempt first.
        assertEquals("3/4", text(old.getChildAt(0), R.id.valueText));
        assertEquals("1/4", text(old.getChildAt(1), R.id.valueText));
        // Erase deletes every row and swaps the list for the empty view.
        history.findViewById(R.id.btn_erase).performClick();
        assertEquals(0, rows());
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_history).getVisibility());
        assertEquals(View.INVISIBLE, old.getVisibility());
        Toolbar toolbar = history.findViewById(R.id.toolbar_layout);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(history.isFinishing());

        OldResultsActivity none = Robolectric.buildActivity(OldResultsActivity.class).setup().get();
        // With no history no adapter is set at all, and the empty view is shown.
        assertNull(((RecyclerView) none.findViewById(R.id.recycler_view_old)).getAdapter());
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_history).getVisibility());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void verdictBandsSwitchAtTheirEdges() {
        // Each case gives a percentage out of 100, the verdict it must produce and its colour.
        // Under 40 gives return to study in red; 40 to 74 gives study harder, 75 to 84 good job,
        // and 85 or more keep it up, all three in green.
        int[][] cases = {{39, R.string.label_return_to_study, R.color.red_A700}, {40, R.string.label_study_harder, R.color.green_A700},
                {74, R.string.label_study_harder, R.color.green_A700}, {75, R.string.label_good_job, R.color.green_A700},
                {84, R.string.label_good_job, R.color.green_A700}, {85, R.string.label_keep_it_up, R.color.green_A700},
                {100, R.string.label_keep_it_up, R.color.green_A700}};
        for (int[] band : cases) {
            ResultsActivity results = scored(band[0], 100);
            TextView verdict = results.findViewById(R.id.result);
            assertEquals(band[0] + "%", text(results, R.id.total_count));
            assertEquals(band[0] + "%", results.getString(band[1]), verdict.getText().toString());
            assertEquals(results.getColor(band[2]), verdict.getCurrentTextColor());
        }
        // Each of the 7 cases stores one attempt.
        assertEquals(7, rows());
    }
}
