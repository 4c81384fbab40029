package com.jallenia.power.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the battery prolong screen by mapping two view ids to array slots and casting those slots
 * into the parent's icon and content fields. The public constructor collects the views with
 * mapBindings and passes the array to the private constructor, which also takes slot 0 as the root
 * and registers this binding on it. With no variables or observables, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear a single dirty bit.
 */
public class ActivityBatteryProlongBindingImpl extends ActivityBatteryProlongBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // layout view ids mapped to their binding index
  static {
    // Two ids fill slots 1 and 2, and slot 0 is the root, so the array has 3 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131298609, 1);
    sViewsWithIds.put(2131296791, 2);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public ActivityBatteryProlongBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns the views placed by this table in an array of 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityBatteryProlongBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // iconImage comes from slot 2 and contentLayout from slot 1, the reverse of their parameter
    // order.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (RelativeLayout) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The tag is cleared before setRootTag links this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the one dirty bit in use, then asks for a rebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value, including the all-ones starting value, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so every id is reported as set and nothing is kept.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag under the lock ends the pending state; no view is changed.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
