/*
 * Binds a user history screen whose RecyclerView is driven by a HistoryViewModel, a
 * HistoryPresenter and an adapter. Setters and observable callbacks set bits in mDirtyFlags under
 * the instance lock and request a rebind. executeBindings() takes and clears the bits, then, for
 * each mask that overlaps them, re-reads values from the list model and pushes them onto the
 * recycler through BindingAdapters. The three ObservableBoolean slots are re-registered each time
 * their getters are re-read, so a later change arrives through onFieldChange and recomputes only
 * the bindings that depend on it.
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
import com.solronor.ctmm.entity.model.HistoryBean;
import com.solronor.ctmm.presenter.HistoryPresenter;
import com.solronor.ctmm.presenter2.HistoryViewModel;
import com.solronor.ctmm.utils.BindingAdapters;
import com.google.android.material.appbar.AppBarLayout;
import com.lorrivan.recycleview.RRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoBinding2 extends AbstractHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit map: 1 loading flag, 2 refresh flag, 4 empty flag, 8 list model, 16 presenter, 32
     * adapter, 128 full rebind. It starts with every bit set, so hasPendingBindings() reports pending work until
     * the constructor narrows it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public UserInfoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0, the recycler at 1 and the mapped ids at 2 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private UserInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (AppBarLayout) bindings[2], (Button) bindings[4], (CircleImageView) bindings[5], (RRecyclerView) bindings[1], (Toolbar) bindings[3], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[9]);
        // Slot 1 has no entry in sViewsWithIds; mapBindings finds this recycler by its binding
        // tag, which is cleared here once it has been read.
        this.recyclerView.setTag((Object) null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        // The 128 bit it sets makes the first pass apply all six recycler bindings.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Sets only the 128 bit, which every mask in executeBindings() includes, so the next pass recomputes every
     * binding.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration(...) in executeBindings() and in setListModel: 0 loading, 1
        // refresh, 2 empty, 3 list model.
        switch (localFieldId) {
            case 0:
                return this.onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeRefreshFlag((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeEmptyFlag((ObservableBoolean) object, fieldId);
            case 3:
                return this.onChangeUserViewModel((HistoryViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLoadingFlag(ObservableBoolean localFieldId, int object) {
        // The int parameter is the field id. Only 0, the whole-object notification, marks bit 1,
        // and returning true asks the framework to schedule a rebind; any other id is ignored.
        if (object == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeRefreshFlag(ObservableBoolean localFieldId, int object) {
        // Same check as above, marking bit 2, which only the 138 mask reads, to re-fetch the slot
        // 1 observable and call setNoMore.
        if (object == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeEmptyFlag(ObservableBoolean localFieldId, int object) {
        // Bit 4 is covered only by the 140 mask, which leads to setError.
        if (object == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeUserViewModel(HistoryViewModel localFieldId, int object) {
        // Bit 8 is in every list-model mask (136, 137, 138, 140 and 143), so a whole-object change
        // of the model recomputes all four model-derived bindings.
        if (object == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 is the presenter, 5 the adapter, 3 the history and 6 the list model; other ids
        // return false. Values are cast, so a value of the wrong type throws ClassCastException.
        if (4 == variableId) {
            this.setPresenter((HistoryPresenter) variable);
        } else if (5 == variableId) {
            this.setAdapter((RecyclerView.Adapter) variable);
        } else if (3 == variableId) {
            this.setHistory((HistoryBean) variable);
        } else if (6 == variableId) {
            this.setListModel((HistoryViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable HistoryPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 16 is read only by the 144 mask in executeBindings(), so a new presenter reaches
            // setRecyclerPresenter and nothing else.
            this.mDirtyFlags |= 16L;
        }

        // Notifies observers of this binding that variable 4 changed, then schedules the pass that
        // consumes bit 16.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.adapter = Adapter;
        synchronized (this) {
            // Bit 32 feeds only the 160 mask, which drives the second setRecyclerAdapter.
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setListModel(@Nullable HistoryViewModel ListModel) {
        // Moves slot 3's listener to the new model, or simply drops it for null, so that model's
        // changes reach onChangeUserViewModel.
        this.updateRegistration(3, ListModel);
        this.listModel = ListModel;
        synchronized (this) {
            // Bit 8 is part of masks 136, 137, 138 and 140, so a new model refreshes the adapter,
            // loading, no-more and error bindings.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setHistory(@Nullable HistoryBean History) {
        // Sets no dirty bit, and executeBindings() never reads history, so this only stores the value.
        this.history = History;
    }

    @Override
    protected void executeBindings() {
        long presenterDirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a change that arrives during
            // the pass sets new bits for a later pass instead of being wiped.
            presenterDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        HistoryPresenter Presenter = this.presenter;
        RecyclerView.Adapter Adapter = this.adapter;
        HistoryViewModel ListModel = this.listModel;
        // 144 is 128 | 16 and 160 is 128 | 32, so the presenter and adapter bindings run on their
        // own bit or on a full rebind.
        long dirtyFlagsAndpresenter = dirtyFlagsAndpresenter = presenterDirtyFlags & 144L;
        long dirtyFlagsAndAdapter = presenterDirtyFlags & 160L;
        // These are the defaults used when the model or an observable is null: false for each flag
        // and a null adapter.
        boolean boolean2 = false;
        boolean boolean3 = false;
        ObservableBoolean ListModelLoadingFlagB = null;
        cn.bingoogolapple.androidcommon.adapter.BGABindingRecyclerViewAdapter ListModelAdapter = null;
        boolean boolean4 = false;
        ObservableBoolean ListModelRefreshFlagD = null;
        ObservableBoolean ListModelEmptyFlagD = null;
        // 143 is 128 | 8 | 4 | 2 | 1; all model reads are skipped unless the model, one of its
        // observables or a full rebind is dirty.
        if ((presenterDirtyFlags & 143L) != 0L) {
            if ((presenterDirtyFlags & 137L) != 0L) {
                if (ListModel != null) {
                    ListModelLoadingFlagB = ListModel.getLoadingState();
                } else {
                    ListModelLoadingFlagB = null;
                }

                // Registering slot 0 with whatever the getter returns now keeps the listener on
                // the current observable; null unregisters it.
                this.updateRegistration(0, ListModelLoadingFlagB);
                if (ListModelLoadingFlagB != null) {
                    boolean4 = ListModelLoadingFlagB.get();
                }
            }

            // 138 is 128 | 8 | 2. The getEmptyState observable is kept in slot 1, and its value
            // feeds setNoMore.
            boolean hasListModelRefreshFlagD = (presenterDirtyFlags & 138L) != 0L;
            if (hasListModelRefreshFlagD) {
                if (ListModel != null) {
                    ListModelRefreshFlagD = ListModel.getEmptyState();
                } else {
                    ListModelRefreshFlagD = null;
                }

                this.updateRegistration(1, ListModelRefreshFlagD);
                if (ListModelRefreshFlagD != null) {
                    boolean2 = ListModelRefreshFlagD.get();
                }
            }

            // 136 is 128 | 8. The adapter comes from a plain getter with no observable, so only a
            // model change or a full rebind refreshes it.
            hasListModelRefreshFlagD = (presenterDirtyFlags & 136L) != 0L;
            if (hasListModelRefreshFlagD) {
                if (ListModel != null) {
                    ListModelAdapter = ListModel.getHistoryAdapter();
                } else {
                    ListModelAdapter = null;
                }
            }

            // 140 is 128 | 8 | 4. The getRefreshState observable is kept in slot 2, and its value
            // feeds setError.
            hasListModelRefreshFlagD = (presenterDirtyFlags & 140L) != 0L;
            if (hasListModelRefreshFlagD) {
                if (ListModel != null) {
                    ListModelEmptyFlagD = ListModel.getRefreshState();
                } else {
                    ListModelEmptyFlagD = null;
                }

                this.updateRegistration(2, ListModelEmptyFlagD);
                if (ListModelEmptyFlagD != null) {
                    boolean3 = ListModelEmptyFlagD.get();
                }
            }
        }

        // Example: when slot 0's flag changes the pass sees 1, and only mask 137 overlaps it.
        // setRecyclerLoading is then the sole call, and the adapter, error, no-more and presenter
        // bindings are left alone.
        long dirtyFlags = presenterDirtyFlags & 136L;
        boolean hasListModelAdapter = dirtyFlags != 0L;
        if (hasListModelAdapter) {
            BindingAdapters.setRecyclerAdapter(this.recyclerView, ListModelAdapter);
        }

        dirtyFlags = presenterDirtyFlags & 140L;
        hasListModelAdapter = dirtyFlags != 0L;
        if (hasListModelAdapter) {
            BindingAdapters.setError(this.recyclerView, boolean3);
        }

        // When both 136 and 160 match, as after invalidateAll(), the adapter variable is applied
        // after the model's adapter, so it is the one set last.
        dirtyFlags = dirtyFlagsAndAdapter;
        hasListModelAdapter = dirtyFlagsAndAdapter != 0L;
        if (hasListModelAdapter) {
            BindingAdapters.setRecyclerAdapter(this.recyclerView, Adapter);
        }

        dirtyFlags = presenterDirtyFlags & 137L;
        hasListModelAdapter = dirtyFlags != 0L;
        if (hasListModelAdapter) {
            BindingAdapters.setRecyclerLoading(this.recyclerView, boolean4);
        }

        dirtyFlags = presenterDirtyFlags & 138L;
        hasListModelAdapter = dirtyFlags != 0L;
        if (hasListModelAdapter) {
            BindingAdapters.setNoMore(this.recyclerView, boolean2);
        }

        // After a full rebind with no presenter set, null is passed on unchanged.
        dirtyFlags = dirtyFlagsAndpresenter;
        hasListModelAdapter = dirtyFlagsAndpresenter != 0L;
        if (hasListModelAdapter) {
            BindingAdapters.setRecyclerPresenter(this.recyclerView, Presenter);
        }
    }

    static {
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
}
