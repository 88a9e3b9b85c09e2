/*
 * Caches the same twelve views as DetailHolder, found by the same ids, for a detailed result row:
 * the row number, question, status label, photo, and four option texts with their icons. Each view
 * is looked up once when the holder is created, so binding code only reads the final fields.
 */
package app.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ec.licenciaconducir.ecuador.R;

public final class DetailRowHolder extends RecyclerView.ViewHolder {
    public final ImageView iconA;
    public final ImageView iconB;
    public final ImageView iconC;
    public final ImageView iconD;
    public final TextView indexText;
    public final TextView nameText;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView statusText;
    public final ImageView photo;

    /**
     * A missing id leaves its field null, while a view of the wrong widget type makes the cast
     * throw ClassCastException.
     */
    public DetailRowHolder(View view) {
        super(view);
        this.indexText = (TextView) view.findViewById(R.id.indexText);
        this.nameText = (TextView) view.findViewById(R.id.nameText);
        this.photo = (ImageView) view.findViewById(R.id.photo);
        this.statusText = (TextView) view.findViewById(R.id.statusText);
        this.iconA = (ImageView) view.findViewById(R.id.iconA);
        this.iconB = (ImageView) view.findViewById(R.id.iconB);
        this.iconC = (ImageView) view.findViewById(R.id.iconC);
        this.iconD = (ImageView) view.findViewById(R.id.iconD);
        this.firstText = (TextView) view.findViewById(R.id.options_first);
        this.secondText = (TextView) view.findViewById(R.id.options_sec);
        this.thirdText = (TextView) view.findViewById(R.id.options_third);
        this.fourthText = (TextView) view.findViewById(R.id.options_four);
    }
}
