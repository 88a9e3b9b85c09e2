package callbacks;

import java.util.ArrayList;

/**
 * Receives the start and the end ("1" or "0", the questions) of a question load.
 */
public interface QuizViewCallback {
    void onLoadingStarted();

    void onQuestionsLoaded(String status, ArrayList questions);
}
