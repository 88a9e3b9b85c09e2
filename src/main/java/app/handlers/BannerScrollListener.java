/*
 * Hides the shared footer progress bar once the list has grown and the user has scrolled to its
 * end. previousTotal and loading form a small state machine. Growth in the item count clears
 * loading, and reaching the end hides the bar and sets loading again. A shrink lowers
 * previousTotal so that later growth is still seen.
 */
package app.handlers;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.nativeads.ProgressViewHolder;

public final class BannerScrollListener extends RecyclerView.OnScrollListener {
    public int previousTotal = 0;
    public boolean loading = true;
    public final LinearLayoutManager layoutManager;

    public BannerScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = this.layoutManager;
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();

        if (totalItemCount < previousTotal) {
            previousTotal = totalItemCount;
            // An emptied list re-arms loading so the next fill counts as growth.
            if (totalItemCount == 0) {
                loading = true;
            }
        }
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: 20 items after growth and first visible position 19 give 20 <= 20, so the bar
        // is hidden; any exception while hiding is printed and loading still becomes true.
        if (!loading && (totalItemCount <= firstVisibleItem + 1)) {
            try {
                ProgressViewHolder.progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            loading = true;
        }
    }
}
