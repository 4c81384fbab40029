/*
 * Binds PingResult rows to item_ping views: each row shows the delay as text and sets a bar's
 * height in proportion to it, both capped at 80.
 */
package com.ralterix.android.tools.netlib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PingResult;

public final class PingAdapter extends BaseQuickAdapter<PingResult, BaseViewHolder> {
    public PingAdapter(List data) {
        super(R.layout.item_ping, data);
        Intrinsics.checkNotNullParameter(data, "data");
    }

    @Override
    protected void convert(BaseViewHolder holder, PingResult item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        long delay = item.getDelay();
        TextView textView = (TextView) holder.getView(R.id.ping_value);
        // A delay of 95 shows "80+"; a delay of exactly 80 still shows "80".
        textView.setText(delay > 80 ? "80+" : String.valueOf(delay));
        View viewHolder = holder.getView(R.id.ping_bar);
        // Height per delay unit, truncated to an int. For example, a max height of 250 px gives 3
        // per unit, so the tallest bar is 240 px, not 250.
        int dimension = ((int) getContext().getResources().getDimension(R.dimen.ping_bar_max_height)) / 80;
        ViewGroup.LayoutParams layoutParams = viewHolder.getLayoutParams();
        // With 3 px per unit, a delay of 30 gives 90 px, and any delay of 80 or more is capped at
        // 240 px.
        layoutParams.height = delay >= 80 ? dimension * 80 : (int) (delay * dimension);
        viewHolder.setLayoutParams(layoutParams);
    }
}
