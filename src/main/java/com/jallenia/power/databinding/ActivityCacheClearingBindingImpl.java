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
 * Binds the cache clearing progress screen. Fourteen view ids are mapped to array slots,
 * mapBindings gathers the views into an array of 15, and the private constructor casts each slot
 * into the parent's matching field. The constructor also keeps slot 0 as the root LinearLayout,
 * clears its tag and records this binding on it before marking everything dirty. The layout has no
 * variables or observables, so the rebind cycle only sets and clears one dirty bit.
 */
public class ActivityCacheClearingBindingImpl extends ActivityCacheClearingBinding {

  /**
   * No included layouts are present, so mapBindings is given null.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // layout view ids mapped to their binding index
  static {
    // Slots 1 to 14 go to these ids and slot 0 stays for the root; adding a view means adding an
    // entry here and raising the size passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296477, 1);
    sViewsWithIds.put(2131297671, 2);
    sViewsWithIds.put(R.id.tv_progress, 3);
    sViewsWithIds.put(2131296468, 4);
    sViewsWithIds.put(2131297672, 5);
    sViewsWithIds.put(R.id.tv_size, 6);
    sViewsWithIds.put(2131298609, 7);
    sViewsWithIds.put(2131296791, 8);
    sViewsWithIds.put(R.id.tv_title, 9);
    sViewsWithIds.put(2131296802, 10);
    sViewsWithIds.put(2131299040, 11);
    sViewsWithIds.put(2131299070, 12);
    sViewsWithIds.put(2131297566, 13);
    sViewsWithIds.put(2131298565, 14);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout3;

  public ActivityCacheClearingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // With 15 slots, the largest index read below is 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityCacheClearingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must match the slot's view: slots 4 and 1 are the two ConstraintLayouts, slots 10, 2
    // and 5 the Lottie views, and slot 14 the RecyclerView. A mismatch throws ClassCastException
    // during construction.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[8]
        , (LottieAnimationView) bindings[10]
        , (LinearLayout) bindings[13]
        , (LottieAnimationView) bindings[2]
        , (LottieAnimationView) bindings[5]
        , (RecyclerView) bindings[14]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[11]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[12]
        , (TextView) bindings[9]
        );
    // The distinct name rootLayout3 avoids hiding the inherited rootLayout field, which refers to
    // slot 4 rather than the root.
    this.rootLayout3 = (LinearLayout) bindings[0];
    this.rootLayout3.setTag(null);
    // Clearing the tag comes first so that setRootTag's record of this binding is what the root
    // view carries.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough here; requestRebind then schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true from the time the binding is built until the first executeBindings clears
        // the flag.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so the id and value are ignored and true is returned.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The only work of a rebind is to mark the binding clean.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
