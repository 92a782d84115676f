/*
 * Wires a device list screen's recycler view to presenter state. Setters and observable callbacks
 * each set a bit in dirtyFlags and request a rebind. executeBindings then takes the bits and works
 * group by group: it re-reads the list presenter's loading, empty and refresh flags and its
 * adapter, re-registers the observables it reads, and pushes the values into the recycler view
 * through static BindingAdapters methods. There are four observable slots: 0 to 2 hold the three
 * ObservableBoolean values read from listViewModel, and 3 holds listViewModel itself.
 * onFieldChange maps each slot to its dirty bit.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import com.solronor.ctmm.entity.model.DeviceBean;
import com.solronor.ctmm.presenter.DevicePresenter;
import com.google.android.material.appbar.AppBarLayout;
import com.lorrivan.recycleview.RRecyclerView;

public class DeviceListBindingImpl extends DeviceListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only three ids are listed. The root at index 0 and the recycler view at index 1 have no
        // entry and are found through the layout's binding tags, which the constructor clears
        // afterwards.
        sViewsWithIds.put(R.id.AppBarLayout01, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tvTip, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // 0x1/0x2/0x4: loading, no-more and error observables, 0x8: listViewModel,
    // 0x10: viewModel, 0x20: adapter, 0x80: rebind everything
    private long dirtyFlags;

    public DeviceListBindingImpl(@Nullable DataBindingComponent bindingComponent
            , @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DeviceListBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The 4 observable slots match the cases of onFieldChange. bindings[1] is the recycler
        // view that every BindingAdapters call acts on.
        super(bindingComponent, root, 4
            , (AppBarLayout) bindings[2]
            , (RRecyclerView) bindings[1]
            , (Toolbar) bindings[3]
            , (TextView) bindings[4]
            );
        this.dirtyFlags = -1L;
        recyclerView.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough for a full pass because every mask tested in
                // executeBindings includes it.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged: 4 for viewModel, 5
        // for adapter and 6 for listViewModel. Id 3 goes to setDevice, and any unknown id returns
        // false.
        if (4 == variableId) {
            setViewModel((DevicePresenter) variable);
        }
        else if (5 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (3 == variableId) {
            setDevice((DeviceBean) variable);
        }
        else if (6 == variableId) {
            setListViewModel((com.solronor.ctmm.presenter2.DevicePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DevicePresenter viewModel) {
        // Bit 0x10 makes the next pass call setRecyclerPresenter. notifyPropertyChanged(4) tells
        // listeners on this binding that viewModel changed before the rebind is scheduled.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setListViewModel(@Nullable com.solronor.ctmm.presenter2.DevicePresenter listViewModel) {
        // Re-registering slot 3 stops observing the previous presenter and starts observing the
        // new one, so its later changes reach onChangeListViewModel. A null value just removes the
        // registration.
        updateRegistration(3, listViewModel);
        this.listViewModel = listViewModel;
        synchronized(this) {
            // Bit 0x8 is inside every listViewModel mask (0x89, 0x88, 0x8a and 0x8c), so a new
            // presenter refreshes loading, adapter, no-more and error state together.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        // Bit 0x20 selects only the second setRecyclerAdapter call, the one that uses this adapter
        // variable.
        this.adapter = adapter;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setDevice(@Nullable DeviceBean device) {
        this.device = device;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObservableFirst((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeObservableSecond((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeObservableThird((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeListViewModel((com.solronor.ctmm.presenter2.DevicePresenter) object, fieldId);
        }
        return false;
    }
    /**
     * For slot 0, the whole-object change id 0 sets bit 0x1, which selects the loading block. The
     * next two methods do the same for slots 1 and 2, with bits 0x2 and 0x4.
     */
    private boolean onChangeObservableFirst(ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableSecond(ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableThird(ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change on the list presenter sets 0x8 and so reruns every block that reads
     * from it.
     */
    private boolean onChangeListViewModel(com.solronor.ctmm.presenter2.DevicePresenter ListViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so bits set during this pass schedule
            // another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean observableFirstGet = false;
        // Fields are copied to locals so that every block in this pass works on the same
        // references, even if a setter runs meanwhile.
        DevicePresenter viewModel = this.viewModel;
        RecyclerView.Adapter adapter = this.adapter;
        boolean observableThirdGet = false;
        com.solronor.ctmm.presenter2.DevicePresenter listViewModel = this.listViewModel;
        cn.bingoogolapple.androidcommon.adapter.BGABindingRecyclerViewAdapter listViewModelAdapter = null;
        boolean observableSecondGet = false;

        // 0x8f is the union of 0x80, 0x8 and the three observable bits. The whole reading section
        // is therefore skipped when only viewModel (0x10) or adapter (0x20) changed.
        if ((dirtyFlags & 0x8fL) != 0) {
                // Example: when only the loading observable fires, dirtyFlags is 0x1. Since 0x1 &
                // 0x89 is nonzero, this block re-reads getLoadingState, while 0x1 & 0x8a and 0x1 &
                // 0x8c are zero, so those blocks are skipped.
                if ((dirtyFlags & 0x89L) != 0) {
                        ObservableBoolean observableFirst = null;
                        if (listViewModel != null) {
                            observableFirst = listViewModel.getLoadingState();
                        }
                        // Registering even a null value keeps slot 0 pointed at whatever the
                        // current presenter returns, so a replaced observable stops reporting to
                        // this binding. With a null presenter the value stays false.
                        updateRegistration(0, observableFirst);
                        if (observableFirst != null) {
                            observableFirstGet = observableFirst.get();
                        }
                }
                // With a null listViewModel the adapter stays null, and that null is still passed
                // to setRecyclerAdapter below.
                if (((dirtyFlags & 0x88L) != 0) && (listViewModel != null)) {
                        listViewModelAdapter = listViewModel.getAdapter();
                }
                if ((dirtyFlags & 0x8aL) != 0) {
                        ObservableBoolean observableSecond = null;
                        if (listViewModel != null) {
                            observableSecond = listViewModel.getEmptyState();
                        }
                        updateRegistration(1, observableSecond);
                        if (observableSecond != null) {
                            observableSecondGet = observableSecond.get();
                        }
                }
                if ((dirtyFlags & 0x8cL) != 0) {
                        ObservableBoolean observableThird = null;
                        if (listViewModel != null) {
                            observableThird = listViewModel.getRefreshState();
                        }
                        updateRegistration(2, observableThird);
                        if (observableThird != null) {
                            observableThirdGet = observableThird.get();
                        }
                }
        }
        // On a full rebind, both this call and the later one with the adapter variable run, and
        // the later call comes last.
        if ((dirtyFlags & 0x88L) != 0) {
            com.solronor.ctmm.utils.BindingAdapters.setRecyclerAdapter(this.recyclerView, listViewModelAdapter);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            com.solronor.ctmm.utils.BindingAdapters.setError(this.recyclerView, observableThirdGet);
        }
        // Only an adapter change (0x20) or a full rebind reaches this second setRecyclerAdapter.
        if ((dirtyFlags & 0xa0L) != 0) {
            com.solronor.ctmm.utils.BindingAdapters.setRecyclerAdapter(this.recyclerView, adapter);
        }
        // Each apply step uses the same mask as its reading block, so a value is pushed only in a
        // pass that also re-read it.
        if ((dirtyFlags & 0x89L) != 0) {
            com.solronor.ctmm.utils.BindingAdapters.setRecyclerLoading(this.recyclerView, observableFirstGet);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            com.solronor.ctmm.utils.BindingAdapters.setNoMore(this.recyclerView, observableSecondGet);
        }
        // 0x90 covers a new viewModel or a full rebind. This value comes straight from the field
        // copy, not from an observable.
        if ((dirtyFlags & 0x90L) != 0) {
            com.solronor.ctmm.utils.BindingAdapters.setRecyclerPresenter(this.recyclerView, viewModel);
        }
    }
}
