/*
 * One click listener serves every quiz button, with the action code fixed at construction choosing
 * what a tap does. Codes 5 to 8 pick answers a to d only while the current question is unanswered.
 * Codes 0, 2, 9 and the default pick c, d, a and b without that check. Code 1 reloads the
 * questions and 3 closes the quiz. Code 4 grades the picked answer and advances; after the last
 * question it copies all questions into AppConfig.results and opens the results screen.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import config.AppConfig;
import ec.licenciaconducir.ecuador.activity.QuizDetails;
import ec.licenciaconducir.ecuador.activity.ResultsActivity;
import models.Question;

import java.util.ArrayList;

public final class QuizButtonListener implements View.OnClickListener {
    public final int action;
    public final QuizDetails quiz;

    public QuizButtonListener(QuizDetails quiz, int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View v) {
        QuizDetails quiz = this.quiz;
        int actionCode = this.action;
        int defaultIndex;
        switch (actionCode) {
            case 0:
                defaultIndex = QuizDetails.defaultIndex;
                quiz.selectAnswer("c", true);
                return;
            case 1:
                defaultIndex = QuizDetails.defaultIndex;
                quiz.loadQuestions();
                return;
            case 2:
                defaultIndex = QuizDetails.defaultIndex;
                quiz.selectAnswer("d", true);
                return;
            case 3:
                defaultIndex = QuizDetails.defaultIndex;
                quiz.finish();
                return;
            case 4:
                // Confirms the selected answer and moves on, or opens the results after the last question
                int possibleNextIndex = quiz.currentIndex + 1;
                // totalSelectAnswer is size + 1, which possibleNextIndex reaches only if
                // currentIndex already equals size, so the guard below blocks grading from an
                // index past the end.
                int totalSelectAnswer = quiz.questions.size() + 1;
                // Covers a repeat tap after the last question was graded and answerFlag set: the
                // results are republished and the quiz is left without grading again.
                if (quiz.answerFlag && possibleNextIndex == quiz.questions.size()) {
                    ArrayList results = AppConfig.results;
                    if (!results.isEmpty()) {
                        results.clear();
                    }
                    results.addAll(quiz.questions);
                    // With no questions the results stay empty and the quiz stays open.
                    if (!results.isEmpty()) {
                        // The quiz timer is stopped before the results screen opens.
                        quiz.timer.cancel();
                        quiz.startActivity(new Intent(quiz, ResultsActivity.class));
                        quiz.finish();
                        quiz.prefs.dispatch(1, "final");
                    }
                } else if (!((Question) quiz.questions.get(quiz.currentIndex)).answered && !quiz.selectedAnswer.equals("") && possibleNextIndex != totalSelectAnswer) {
                    // State 2 marks a correct answer and bumps AppConfig.correctCount; state 3
                    // marks a wrong one. Both set answered, so the question cannot be graded
                    // twice.
                    if (((Question) quiz.questions.get(quiz.currentIndex)).correctAnswer.equals(quiz.selectedAnswer)) {
                        ((Question) quiz.questions.get(quiz.currentIndex)).state = 2;
                        ((Question) quiz.questions.get(quiz.currentIndex)).answered = true;
                        AppConfig.correctCount++;
                    } else {
                        ((Question) quiz.questions.get(quiz.currentIndex)).state = 3;
                        ((Question) quiz.questions.get(quiz.currentIndex)).answered = true;
                        Boolean flag = AppConfig.flag;
                    }
                    ((Question) quiz.questions.get(quiz.currentIndex)).chosenAnswer = quiz.selectedAnswer;
                    // Example with 10 questions: at index 3 the index becomes 4 and the list
                    // scrolls there. At index 9, possibleNextIndex is 10, so the index stays and
                    // the block below publishes the results.
                    if (quiz.questions.size() != possibleNextIndex) {
                        int nextIndex = ++quiz.currentIndex;
                        quiz.recyclerView.scrollToPosition(nextIndex);
                    }
                    quiz.adapter.notifyDataSetChanged();
                    quiz.showQuestion();
                    if (possibleNextIndex == quiz.questions.size()) {
                        // Setting answerFlag routes a later tap through the first branch instead
                        // of grading.
                        quiz.answerFlag = Boolean.TRUE;
                        ArrayList results = AppConfig.results;
                        if (!results.isEmpty()) {
                            results.clear();
                        }
                        results.addAll(quiz.questions);
                        if (!results.isEmpty()) {
                            quiz.timer.cancel();
                            quiz.startActivity(new Intent(quiz, ResultsActivity.class));
                            quiz.finish();
                            quiz.prefs.dispatch(1, "final");
                        }
                    }
                    // Clearing the pick makes the next question start with no answer chosen.
                    quiz.selectedAnswer = "";
                }
                return;
            case 5:
                // Picks through codes 5 to 8 are ignored once the current question has been
                // graded.
                if (!((Question) quiz.questions.get(quiz.currentIndex)).answered)
                    quiz.selectAnswer("a", Boolean.TRUE);
                return;
            case 6:
                if (!((Question) quiz.questions.get(quiz.currentIndex)).answered)
                    quiz.selectAnswer("b", Boolean.TRUE);
                return;
            case 7:
                if (!((Question) quiz.questions.get(quiz.currentIndex)).answered)
                    quiz.selectAnswer("c", Boolean.TRUE);
                return;
            case 8:
                if (!((Question) quiz.questions.get(quiz.currentIndex)).answered)
                    quiz.selectAnswer("d", Boolean.TRUE);
                return;
            case 9:
                defaultIndex = QuizDetails.defaultIndex;
                quiz.selectAnswer("a", Boolean.TRUE);
                return;
            default:
                defaultIndex = QuizDetails.defaultIndex;
                quiz.selectAnswer("b", Boolean.TRUE);
        }
    }
}
