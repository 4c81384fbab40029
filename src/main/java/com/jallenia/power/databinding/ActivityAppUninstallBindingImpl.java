package com.jallenia.power.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

/**
 * Resolves the app uninstall screen's views from the inflated tree and fills the parent's fields
 * with them. The static table maps each of six view ids to an array slot. mapBindings builds that
 * array in the public constructor, and the private constructor casts each slot to the field's
 * type. No variables or observable fields are bound, so the dirty flag only marks a pending rebind
 * that executeBindings clears without touching any view.
 */
public class ActivityAppUninstallBindingImpl extends ActivityAppUninstallBinding {

  /**
   * Without included layouts, null is passed straight to mapBindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // layout view ids mapped to their binding index
  static {
    // Six ids take slots 1 to 6 and the root takes slot 0, which gives the array size of 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131298609, 1);
    sViewsWithIds.put(2131296791, 2);
    sViewsWithIds.put(2131298767, 3);
    sViewsWithIds.put(2131298766, 4);
    sViewsWithIds.put(2131298765, 5);
    sViewsWithIds.put(2131301596, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public ActivityAppUninstallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The returned array has 7 entries, each holding the view whose id the table mapped to that
    // slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityAppUninstallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are not passed in order: titleText takes slot 2, contentLayout slot 1, and the two tab
    // items slots 5 and 4. Each cast must therefore match the view type at the slot the table
    // assigned.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (RelativeLayout) bindings[1]
        , (TabItem) bindings[5]
        , (TabItem) bindings[4]
        , (TabLayout) bindings[3]
        , (ViewPager2) bindings[6]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root tag is cleared first; setRootTag then attaches this binding to the root view for
    // later lookup.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting the single used bit, rather than leaving all bits set, is enough for
        // hasPendingBindings to report true until the rebind runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock that invalidateAll and executeBindings use when they
    // write it.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id even though no variable is stored, because the layout has none.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever calls for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resetting the flag to 0 is the whole rebind, because no expression writes to the views.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
