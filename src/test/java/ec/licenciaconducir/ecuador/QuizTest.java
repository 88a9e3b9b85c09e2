/*
 * Robolectric tests for the timed quiz of one licence type. open builds QuizDetails with a name
 * and an id, loaded waits for the adapter and more than two laid-out tiles, and answer selects an
 * option row and then presses the submit view. A question's state moves from 0 to 2 when answered
 * right and to 3 when answered wrong, and the counter shows the current question out of
 * AppConfig.totalCount. Ending the quiz, by the last answer or by the timer, starts
 * ResultsActivity with AppConfig.results and AppConfig.correctCount filled in.
 */
package ec.licenciaconducir.ecuador;

import static ec.licenciaconducir.ecuador.TestSupport.show;
import static ec.licenciaconducir.ecuador.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import ec.licenciaconducir.ecuador.activity.QuizDetails;
import ec.licenciaconducir.ecuador.activity.ResultsActivity;
import models.Question;

/** The timed quiz: load, answer, jump, time out, and its empty states. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizTest {
    /**
     * Indexed by letter minus 'a': a and b map to the two answer containers, c to
     * explanation_container and d to source_container.
     */
    static final int[] ROWS = {R.id.answer_container_option_a, R.id.answer_container_option_b, R.id.explanation_container, R.id.source_container};

    static QuizDetails open(String cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizDetails.class).putExtra("cname", "TIPO A").putExtra("cid", cid);
        return Robolectric.buildActivity(QuizDetails.class, intent).setup().get();
    }

    static QuizDetails loaded() {
        QuizDetails quiz = open("1");
        waitFor(() -> quiz.adapter != null && quiz.recyclerView.getChildCount() > 2);
        return quiz;
    }

    static void answer(QuizDetails quiz, String letter) {
        // Clicking a row only selects an answer; nothing is scored until the buttons view is
        // clicked.
        quiz.findViewById(ROWS[letter.charAt(0) - 'a']).performClick();
        quiz.findViewById(R.id.buttons).performClick();
    }

    static String counter(QuizDetails quiz) {
        return quiz.counterText.getText().toString();
    }

    static void tile(QuizDetails quiz, int position) {
        // Waits until the tile at this position has a holder, then clicks its container to jump to
        // that question.
        waitFor(() -> quiz.recyclerView.findViewHolderForAdapterPosition(position) != null);
        quiz.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container).performClick();
    }

    @Test
    public void answeringTypeOneScoresEachQuestionAndOpensResults() throws Exception {
        // Each question's key is read from stubs/api/questions.json and mapped from its text
        // ("pregunta") to its letter ("clave").
        Map<String, String> keys = new HashMap<>();
        JSONArray data = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/api/questions.json")), StandardCharsets.UTF_8));
        for (int i = 0; i < data.length(); i++) {
            JSONObject row = data.getJSONObject(i);
            keys.put(row.getString("pregunta"), row.getString("clave"));
        }
        QuizDetails quiz = loaded();
        show("quiz", quiz);
        assertEquals("TIPO A", ((Toolbar) quiz.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("1 / 20", counter(quiz));
        assertEquals(20, AppConfig.totalCount);
        Question first = (Question) quiz.questions.get(0);
        Question second = (Question) quiz.questions.get(1);
        answer(quiz, keys.get(first.question));
        // The wrong choice is a, or b when the key is a.
        String wrong = keys.get(second.question).equals("a") ? "b" : "a";
        answer(quiz, wrong);
        // One right and one wrong answer move the counter to 3 / 20 and leave one correct answer
        // counted.
        assertEquals(2, first.state);
        assertEquals(3, second.state);
        assertEquals(wrong, second.chosenAnswer);
        assertEquals(1, AppConfig.correctCount);
        assertEquals("3 / 20", counter(quiz));

        // Jumping back to question 2 shows the earlier choice checked. Answering it again with the
        // right key leaves its state at 3, the count at 1 and the counter at 2 / 20, so a question
        // is scored only once.
        tile(quiz, 1);
        assertEquals("2 / 20", counter(quiz));
        assertTrue(((android.widget.RadioButton) quiz.findViewById(wrong.equals("a") ? R.id.option_a : R.id.option_b)).isChecked());
        answer(quiz, keys.get(second.question));
        assertEquals(3, second.state);
        assertEquals(1, AppConfig.correctCount);
        assertEquals("2 / 20", counter(quiz));

        tile(quiz, 2);
        // The remaining 18 questions are answered right, so the count ends at 1 + 18 = 19, and the
        // 20th answer opens the results.
        for (int i = 2; i < 20; i++) {
            Question question = (Question) quiz.questions.get(i);
            assertEquals((i + 1) + " / 20", counter(quiz));
            if (!question.imageUrl.isEmpty()) {
                // For a question with a picture, the looper is stepped 50 ms at a time until
                // Picasso has set its drawable, so the screenshot includes the image.
                waitFor(() -> {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    return quiz.image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
                });
                show("quiz_image", quiz);
            }
            answer(quiz, keys.get(question.question));
        }
        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(quiz.isFinishing());
        assertEquals(19, AppConfig.correctCount);
        assertEquals(quiz.questions, AppConfig.results);
    }

    @Test
    public void selectionNeedsAChoiceAndTheTimerEndsTheQuiz() {
        QuizDetails quiz = loaded();
        // Submitting with nothing chosen neither advances the quiz nor sets the state.
        quiz.findViewById(R.id.buttons).performClick();
        assertEquals("1 / 20", counter(quiz));
        assertEquals(0, ((Question) quiz.questions.get(0)).state);
        // Choosing a after b unchecks b, and selectedAnswer holds the last letter chosen.
        quiz.findViewById(R.id.option_b).performClick();
        quiz.findViewById(R.id.answer_container_option_a).performClick();
        assertTrue(quiz.optionA.isChecked());
        assertFalse(quiz.optionB.isChecked());
        assertEquals("a", quiz.selectedAnswer);

        // One second in, the timer shows the minute below quizMinutes followed by :59, for example
        // 19:59 for a 20-minute quiz.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView timer = quiz.findViewById(R.id.textview_timer);
        assertEquals(String.format("%02d:59", AppConfig.quizMinutes - 1), timer.getText().toString());
        // Running out the full time ends the quiz: the timer reads Finished, all 20 questions go
        // to the results, and the pending choice of a is not counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(AppConfig.quizMinutes));
        assertEquals("Finished", timer.getText().toString());
        assertEquals(ResultsActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertEquals(20, AppConfig.results.size());
        assertEquals(0, AppConfig.correctCount);
    }

    @Test
    public void offlineAndFailedLoadsShowTheEmptyViewWhoseRetryLoads() throws Exception {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The network is saved before it is cleared so the retry can put it back.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        QuizDetails quiz = open("1");
        show("quiz_offline", quiz);
        assertEquals(View.VISIBLE, quiz.emptyContainer.getVisibility());
        assertEquals(quiz.getString(R.string.msg_unable_to_connect_internet), ((TextView) quiz.findViewById(R.id.tv_empty_message)).getText().toString());
        // While offline, the navigation panel is hidden as well.
        assertEquals(View.INVISIBLE, quiz.navigationPanel.getVisibility());

        shadowOf(manager).setActiveNetworkInfo(network);
        quiz.findViewById(R.id.btn_try_again).performClick();
        waitFor(() -> quiz.adapter != null);
        assertEquals(View.GONE, quiz.emptyContainer.getVisibility());
        assertEquals("1 / 20", counter(quiz));

        // Id 9 yields no questions, so the empty message is history_empty.
        QuizDetails failed = open("9");
        waitFor(() -> failed.emptyContainer.getVisibility() == View.VISIBLE);
        assertEquals(failed.getString(R.string.history_empty), ((TextView) failed.findViewById(R.id.tv_empty_message)).getText().toString());
    }
}
