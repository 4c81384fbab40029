/*
 * Resolves the views of a ping layout and hands them to ActivityPingFsptBinding, with no variables
 * or expressions. ViewDataBinding.mapBindings fills a 16-slot array from the root view, using
 * sViewsWithIds to place each id-bearing view, and slot 0 is the root LinearLayoutCompat. The
 * constructor finishes by calling invalidateAll, which schedules an executeBindings pass. That
 * pass only clears dirtyFlags, so hasPendingBindings is true from construction until the scheduled
 * pass runs.
 */
package com.jallenia.tools.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.tools.R;
import com.jallenia.tools.view.MyDashboardView;
import com.google.android.material.textfield.TextInputEditText;

public class ActivityPingFsptBindingImpl extends ActivityPingFsptBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers must agree with the indices read in the private constructor. For example,
    // R.id.UJL goes to slot 5, which is cast to MyDashboardView. If an id is renumbered here, a
    // view lands in the wrong cast and throws ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.YRoJ1AhCA, 1);
    sViewsWithIds.put(R.id.FTU9BBVW, 2);
    sViewsWithIds.put(R.id.AOLOdu, 3);
    sViewsWithIds.put(R.id.yN7LK, 4);
    sViewsWithIds.put(R.id.UJL, 5);
    sViewsWithIds.put(R.id.F21hlcO, 6);
    sViewsWithIds.put(R.id.KA8h, 7);
    sViewsWithIds.put(R.id.lUxP, 8);
    sViewsWithIds.put(R.id.XlsSvsT, 9);
    sViewsWithIds.put(R.id.DVK1biq, 10);
    sViewsWithIds.put(R.id.FYjD, 11);
    sViewsWithIds.put(R.id.AbXGdu, 12);
    sViewsWithIds.put(R.id.xa, 13);
    sViewsWithIds.put(R.id.pS, 14);
    sViewsWithIds.put(R.id.SBtEp4, 15);
  }

  // views
  @NonNull
  private final LinearLayoutCompat rootLayout;

  public ActivityPingFsptBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 16 covers slot 0 plus the fifteen entries in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ActivityPingFsptBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes slots in the parameter order of ActivityPingFsptBinding, not by slot number; for
    // example, slot 13 becomes titleText and slot 3 becomes hintText.
    super(bindingComponent, root, 0, (FrameLayout) bindings[2], (TextView) bindings[13], (ImageView) bindings[4], (LinearLayoutCompat) bindings[14], (TextInputEditText) bindings[15], (RecyclerView) bindings[8], (MyDashboardView) bindings[5], (LinearLayoutCompat) bindings[9], (TextView) bindings[6], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[11], (TextView) bindings[12], (FrameLayout) bindings[1], (TextView) bindings[3]);
    this.rootLayout = (LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    // Lets the root view return this binding when looked up by its tag.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The all-ones initializer runs after super returns and is then replaced by this call from
      // the constructor. From then on, only bit 0 marks a pending rebind.
      dirtyFlags = 0x1l;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing under the same lock as invalidateAll keeps the flag consistent between threads.
      this.dirtyFlags = 0;
    }
  }

  // dirty flag
  private long dirtyFlags = 0xffffffffffffffffl;
}
