/*
 * Shows a list of TextItem entries, one inflated text_list_item row each, copying each item's
 * name, detail, value and extra strings into the four TextViews held by TextRowHolder.
 */
package app.nativeads;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ec.licenciaconducir.ecuador.R;

import java.util.ArrayList;

import entries.TextItem;

public final class TextAdapter extends RecyclerView.Adapter {
    public final ArrayList items;

    public TextAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Uses the position as the item id, so an item's id changes if it moves in the list.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // All four texts are overwritten on every bind, so nothing from a recycled row carries
        // over.
        TextRowHolder textRowHolder = (TextRowHolder) viewHolder;
        TextItem textItem = (TextItem) this.items.get(position);
        textRowHolder.nameText.setText(textItem.name);
        textRowHolder.detailText.setText(textItem.detail);
        textRowHolder.valueText.setText(textItem.value);
        textRowHolder.extraText.setText(textItem.extra);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TextRowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.text_list_item, viewGroup, false));
    }
}
