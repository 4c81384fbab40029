/*
 * Gives the scan-result screen typed, final handles to its eight views and a factory that inflates
 * the layout into a binding. The protected constructor copies each passed view into the field of
 * the same name, so the subclass decides which view goes where by argument position alone.
 */
package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jallenia.power.R;

/**
 * Binding of the scan result screen (layout activity_secure_jump_inspect_result): title, result texts, the three follow-up buttons and the feed ad container.
 */
public abstract class ActivitySecureJumpInspectResultBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final TextView subText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView btnPowerInspect;
    @NonNull
    public final TextView btnPowerSave;
    @NonNull
    public final TextView btnIntelligent;
    @NonNull
    public final FrameLayout feedContainer;

    /**
     * Seven of the eight parameters are TextViews, so only the order in which the subclass passes
     * them keeps btnPowerSave from landing in btnPowerInspect. Any change to this list needs the
     * same change at the call site.
     */
    protected ActivitySecureJumpInspectResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView,
            TextView resultText,
            TextView subText,
            TextView summaryText,
            TextView btnPowerInspect,
            TextView btnPowerSave,
            TextView btnIntelligent,
            FrameLayout feedContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.resultText = resultText;
        this.subText = subText;
        this.summaryText = summaryText;
        this.btnPowerInspect = btnPowerInspect;
        this.btnPowerSave = btnPowerSave;
        this.btnIntelligent = btnIntelligent;
        this.feedContainer = feedContainer;
    }

    @NonNull
    public static ActivitySecureJumpInspectResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates activity_secure_jump_inspect_result with no parent, no attaching and no binding
        // component, returning a detached root.
        return ViewDataBinding.<ActivitySecureJumpInspectResultBinding>inflateInternal(inflater, R.layout.activity_secure_jump_inspect_result, null, false, null);
    }
}
