package callbacks;

/**
 * Receives what ContextHolder.dispatch hands on: a question index and an action.
 */
public interface QuestionListener {
    void onQuestionSelected(int index, String action);
}
