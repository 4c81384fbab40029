/*
 * Binds each router share entry to a row: name and rate go into text views, and the process value
 * drives a progress bar.
 */
package com.ralterix.android.tools.netlib.found;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralterix.android.tools.netlib.R;

import unnamed.Intrinsics;

public final class FoundRouterTimeAdapter extends BaseQuickAdapter<FoundRouterTimeSpModel, BaseViewHolder> {
    public FoundRouterTimeAdapter() {
        super(R.layout.qV5iTHhLaC, null, 2, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FoundRouterTimeSpModel foundRouterTimeSpModel) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(foundRouterTimeSpModel, "item");
        baseViewHolder.setText(R.id.Cdm1w, foundRouterTimeSpModel.getName());
        ((ProgressBar) baseViewHolder.itemView.findViewById(R.id.ZFwphozk4H)).setProgress((int) foundRouterTimeSpModel.getProcess());
        baseViewHolder.setText(R.id.vDNo3Gj, foundRouterTimeSpModel.getRate());
    }
}
