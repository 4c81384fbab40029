package com.jallenia.power.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.ad.R;

/**
 * Binds the animation screen by looking up its views in the inflated tree, collecting them in an
 * index array and handing them to the parent's fields. The static table gives each view id an
 * array slot. The public constructor fills the array through mapBindings, and the private
 * constructor casts each slot. The layout binds no variables or observables, so the dirty flag
 * only records whether a rebind is pending, and executeBindings merely clears it.
 */
public class ActivityAnimationBindingImpl extends ActivityAnimationBinding {

  /**
   * There are no included layouts, so mapBindings receives null for this argument.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // layout view ids mapped to their binding index
  static {
    // Three ids take slots 1 to 3 and slot 0 is kept for the root view, which is why the array
    // size below is 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296477, 1);
    sViewsWithIds.put(2131297671, 2);
    sViewsWithIds.put(R.id.tv_progress, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public ActivityAnimationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and returns an array of 4 in which each view sits at the slot this
    // table gave its id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityAnimationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no observable fields are tracked; slots 1, 2 and 3 become
    // the container, the animation view and the progress text.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (LottieAnimationView) bindings[2]
        , (TextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root layout's tag, then setRootTag records this binding on the root view so it
    // can later be found from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only dirty bit in use; requestRebind then schedules executeBindings, which
        // resets it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Locks on this like the other flag accessors, so a flag written on one thread is seen on
    // another.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and stores nothing, since this layout declares no variables.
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
        // There is nothing to apply to the views, so running the bindings only marks them clean;
        // after this, hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
