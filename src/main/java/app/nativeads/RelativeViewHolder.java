/*
 * Keeps the RelativeLayout found by id layout_container in one inflated row, so callers reach it
 * without another lookup.
 */
package app.nativeads;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ec.licenciaconducir.ecuador.R;

public final class RelativeViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout container;

    public RelativeViewHolder(View view) {
        super(view);
        this.container = (RelativeLayout) view.findViewById(R.id.layout_container);
    }
}
