package handlers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import callbacks.QuestionListener;
import ec.licenciaconducir.ecuador.activity.MainActivity;

/**
 * Code 0: the home screen's dispatch target (the home screen has no questions to page). Code 2:
 * keeps the ReviewInfo once the review flow request completes.
 */
public final class MainInitListener implements QuestionListener, OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;
    public final int code;

    public MainInitListener(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onQuestionSelected(int index, String action) {
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            activity.reviewInfo = task.getResult();
        }
    }
}
