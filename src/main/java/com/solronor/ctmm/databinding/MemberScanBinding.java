/*
 * Implements the abstract parent binding by mapping a root LinearLayout and twelve id-tagged views
 * into a 13-slot array, then passing slots 1 to 12 to the parent constructor. A single long of
 * dirty bits, guarded by synchronizing on this object, records pending work. invalidateAll resets
 * it, a change to field 0 of the observed product sets bit 0x1, and executeBindings snapshots and
 * clears it. setVariable routes numeric variable ids to the two setters.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;

public class MemberScanBinding extends ActivityMemberScanBinding {
  /**
   * There are no included layouts, so mapBindings needs only the id table below.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    // Each view id maps to its slot in the bindings array; slot 0 is left for the root, which is
    // why the array has 13 slots.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.AppBarLayout01, 1);
    viewsWithIds.put(R.id.toolbar, 2);
    viewsWithIds.put(R.id.linearData, 3);
    viewsWithIds.put(R.id.iv_man, 4);
    viewsWithIds.put(R.id.tvNickName, 5);
    viewsWithIds.put(R.id.switch_bttton, 6);
    viewsWithIds.put(R.id.ivScan, 7);
    viewsWithIds.put(R.id.etProductID, 8);
    viewsWithIds.put(R.id.linearUserData, 9);
    viewsWithIds.put(R.id.ivMemberID, 10);
    viewsWithIds.put(R.id.etMemberCode, 11);
    viewsWithIds.put(R.id.tvMatch, 12);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set until the constructor's call to invalidateAll() narrows it to 0x4.
   */
  private long dirtyFlags = -1L;

  public MemberScanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the 13-slot array from the root before the private constructor runs, so
    // the view lookup happens once per binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
  }

  private MemberScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are cast in the parent's parameter order, not slot order. For example,
    // R.id.etMemberCode maps to 11 above, so bindings[11] becomes memberCodeInput. The 1 is the
    // observed local field count, matching the single case in onFieldChange.
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.widget.EditText) bindings[11]
        , (android.widget.EditText) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.CheckBox) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root layout's tag before setRootTag records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  /**
   * Replaces all dirty bits with 0x4, dropping any earlier bits. The lock is released before requestRebind()
   * runs.
   */
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit, including the 0x4 set by invalidateAll, counts as pending.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 4 routes to setUser and 6 to setProduct; any other id returns false and changes nothing.
    if (4 == variableId) {
      setUser((com.solronor.ctmm.presenter.UserListPresenter) variable);
    }
    else if (6 == variableId) {
      setProduct((com.solronor.ctmm.presenter2.UserListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProduct(@Nullable com.solronor.ctmm.presenter2.UserListViewModel Product) {
    this.product = Product;
  }
  @Override
  public void setUser(@Nullable com.solronor.ctmm.presenter.UserListPresenter User) {
    this.user = User;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeProduct((com.solronor.ctmm.presenter2.UserListViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeProduct(com.solronor.ctmm.presenter2.UserListViewModel product, int fieldId) {
    // Only fieldId 0 marks work, turning dirtyFlags 0x4 into 0x5; any other fieldId returns false
    // and leaves the bits alone.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under one lock means a bit set by another thread after this point
    // survives for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
