package app.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

import ec.licenciaconducir.ecuador.activity.MainActivity;

public final class AdSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MainActivity activity;

    public AdSpanSizeLookup(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // Regular items take one column; everything else spans the whole grid row.
    @Override
    public final int getSpanSize(int position) {
        // Positions whose view type is 1000 or more, and the slot one past the last item, span
        // the full row; all others take one column.
        if (MainActivity.pendingLoads.getItemViewType(position) < 1000 && position != MainActivity.pendingLoads.items.size()) {
            return 1;
        }
        return activity.gridLayoutManager.getSpanCount();
    }
}
