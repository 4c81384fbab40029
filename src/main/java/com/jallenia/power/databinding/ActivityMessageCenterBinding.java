/*
 * Exposes the message centre's four views as fields and inflates activity_message_center into a
 * binding.
 */
package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jallenia.power.R;

/**
 * Binding of the message centre (layout activity_message_center): back, the message list, "clear" and the empty text.
 */
public abstract class ActivityMessageCenterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rcvMessage;
    @NonNull
    public final TextView tvClear;
    @NonNull
    public final TextView tvEmpty;

    /**
     * The four views arrive in slot order from ActivityMessageCenterBindingImpl, and each field is
     * set once; none may be null.
     */
    protected ActivityMessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            RecyclerView rcvMessage,
            TextView tvClear,
            TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rcvMessage = rcvMessage;
        this.tvClear = tvClear;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the caller places the returned root, and the null component
        // selects the default binding component.
        return ViewDataBinding.<ActivityMessageCenterBinding>inflateInternal(inflater, R.layout.activity_message_center, null, false, null);
    }
}
