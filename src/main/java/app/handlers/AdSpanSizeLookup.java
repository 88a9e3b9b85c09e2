package app.handlers;

import ec.licenciaconducir.ecuador.activity.MainActivity;

public final class AdSpanSizeLookup extends C6.a_2 {
    public final MainActivity activity;

    public AdSpanSizeLookup(MainActivity mainActivity) {
        super(8);
        this.activity = mainActivity;
    }

    // Regular items take one column; everything else spans the whole grid row.
    @Override
    public final int m(int position) {
        // Positions whose value from c is 1000 or more, and the slot one past the last item, span
        // the full row; all others take one column.
        if (MainActivity.pendingLoads.c(position) < 1000 && position != MainActivity.pendingLoads.items.size()) {
            return 1;
        }
        return activity.gridLayoutManager.F;
    }
}
