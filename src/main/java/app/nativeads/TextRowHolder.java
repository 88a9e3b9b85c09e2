/*
 * Holds the four TextViews of one text list row for TextAdapter, each looked up once by id.
 */
package app.nativeads;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ec.licenciaconducir.ecuador.R;

public final class TextRowHolder extends RecyclerView.ViewHolder {
    public final TextView detailText;
    public final TextView extraText;
    public final TextView nameText;
    public final TextView valueText;

    public TextRowHolder(View view) {
        super(view);
        // Field names do not follow the ids: nameText is found by value_country and extraText by
        // text_value.
        this.nameText = (TextView) view.findViewById(R.id.value_country);
        this.detailText = (TextView) view.findViewById(R.id.value_detail);
        this.valueText = (TextView) view.findViewById(R.id.valueText);
        this.extraText = (TextView) view.findViewById(R.id.text_value);
    }
}
