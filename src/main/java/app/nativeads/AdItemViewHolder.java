/*
 * Wraps one RecyclerView row; the constructor only passes the view up, so title and container stay
 * null until assigned.
 */
package app.nativeads;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AdItemViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public RelativeLayout container;
    public AdItemViewHolder(View itemView) {
        super(itemView);
    }

}
