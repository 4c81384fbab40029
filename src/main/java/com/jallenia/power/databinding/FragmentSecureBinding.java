package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.jallenia.power.R;

/**
 * Binding of the security tab (layout fragment_secure): its four entries and the feed ad container.
 */
public abstract class FragmentSecureBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvInspect;
    @NonNull
    public final TextView tvJumpStinpect;
    @NonNull
    public final TextView tvSecure;
    @NonNull
    public final TextView tvUninstall;
    @NonNull
    public final FrameLayout adContainer;

    protected FragmentSecureBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvInspect,
            TextView tvJumpStinpect,
            TextView tvSecure,
            TextView tvUninstall,
            FrameLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvInspect = tvInspect;
        this.tvJumpStinpect = tvJumpStinpect;
        this.tvSecure = tvSecure;
        this.tvUninstall = tvUninstall;
        this.adContainer = adContainer;
    }

    @NonNull
    public static FragmentSecureBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentSecureBinding>inflateInternal(inflater, R.layout.fragment_secure, null, false, null);
    }
}
