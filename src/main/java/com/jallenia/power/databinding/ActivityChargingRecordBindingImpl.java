package com.jallenia.power.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarView;

/**
 * Binds the charging record screen by mapping seven view ids to array slots, collecting the views
 * with mapBindings and casting each slot into the parent's fields. Slot 0 is kept as the root
 * LinearLayout; the private constructor clears its tag and registers this binding on it. No
 * variables or observable fields exist, so invalidateAll, hasPendingBindings and executeBindings
 * only manage one dirty bit, and no view is ever updated by a rebind.
 */
public class ActivityChargingRecordBindingImpl extends ActivityChargingRecordBinding {

  /**
   * This layout includes no other layouts, so null is passed on.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // layout view ids mapped to their binding index
  static {
    // Seven ids fill slots 1 to 7 and the root uses slot 0, so the array size is 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297792, 1);
    sViewsWithIds.put(2131297879, 2);
    sViewsWithIds.put(2131298172, 3);
    sViewsWithIds.put(2131297874, 4);
    sViewsWithIds.put(2131298126, 5);
    sViewsWithIds.put(2131297813, 6);
    sViewsWithIds.put(2131297772, 7);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout4;

  public ActivityChargingRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array returned here has 8 entries, placed by the table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityChargingRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // rootLayout comes from the last slot, 7, backImage from 1 and calendarView from 6. The month
    // and year labels come from slots 4 and 2, so the parameter order does not follow the slot
    // order.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[7]
        , (ImageView) bindings[1]
        , (CalendarView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (ImageView) bindings[5]
        , (ImageView) bindings[3]
        );
    // Named rootLayout4 so that it does not hide the inherited rootLayout, which holds the
    // FrameLayout at slot 7.
    this.rootLayout4 = (LinearLayout) bindings[0];
    this.rootLayout4.setTag(null);
    // setRootTag runs after the tag is cleared, so the root view ends up referring to this
    // binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any earlier flag value with the single used bit, then requests a rebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag, including the all-ones initial value, means a rebind is still pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports success for every id, although no variable exists to store it in.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no tracked fields, this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is all a rebind does; the calendar, labels and buttons are left as
        // they are.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
