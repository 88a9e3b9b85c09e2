package callbacks;

/**
 * Receives the end of the remote config load: result "1" or "0", the status code and message.
 */
public interface AdEventCallback {
    void onConfigLoaded(String result, String successCode, String message);
}
