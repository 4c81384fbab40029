package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jallenia.power.R;

/**
 * Binding of the settings tab (layout fragment_settings): the settings list, the version text, the extra-info area and the feed ad container.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rcvSettings;
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final FrameLayout extraInfo;
    @NonNull
    public final FrameLayout adContainer;

    protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rcvSettings,
            TextView tvVersion,
            FrameLayout extraInfo,
            FrameLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcvSettings = rcvSettings;
        this.tvVersion = tvVersion;
        this.extraInfo = extraInfo;
        this.adContainer = adContainer;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, null);
    }
}
