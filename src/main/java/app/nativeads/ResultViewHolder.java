package app.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A licence type tile; the adapter assigns the fields after construction.
 */
public final class ResultViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public ImageView photo;
    public TextView nameText;

    public ResultViewHolder(View view) {
        super(view);
    }
}
