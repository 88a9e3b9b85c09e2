package listeners;

import app.model.TestType;

/**
 * Receives a tap on a licence type tile.
 */
public interface ItemHandler {
    void onItemClick(TestType testType);
}
