package app.nativeads;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The trailing progress row. Its bar is static, so the adapter, the scroll listener and the
 * type-list load can hide it without the holder.
 */
public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public static ProgressBar progressBar;

    public ProgressViewHolder(View view) {
        super(view);
    }
}
