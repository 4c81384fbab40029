/*
 * Holds typed references to the seven views of the notification-manager layout. These are the back
 * arrow, the splash container with its animation and progress text, the count, the notification
 * list and the clear button. The generated subclass supplies the views to the protected
 * constructor, and inflate creates the tree through the data binding runtime.
 */
package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.jallenia.power.R;

/**
 * Binding of the notification clean: back, the search animation and its progress, the count, the grouped list and "clear" (layout activity_notification_manager).
 */
public abstract class ActivityNotificationManagerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ConstraintLayout clSplash;
    @NonNull
    public final LottieAnimationView lvBody;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final RecyclerView rcvNotifications;
    @NonNull
    public final TextView tvClear;

    /**
     * The parameter order must match the casts in the subclass, slot 1 to slot 7. Passing views in
     * another order would put them in the wrong fields or fail a cast.
     */
    protected ActivityNotificationManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            ConstraintLayout clSplash,
            LottieAnimationView lvBody,
            TextView tvProgress,
            TextView tvCount,
            RecyclerView rcvNotifications,
            TextView tvClear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.clSplash = clSplash;
        this.lvBody = lvBody;
        this.tvProgress = tvProgress;
        this.tvCount = tvCount;
        this.rcvNotifications = rcvNotifications;
        this.tvClear = tvClear;
    }

    @NonNull
    public static ActivityNotificationManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and attachToParent false, so the returned root is detached and sized
        // only by its own layout parameters until it is added.
        return ViewDataBinding.<ActivityNotificationManagerBinding>inflateInternal(inflater, R.layout.activity_notification_manager, null, false, null);
    }
}
