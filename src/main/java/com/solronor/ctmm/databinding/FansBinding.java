/*
 * Binds a fan list screen: a pull-to-refresh layout, a recycler view and a multi-state status view
 * are driven by a FansListViewModel (the "presenter" variable), an optional FansListPresenter (the
 * "model" variable) and an optional explicit RecyclerView adapter. Setters and observable
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, re-reads only the observables whose bits are set, re-registers listeners on
 * them, and pushes the values into the views through BindingAdapters. Bit 0x100 stands for a full
 * refresh and is part of every mask, so invalidateAll makes every step run.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.FansBean;
import com.solronor.ctmm.presenter.FansListPresenter;
import com.solronor.ctmm.presenter2.FansListViewModel;
import com.solronor.ctmm.utils.BindingAdapters;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class FansBinding extends StatusListBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static  {
        // Maps the two views found by id to their slots in the bindings array. Slots 0 to 3 hold
        // the root, status view, refresh layout and recycler view, whose tags the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AppBarLayout01, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final PtrFrameLayout mRefreshLayout;
    /**
     * One bit per input: 0x1 loading flag, 0x2 checked flag, 0x4 fan count, 0x8 empty flag, 0x10
     * refresh flag, 0x20 presenter, 0x40 model, 0x80 adapter and 0x100 full refresh. The field
     * starts all-ones, but the constructor's invalidateAll replaces that with 0x100. After that it
     * is read and written only under the instance lock.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FansBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The slot count of 6 must exceed the highest slot index used in this class, which is 5.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private FansBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 6 here is the local field count, matching registration slots 0 to 5 used with
        // updateRegistration and onFieldChange. The arguments follow the superclass parameter
        // order rather than slot order, and a view of another class fails its cast.
        super(bindingComponent, view, 6
                , (com.google.android.material.appbar.AppBarLayout) bindings[4]
                , (com.lorrivan.recycleview.RRecyclerView) bindings[3]
                , (com.classic.common.MultipleStatusView) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[5]
                );
        // Each bound view's tag is cleared once it has been taken from the bindings array, and
        // setRootTag then ties this binding to the root view.
        this.recyclerView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mRefreshLayout = (PtrFrameLayout) bindings[2];
        this.mRefreshLayout.setTag(null);
        this.statusView.setTag(null);
        setRootTag(view);
        // Queues the first full bind; the views show no bound values until executeBindings runs.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x100 rather than ORing them. Every mask in executeBindings
     * contains 0x100, so the next pass recomputes and reapplies every binding.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the 0x100 full-refresh bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches the variable id to its typed setter, and any other id returns false to report
        // that the variable was not taken. A wrong object type for a known id throws
        // ClassCastException.
        boolean variableSet = true;
        if (4 == variableId) {
            setModel((FansListPresenter) variable);
        }
        else if (5 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (6 == variableId) {
            setPresenter((FansListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable FansListPresenter Model) {
        // Marks bit 0x40. executeBindings then hands the model to the recycler view and the
        // refresh layout and re-evaluates the status view with it. The refresh layout's visibility
        // stays as it was, because 0x40 is outside mask 0x124.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x80 lies outside the 0x17f read mask. An adapter-only change therefore skips every
     * observable read and only reapplies this adapter at the 0x180 step.
     */
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable FansListViewModel Presenter) {
        // Registers the view model as local field 5 before storing it. Later notifications with
        // field id 0 then reach onChangeViewModel and set 0x20, the same bit this setter sets.
        // Passing null drops the previous registration.
        updateRegistration(5, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a notification from registration slot localFieldId to its handler. Slots 0 to 4
        // are the observables re-registered in executeBindings, and slot 5 is the view model.
        // Returning true tells ViewDataBinding that a rebind is needed; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCheckedFlag((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeFanCount((ObservableInt) object, fieldId);
            case 3 :
                return onChangeEmptyFlag((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeRefreshFlag((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModel((FansListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true, while any other field id is ignored. The
     * handlers below keep the same rule with bits 0x2, 0x4, 0x8, 0x10 and 0x20.
     */
    private boolean onChangeLoadingFlag(ObservableBoolean LoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckedFlag(ObservableBoolean CheckedFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFanCount(ObservableInt FanCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyFlag(ObservableBoolean EmptyFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshFlag(ObservableBoolean RefreshFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(FansListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being updated sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the presenter or an observable is null, the defaults stand: false, 0, a null
        // adapter, and refreshVisibility 0 (View.VISIBLE).
        FansListPresenter model = mModel;
        RecyclerView.Adapter adapter = mAdapter;
        FansListViewModel presenter = mPresenter;
        boolean viewModelLoadingFlagGet = false;
        boolean viewModelCheckedFlagGet = false;
        boolean viewModelEmptyFlagGet = false;
        boolean viewModelRefreshFlagGet = false;
        int viewModelFanCountGet = 0;
        int refreshVisibility = 0;
        cn.bingoogolapple.androidcommon.adapter.BGABindingRecyclerViewAdapter<FansBean, FansItemBinding> viewModelAdapter = null;

        // 0x17f covers every bit except the adapter bit 0x80, because only those changes need
        // values read from the presenter.
        if ((dirtyFlags & 0x17fL) != 0) {
            if ((dirtyFlags & 0x121L) != 0) {
                ObservableBoolean viewModelLoadingFlag = null;
                if (presenter != null) {
                    viewModelLoadingFlag = presenter.getLoadingState();
                }
                // Re-registering on each pass moves the slot 0 listener to the current presenter's
                // observable, or removes it when there is none.
                updateRegistration(0, viewModelLoadingFlag);
                if (viewModelLoadingFlag != null) {
                    viewModelLoadingFlagGet = viewModelLoadingFlag.get();
                }
            }
            if ((dirtyFlags & 0x122L) != 0) {
                ObservableBoolean viewModelCheckedFlag = null;
                if (presenter != null) {
                    viewModelCheckedFlag = presenter.getLoadingState();
                }
                updateRegistration(1, viewModelCheckedFlag);
                if (viewModelCheckedFlag != null) {
                    viewModelCheckedFlagGet = viewModelCheckedFlag.get();
                }
            }
            // Mask 0x164 includes the model bit 0x40 because setMultiState below also takes the
            // model. For example, setting only the model (0x40) re-reads the count and calls
            // setMultiState but skips the 0x124 visibility step.
            if ((dirtyFlags & 0x164L) != 0) {
                ObservableInt viewModelFanCount = null;
                if (presenter != null) {
                    viewModelFanCount = presenter.getPageState();
                }
                updateRegistration(2, viewModelFanCount);
                if (viewModelFanCount != null) {
                    viewModelFanCountGet = viewModelFanCount.get();
                }
                // For example, a count of 3 gives GONE and a count of 0 gives VISIBLE. With a null
                // presenter the count stays 0, so the layout is visible.
                if ((dirtyFlags & 0x124L) != 0) {
                    boolean viewModelFanCountGetZERO = viewModelFanCountGet == 0;
                    if (viewModelFanCountGetZERO) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                    // the refresh layout is visible only while the fan count is zero
                    refreshVisibility = viewModelFanCountGetZERO ? View.VISIBLE : View.GONE;
                }
            }
            // The presenter's adapter is fetched only on a presenter change or a full refresh. It
            // is not an observable, so nothing is registered for it.
            if ((dirtyFlags & 0x120L) != 0 && presenter != null) {
                viewModelAdapter = presenter.getAdapter();
            }
            if ((dirtyFlags & 0x128L) != 0) {
                ObservableBoolean viewModelEmptyFlag = null;
                if (presenter != null) {
                    viewModelEmptyFlag = presenter.getEmptyState();
                }
                updateRegistration(3, viewModelEmptyFlag);
                if (viewModelEmptyFlag != null) {
                    viewModelEmptyFlagGet = viewModelEmptyFlag.get();
                }
            }
            if ((dirtyFlags & 0x130L) != 0) {
                ObservableBoolean viewModelRefreshFlag = null;
                if (presenter != null) {
                    viewModelRefreshFlag = presenter.getRefreshState();
                }
                updateRegistration(4, viewModelRefreshFlag);
                if (viewModelRefreshFlag != null) {
                    viewModelRefreshFlagGet = viewModelRefreshFlag.get();
                }
            }
        }

        // Both adapter steps target the same recycler view. On a full refresh (0x100) both run,
        // and the explicitly set adapter at the 0x180 step is applied second.
        if ((dirtyFlags & 0x120L) != 0) {
            BindingAdapters.setRecyclerAdapter(this.recyclerView, viewModelAdapter);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            BindingAdapters.setError(this.recyclerView, viewModelRefreshFlagGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            BindingAdapters.setRecyclerAdapter(this.recyclerView, adapter);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            BindingAdapters.setRecyclerLoading(this.recyclerView, viewModelCheckedFlagGet);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            BindingAdapters.setNoMore(this.recyclerView, viewModelEmptyFlagGet);
        }
        // A model change feeds the same model to both the recycler view and the refresh layout.
        if ((dirtyFlags & 0x140L) != 0) {
            BindingAdapters.setRecyclerPresenter(this.recyclerView, model);
            BindingAdapters.setRefreshPresenter(this.mRefreshLayout, model);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            this.mRefreshLayout.setVisibility(refreshVisibility);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            BindingAdapters.setRefreshLoading(this.mRefreshLayout, viewModelLoadingFlagGet);
        }
        // Runs on a fan count, presenter, model or full-refresh change (0x4, 0x20, 0x40 or 0x100).
        if ((dirtyFlags & 0x164L) != 0) {
            BindingAdapters.setMultiState(this.statusView, viewModelFanCountGet, model);
        }
    }
}
