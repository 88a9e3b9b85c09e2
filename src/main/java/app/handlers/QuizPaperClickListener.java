/*
 * Click listener for the quiz paper screen. The action code fixed at construction picks the effect
 * of a tap: 0 closes the activity, and any other code reloads its questions.
 */
package app.handlers;

import android.view.View;

import ec.licenciaconducir.ecuador.activity.QuizPaperActivity;

public final class QuizPaperClickListener implements View.OnClickListener {
    public final int action;
    public final QuizPaperActivity activity;

    public QuizPaperClickListener(QuizPaperActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int defaultIndex;
        // Every code other than 0 falls to the default branch, so a new code reloads the questions
        // unless it gets its own case.
        switch (this.action) {
            case 0:
                defaultIndex = QuizPaperActivity.defaultIndex;
                this.activity.finish();
                return;
            default:
                defaultIndex = QuizPaperActivity.defaultIndex;
                this.activity.loadQuestions();
        }
    }
}
