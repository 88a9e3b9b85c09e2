/*
 * Moves the quiz to a question picked from its question list. For any action other than "final" it
 * sets the current index, refreshes the adapter and redraws the question; "final" leaves the quiz
 * as it is.
 */
package app.handlers;

import callbacks.QuestionListener;
import ec.licenciaconducir.ecuador.activity.QuizDetails;

public final class QuestionPagerListener implements QuestionListener {
    public final QuizDetails quiz;

    public QuestionPagerListener(QuizDetails quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onQuestionSelected(int index, String action) {
        int defaultIndex = QuizDetails.defaultIndex;
        QuizDetails quiz = this.quiz;
        // action must be non-null.
        if (!action.equals("final")) {
            quiz.currentIndex = index;
            quiz.adapter.notifyDataSetChanged();
            quiz.showQuestion();
        }
    }
}
