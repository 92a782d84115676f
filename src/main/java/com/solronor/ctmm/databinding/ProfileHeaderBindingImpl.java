/*
 * Binds the profile header layout to four variables and to three ObservableBoolean flags read from
 * the chest history view model. Each setter stores its value, sets a dirty bit, notifies listeners
 * and requests a rebind, and each observable callback sets its own bit. executeBindings takes and
 * clears the bits. For each group that is set, it reads fresh values and pushes them into the
 * recycler view through BindingAdapters. Bits: 0x1 getLoadingState flag, 0x2 getEmptyState flag,
 * 0x4 getRefreshState flag, 0x8 view model, 0x10 user info, 0x20 adapter, 0x80 full rebind.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.ChestHistoryBean;
import com.solronor.ctmm.presenter.ChestDetailPresenter;
import com.solronor.ctmm.presenter2.ChestHistoryPresenter;
import com.solronor.ctmm.utils.BindingAdapters;
import com.google.android.material.appbar.AppBarLayout;
import com.lorrivan.recycleview.RRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileHeaderBindingImpl extends ProfileHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AppBarLayout01, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.btnShop, 4);
        sViewsWithIds.put(R.id.circleImageView, 5);
        sViewsWithIds.put(R.id.tvUserName, 6);
        sViewsWithIds.put(R.id.tvAge, 7);
        sViewsWithIds.put(R.id.tvHeight, 8);
        sViewsWithIds.put(R.id.tvWeight, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ProfileHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0, the recycler view at 1, and ids 2 through 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: ids 0 to 2 for the three ObservableBoolean flags and 3 for the view
        // model, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (AppBarLayout) bindings[2]
            , (Button) bindings[4]
            , (CircleImageView) bindings[5]
            , (RRecyclerView) bindings[1]
            , (Toolbar) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            );
        // Clears the binding tag from the recycler view once mapBindings has resolved it.
        this.recyclerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets only 0x80. Every mask tested in executeBindings includes 0x80, so the first pass
        // runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4, 5, 3 and 6 are the only variables this layout accepts; any other id returns
        // false.
        if (4 == variableId) {
            setUserInfo((ChestDetailPresenter) variable);
        }
        else if (5 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (3 == variableId) {
            setChestHistory((ChestHistoryBean) variable);
        }
        else if (6 == variableId) {
            setChestViewModel((ChestHistoryPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable ChestDetailPresenter UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners observing this binding that variable 4 changed. requestRebind then
        // schedules executeBindings instead of running it at once.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setChestHistory(@Nullable ChestHistoryBean ChestHistory) {
        this.mChestHistory = ChestHistory;
    }
    @Override
    public void setChestViewModel(@Nullable ChestHistoryPresenter ChestViewModel) {
        // Moves the observer from the previous view model to the new one, or drops it when null.
        // Property changes then reach onChangeChestViewModel through local field 3.
        updateRegistration(3, ChestViewModel);
        this.mChestViewModel = ChestViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFlagA((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFlagB((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeFlagC((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeChestViewModel((ChestHistoryPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableBoolean.set notifies with field id 0, so any change of this flag sets 0x1 and only
     * the loading branch reruns.
     */
    private boolean onChangeFlagA(ObservableBoolean FlagA, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Setting 0x8 reruns all three flag branches and the view model adapter branch, because masks
     * 0x89, 0x8a, 0x88 and 0x8c each contain 0x8.
     */
    private boolean onChangeChestViewModel(ChestHistoryPresenter ChestViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagB(ObservableBoolean FlagB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagC(ObservableBoolean FlagC, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once into a local, so every branch below uses the same value even if
        // a setter runs meanwhile.
        ChestDetailPresenter userInfo = mUserInfo;
        RecyclerView.Adapter adapter = mAdapter;
        ChestHistoryPresenter chestViewModel = mChestViewModel;
        // These defaults apply when the view model or a flag is null: false for each boolean and
        // null for the adapter.
        ObservableBoolean flagARefChestViewModelFlagA = null;
        boolean flagABoolean = false;
        ObservableBoolean flagCRefChestViewModelFlagC = null;
        boolean flagCBoolean = false;
        cn.bingoogolapple.androidcommon.adapter.BGABindingRecyclerViewAdapter chestViewModelAdapter = null;
        boolean flagBBoolean = false;
        ObservableBoolean flagBRefChestViewModelFlagB = null;

        // Example: after setUserInfo alone, dirtyFlags is 0x10. 0x10 & 0x90 is nonzero, so
        // setRecyclerPresenter runs. 0x10 & 0x8f is 0, so the view model is not read.
        long userInfoDirtyFlags = dirtyFlags & 0x90L;
        long adapterDirtyFlags = dirtyFlags & 0xa0L;

        // bits 0x1..0x8 belong to the view model and its observable flags, 0x80 means "everything"
        if ((dirtyFlags & 0x8fL) != 0) {


            if ((dirtyFlags & 0x89L) != 0) {

                    if (chestViewModel != null) {
                        // read chestViewModel.flagA
                        flagARefChestViewModelFlagA = chestViewModel.getLoadingState();
                    }
                    // Re-registers local field 0 to the flag the view model returns now, so a
                    // replaced ObservableBoolean is no longer observed. A null flag removes the
                    // registration.
                    updateRegistration(0, flagARefChestViewModelFlagA);


                    if (flagARefChestViewModelFlagA != null) {
                        // read chestViewModel.flagA.get()
                        flagABoolean = flagARefChestViewModelFlagA.get();
                    }
            }
            if ((dirtyFlags & 0x8aL) != 0) {

                    if (chestViewModel != null) {
                        // read chestViewModel.flagB
                        flagBRefChestViewModelFlagB = chestViewModel.getEmptyState();
                    }
                    updateRegistration(1, flagBRefChestViewModelFlagB);


                    if (flagBRefChestViewModelFlagB != null) {
                        // read chestViewModel.flagB.get()
                        flagBBoolean = flagBRefChestViewModelFlagB.get();
                    }
            }
            if ((dirtyFlags & 0x88L) != 0) {

                    if (chestViewModel != null) {
                        // read chestViewModel.adapter
                        chestViewModelAdapter = chestViewModel.getAdapter();
                    }

            }
            if ((dirtyFlags & 0x8cL) != 0) {

                    if (chestViewModel != null) {
                        // read chestViewModel.flagC
                        flagCRefChestViewModelFlagC = chestViewModel.getRefreshState();
                    }
                    updateRegistration(2, flagCRefChestViewModelFlagC);


                    if (flagCRefChestViewModelFlagC != null) {
                        // read chestViewModel.flagC.get()
                        flagCBoolean = flagCRefChestViewModelFlagC.get();
                    }
            }
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // Runs before the call at 645. On a full rebind both calls run, and the adapter
            // variable is passed to the recycler view last.
            com.solronor.ctmm.utils.BindingAdapters.setRecyclerAdapter(this.recyclerView, chestViewModelAdapter);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            // Passes the getRefreshState value, or false when the view model or the flag is null.
            com.solronor.ctmm.utils.BindingAdapters.setError(this.recyclerView, flagCBoolean);
        }
        if (adapterDirtyFlags != 0) {

            com.solronor.ctmm.utils.BindingAdapters.setRecyclerAdapter(this.recyclerView, adapter);
        }
        // Uses the same mask as the read block at 584, so flagABoolean was read in this pass
        // rather than left over.
        if ((dirtyFlags & 0x89L) != 0) {

            com.solronor.ctmm.utils.BindingAdapters.setRecyclerLoading(this.recyclerView, flagABoolean);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            com.solronor.ctmm.utils.BindingAdapters.setNoMore(this.recyclerView, flagBBoolean);
        }
        // Set by setUserInfo or a full rebind; a null user info is passed through as is.
        if (userInfoDirtyFlags != 0) {

            com.solronor.ctmm.utils.BindingAdapters.setRecyclerPresenter(this.recyclerView, userInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
