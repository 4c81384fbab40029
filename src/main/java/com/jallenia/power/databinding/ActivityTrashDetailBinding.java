/*
 * Holds typed references to six views of the junk list layout, filled once by the subclass
 * constructor and never reassigned. The static inflate builds the layout with no parent and lets
 * ViewDataBinding pick the binding class for that layout id.
 */
package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.power.R;

/**
 * Binding of the junk file list (layout activity_trash_detail): back title, selected size, select-all icon, list and the clear button with its ripple.
 */
public abstract class ActivityTrashDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ImageView trashIcon;
    @NonNull
    public final RecyclerView trashList;
    @NonNull
    public final TextView clearButton;
    @NonNull
    public final LottieAnimationView rippleButton;

    protected ActivityTrashDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView sizeText,
            TextView countText,
            ImageView trashIcon,
            RecyclerView trashList,
            TextView clearButton,
            LottieAnimationView rippleButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sizeText = sizeText;
        this.countText = countText;
        this.trashIcon = trashIcon;
        this.trashList = trashList;
        this.clearButton = clearButton;
        this.rippleButton = rippleButton;
    }

    @NonNull
    public static ActivityTrashDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false returns a detached root, so the caller must add
        // it to a window or container itself. LayoutInflater ignores the root's layout_ attributes
        // when no parent is given.
        return ViewDataBinding.<ActivityTrashDetailBinding>inflateInternal(inflater, R.layout.activity_trash_detail, null, false, null);
    }
}
