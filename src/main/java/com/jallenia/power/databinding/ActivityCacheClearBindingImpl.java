package com.jallenia.power.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.ad.R;

/**
 * Binds the cache clearing screen by giving each of fourteen view ids an array slot, collecting
 * the views with mapBindings and casting the slots into the parent's fields. The private
 * constructor also takes slot 0 as the root LinearLayout and registers this binding on it. No
 * variables or observable fields are bound, so the dirty flag only records that a rebind was
 * requested, and executeBindings clears it without touching any view.
 */
public class ActivityCacheClearBindingImpl extends ActivityCacheClearBinding {

  /**
   * No layouts are included, so null goes to mapBindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // layout view ids mapped to their binding index
  static {
    // Fourteen ids fill slots 1 to 14 and slot 0 holds the root, which matches the array size of
    // 15. Keys written as R.id constants and as plain integers are used the same way.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296477, 1);
    sViewsWithIds.put(2131297671, 2);
    sViewsWithIds.put(R.id.tv_progress, 3);
    sViewsWithIds.put(2131298609, 4);
    sViewsWithIds.put(2131296791, 5);
    sViewsWithIds.put(2131297629, 6);
    sViewsWithIds.put(2131296874, 7);
    sViewsWithIds.put(2131299065, 8);
    sViewsWithIds.put(R.id.tv_title, 9);
    sViewsWithIds.put(R.id.tv_size, 10);
    sViewsWithIds.put(2131297566, 11);
    sViewsWithIds.put(2131297580, 12);
    sViewsWithIds.put(2131298565, 13);
    sViewsWithIds.put(2131298942, 14);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout2;

  public ActivityCacheClearBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The returned array has 15 entries, indexed as in the table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityCacheClearBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order differs from the parameter order. For example, backImage takes slot 5,
    // cleanImage slot 7, and the section layouts slots 11, 12 and 6. A changed cast or index puts
    // a view into the wrong field or throws ClassCastException.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[5]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[6]
        , (LottieAnimationView) bindings[2]
        , (RecyclerView) bindings[13]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[14]
        , (TextView) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        );
    // It is named rootLayout2 so it does not hide the inherited public rootLayout, which holds
    // slot 1; the actual root at slot 0 is a LinearLayout.
    this.rootLayout2 = (LinearLayout) bindings[0];
    // The root tag is cleared before setRootTag stores this binding on the root view.
    this.rootLayout2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Narrows the all-ones starting value to the single bit 0x1 and then requests a rebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flag is read under the same lock that guards its writes.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is accepted and ignored, since the layout has no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so this always reports no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only the flag is reset; after this call, hasPendingBindings returns false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
