/*
 * Counts down the quiz time and shows mm:ss on every tick. When time runs out it copies the quiz
 * questions into AppConfig.results and opens the results screen, closing the quiz unless there
 * were no questions.
 */
package app.handlers;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import config.AppConfig;
import ec.licenciaconducir.ecuador.activity.QuizDetails;
import ec.licenciaconducir.ecuador.activity.ResultsActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class QuizCountdownTimer extends CountDownTimer {
    public final QuizDetails quiz;
    public final TextView timerView;

    public QuizCountdownTimer(QuizDetails quiz, long millisUntilFinished, TextView timerView) {
        // The tick interval is 1000 ms, so onTick fires about once a second.
        super(millisUntilFinished, 1000);
        this.quiz = quiz;
        this.timerView = timerView;
    }

    @Override
    public void onFinish() {
        timerView.setText("Finished");
        ArrayList results = AppConfig.results;
        if (!results.isEmpty()) {
            results.clear();
        }
        QuizDetails quiz = this.quiz;
        results.addAll(quiz.questions);
        if (!results.isEmpty()) {
            quiz.startActivity(new Intent(quiz, ResultsActivity.class));
            quiz.finish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Minutes wrap at 60 and hours are dropped: 3,725,000 ms gives 62 % 60 = 2 minutes and
        // 3725 % 60 = 5 seconds, shown as "02:05".
        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1));
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        timerView.setText(timeFormatted);
    }
}
