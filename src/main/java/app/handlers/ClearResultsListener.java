/*
 * Clears the stored quiz history when its button is tapped. If the results list it was given is
 * non-empty, every row of the result table is deleted and the list view is swapped for the empty
 * view. With an empty list the click does nothing.
 */
package app.handlers;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ec.licenciaconducir.ecuador.activity.OldResultsActivity;

import java.util.ArrayList;

public final class ClearResultsListener implements View.OnClickListener {
    public final OldResultsActivity activity;
    public final ArrayList results;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyView;

    public ClearResultsListener(OldResultsActivity activity, ArrayList results, RecyclerView recyclerView, LinearLayout emptyView) {
        this.activity = activity;
        this.results = results;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    public final void onClick(View v) {
        int defaultIndex = OldResultsActivity.defaultIndex;
        OldResultsActivity activity = this.activity;
        if (!results.isEmpty()) {
            // A null where clause makes delete remove every row of the table.
            activity.resultsDatabase.database.delete("result", null, null);
            // INVISIBLE keeps the list's layout space while the empty view is shown.
            recyclerView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
