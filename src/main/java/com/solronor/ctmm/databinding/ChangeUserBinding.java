/*
 * Maps the inflated view tree into a five-slot array, using the id table built in the static
 * block, and hands those views to AbstractChangeUserBinding. One long of dirty bits, guarded by
 * synchronized(this), records pending work. invalidateAll and account field changes set bits,
 * hasPendingBindings reports them, and executeBindings snapshots and clears them. setVariable
 * routes numeric variable ids to the two presenter setters.
 */
package com.solronor.ctmm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.UserPresenter2;
import com.solronor.ctmm.presenter2.UserInfoPresenter;

public class ChangeUserBinding extends AbstractChangeUserBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  /**
   * Starts at -1, so every bit is set and a pass is pending from the start. The constructor's
   * invalidateAll then narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;
  static {
    // Maps each layout id to its slot in the array that mapBindings returns. Slot 0 is left for
    // the root, which is why 5 slots are requested.
    sViewsWithIds.put(R.id.fl_changeUser, 1);
    sViewsWithIds.put(R.id.btn_changeUser, 2);
    sViewsWithIds.put(R.id.tv_changeUserName, 3);
    sViewsWithIds.put(R.id.ivStartCamera, 4);
  }

  public ChangeUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ChangeUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields and matches the single case in onFieldChange.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the bits instead of ORing them. Any nonzero value still means a pass is
      // pending.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, which tells the caller this binding has no such variable.
    if (4 == variableId) {
      setUser((UserPresenter2) variable);
    }
    else if (6 == variableId) {
      setAccount((UserInfoPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUser(@Nullable UserPresenter2 user) {
    // Only stores the reference; no dirty bit is set here.
    this.user = user;
  }

  @Override
  public void setAccount(@Nullable UserInfoPresenter account) {
    this.account = account;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAccount((UserInfoPresenter) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAccount(UserInfoPresenter account, int fieldId) {
    // Only field id 0 sets bit 0x1 and reports a change; any other id returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long localDirtyFlags = 0;
    // Reads and resets the bits under the lock, so a bit that another thread sets afterwards
    // survives for the next pass. For example, after invalidateAll the local copy is 0x4 and
    // mDirtyFlags becomes 0.
    synchronized(this) {
      localDirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
