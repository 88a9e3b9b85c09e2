package app.nativeads;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import s0.V_2;

/**
 * Fields stay null until the caller assigns them after construction.
 */
public final class AdItemViewHolder extends V_2 {
    public TextView title;
    public RelativeLayout container;
    public AdItemViewHolder(View itemView) {
        super(itemView);
    }

}
