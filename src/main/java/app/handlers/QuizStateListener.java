/*
 * Receives the quiz's loading events and also acts as a Picasso image callback. onLoadingStarted
 * shows the spinner. onQuestionsLoaded either fills and starts the quiz or sets an empty-state
 * message. The Picasso success and error callbacks both hide the image spinner for every action
 * code.
 */
package app.handlers;

import android.view.View;

import app.nativeads.ResultAdapter;
import com.squareup.picasso.Callback;
import callbacks.QuizViewCallback;
import config.AppConfig;
import ec.licenciaconducir.ecuador.R;
import ec.licenciaconducir.ecuador.activity.QuizDetails;

import java.util.ArrayList;

public final class QuizStateListener implements QuizViewCallback, Callback {
    public final int action;
    public final QuizDetails quiz;

    public QuizStateListener(QuizDetails quiz, int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public void onLoadingStarted() {
        QuizDetails quiz = this.quiz;
        quiz.loadingBar.setVisibility(View.VISIBLE);
        quiz.emptyContainer.setVisibility(View.GONE);
        // INVISIBLE hides the navigation panel while keeping its space in the layout.
        quiz.navigationPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onQuestionsLoaded(String status, ArrayList questions) {
        // Only the status "1" counts as success; any other value shows the history-empty message.
        // status must be non-null.
        boolean isSuccess = status.equals("1");
        QuizDetails quiz = this.quiz;
        if (isSuccess) {
            // A successful load with no questions still ends in the empty state, with its own
            // message.
            if (questions.isEmpty()) {
                quiz.emptyMessage = quiz.getString(R.string.empty_adv);
                quiz.updateEmptyState();
            } else {
                // Loaded questions are appended to whatever the quiz already holds, and the
                // adapter is built over that same list, so it sees every entry.
                quiz.questions.addAll(questions);
                quiz.loadingBar.setVisibility(View.GONE);
                quiz.scrollView.setVisibility(View.VISIBLE);
                quiz.navigationPanel.setBackgroundResource(R.drawable.container_round_tr);
                QuizDetails quiz2 = quiz;
                ResultAdapter adapter = new ResultAdapter(quiz2, quiz2.questions, 0);
                quiz.adapter = adapter;
                quiz.recyclerView.setAdapter(adapter);
                quiz.adapter.notifyDataSetChanged();
                // AppConfig.totalCount records the loaded count, and the timer starts only once
                // questions exist.
                int questionCount = quiz.questions.size();
                AppConfig.totalCount = questionCount;
                quiz.timer.start();
                // The adapter's showAll holds a QuestionPagerListener tied to this quiz, which
                // SettingItemClickListener casts back to reach the quiz's prefs.
                quiz.adapter.showAll = new QuestionPagerListener(quiz);
                quiz.showQuestion();
                quiz.updateEmptyState();
            }
        } else {
            quiz.emptyMessage = quiz.getString(R.string.history_empty);
            quiz.updateEmptyState();
        }
    }

    @Override
    public void onSuccess() {
        switch (this.action) {
            case 1:
                this.quiz.imageProgress.setVisibility(View.GONE);
                break;
            default:
                this.quiz.imageProgress.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onError(Exception e) {
        switch (this.action) {
            case 1:
                this.quiz.imageProgress.setVisibility(View.GONE);
                break;
            default:
                this.quiz.imageProgress.setVisibility(View.GONE);
                break;
        }
    }
}
