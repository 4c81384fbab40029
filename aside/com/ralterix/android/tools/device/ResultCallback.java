/*
 * Two-argument callback for NetworkMonitor.observe that holds the latency view. invoke casts its
 * arguments and calls onResult, which shows the message only when the result itself reports
 * success; the boolean argument is ignored.
 */
package com.ralterix.android.tools.device;

import android.widget.TextView;

import unnamed.Function2;
import unnamed.Lambda;
import unnamed.NetworkResult;
import unnamed.Unit;

final class ResultCallback extends Lambda implements Function2 {
    final TextView val$latency;

    @Override
    public Object invoke(Object result, Object success) {
        this.onResult((NetworkResult)result, ((Boolean)success).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onResult(NetworkResult result, boolean success) {
        if (result.isSuccess()) {
            val$latency.setText(result.getMessage());
        }

    }

    ResultCallback(TextView latency) {
        super(2);
        this.val$latency = latency;
    }
}
