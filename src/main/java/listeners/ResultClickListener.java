package listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.TestType;
import app.nativeads.NativeAdAdapter;

/**
 * A licence tile's click: hands its type to the ItemHandler the adapter holds in adsEnabled.
 */
public final class ResultClickListener implements View.OnClickListener {
    public final NativeAdAdapter adapter;
    public final TestType testType;
    public final RecyclerView.ViewHolder holder;

    public ResultClickListener(NativeAdAdapter adapter, TestType testType, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.testType = testType;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ((ItemHandler) adapter.adsEnabled).onItemClick(testType);
    }
}
