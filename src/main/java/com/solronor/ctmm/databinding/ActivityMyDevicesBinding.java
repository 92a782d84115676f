/*
 * Connects the my-devices layout to a DeviceViewModel, a presenter and a layout manager, and
 * pushes their values into the RRecyclerView through BindingAdapters. Setters and observable
 * callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the object lock and re-applies only the attributes whose bits are set.
 * During each pass it registers the view model's loading, noMore and isError ObservableBooleans,
 * so a later flip of any of them returns through onFieldChange and marks its own bit. Instances
 * come from bind or inflate, which check the root's layout tag first.
 */
package com.solronor.ctmm.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.DeviceBean;
import com.solronor.ctmm.presenter.BluetoothItemEventHandler;
import com.solronor.ctmm.presenter.viewmodel.DeviceViewModel;
import com.solronor.ctmm.utils.BindingAdapters;
import com.lorrivan.recycleview.RRecyclerView;

public class ActivityMyDevicesBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to slots of the array that mapBindings returns: the app bar goes to slot 2 and
     * the toolbar to slot 3. Slot 0, the root, and slot 1, the list, are located by their binding
     * tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final AppBarLayout appBarLayout;

    private RecyclerView.LayoutManager layoutManager;

    // Bit flags marking which bindings must be re-evaluated on the next pass.
    private long mDirtyFlags = -1L;

    private BluetoothItemEventHandler presenter;

    public final RRecyclerView recyclerView;

    private final LinearLayout linearLayout;
    private DeviceBean model;

    public final Toolbar toolbar;

    private DeviceViewModel viewModel;

    static {
        sViewsWithIds.put(R.id.AppBarLayout01, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public ActivityMyDevicesBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of local observable slots that updateRegistration and onFieldChange
        // use: 0 loading, 1 noMore, 2 isError, 3 the view model itself.
        super(bindingComponent, root, 4);

        // Walks the inflated tree once and fills four slots: 0 is the root LinearLayout, 1 the
        // RRecyclerView, and 2 and 3 the views listed in sViewsWithIds.
        Object[] objs = mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);

        this.appBarLayout = (AppBarLayout) objs[2];

        this.recyclerView = (RRecyclerView) objs[1];
        // The binding tag was needed only to locate this view during mapBindings, so it is cleared
        // here.
        this.recyclerView.setTag(null);

        this.linearLayout = (LinearLayout) objs[0];
        this.linearLayout.setTag(null);

        this.toolbar = (Toolbar) objs[3];

        // Stores this binding on the root, so the library can return it for that view later.
        this.setRootTag(root);

        // Replaces the initial -1 with bit 0x80, which every mask in executeBindings includes, and
        // schedules the first pass.
        invalidateAll();
    }

    public static ActivityMyDevicesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyDevicesBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_my_devices carries this tag. Any other view,
        // including one with a null tag, ends in the RuntimeException below.
        if ("layout/activity_my_devices_0".equals(view.getTag()))
            return new ActivityMyDevicesBinding(bindingComponent, view);

        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ActivityMyDevicesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyDevicesBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the detached root through
        // bind's tag check.
        return bind(inflater.inflate(R.layout.activity_my_devices, null, false), bindingComponent);
    }

    public static ActivityMyDevicesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyDevicesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMyDevicesBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_devices, root, attachToRoot, bindingComponent);
    }

    /**
     * Field id 0 is the id for a change of the whole object, so only that id sets bit 8. Bit 8 is
     * in every view-model mask, so it re-reads all three flags and the adapter. Any other field id
     * returns false and causes no rebind.
     */
    private boolean onChangeViewModel(DeviceViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 leads only to isError being re-read and setError being re-applied.
     */
    private boolean onChangeViewModelIsError(ObservableBoolean ViewModelIsError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Example: loading.set(true) arrives as onFieldChange(0, obs, 0) and sets bit 1. On the next
     * pass only masks 0x8f and 0x89 match, so setLoading runs and the adapter is left alone.
     */
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 2 leads only to noMore being re-read and setNoMore being re-applied.
     */
    private boolean onChangeViewModelNoMore(ObservableBoolean ViewModelNoMore, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The bits are 1 loading, 2 noMore, 4 isError, 8 view model, 0x10 presenter, 0x20 layout
     * manager and 0x80 full invalidation. Every mask below includes 0x80.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // These defaults apply when the view model is null: every flag is false and there is no
        // adapter.
        boolean ViewModelLoading = false;
        BluetoothItemEventHandler presenter = this.presenter;
        boolean ViewModelNoMore = false;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        boolean ViewModelIsError = false;
        cn.bingoogolapple.androidcommon.adapter.d<DeviceBean, ItemListDeviceBinding> ViewModelDataItemsObservableList = null;
        DeviceViewModel ViewModel = this.viewModel;

        // 0x8f covers any view-model bit. A change to only the presenter or only the layout
        // manager skips this block.
        if ((dirtyFlags & 0x8fL) != 0) {


            if ((dirtyFlags & 0x89L) != 0) {

                ObservableBoolean ViewModelLoading1 = null;
                if (ViewModel != null) {
                    ViewModelLoading1 = ViewModel.getLoading();
                }
                // Re-registers slot 0 on the current ObservableBoolean. Passing null drops the
                // listener on the previous one, so a replaced view model stops reporting into this
                // binding.
                updateRegistration(0, ViewModelLoading1);

                if (ViewModelLoading1 != null) {
                    ViewModelLoading = ViewModelLoading1.get();
                }
            }
            if ((dirtyFlags & 0x88L) != 0) {

                if (ViewModel != null) {
                    // The adapter is not observed. A new adapter reaches the list only after a
                    // view-model change notice, setViewModel or invalidateAll.
                    ViewModelDataItemsObservableList = ViewModel.getAdapter();
                }
            }
            if ((dirtyFlags & 0x8aL) != 0) {

                ObservableBoolean ViewModelNoMore1 = null;
                if (ViewModel != null) {
                    ViewModelNoMore1 = ViewModel.getNoMore();
                }
                updateRegistration(1, ViewModelNoMore1);

                if (ViewModelNoMore1 != null) {
                    ViewModelNoMore = ViewModelNoMore1.get();
                }
            }
            if ((dirtyFlags & 0x8cL) != 0) {

                ObservableBoolean ViewModelIsError1 = null;
                if (ViewModel != null) {
                    ViewModelIsError1 = ViewModel.getIsError();
                }
                updateRegistration(2, ViewModelIsError1);

                if (ViewModelIsError1 != null) {
                    ViewModelIsError = ViewModelIsError1.get();
                }
            }
        }

        // Each BindingAdapters call runs only when its own mask matches, so attributes that did
        // not change are not re-applied.
        if ((dirtyFlags & 0x88L) != 0) {

            BindingAdapters.setAdapter(this.recyclerView, ViewModelDataItemsObservableList);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            BindingAdapters.setError(this.recyclerView, ViewModelIsError);
        }
        // 0xa0 means a layout-manager change or a full invalidation. This value comes from the
        // setter, never from the view model.
        if ((dirtyFlags & 0xa0L) != 0) {

            BindingAdapters.setLayoutManager(this.recyclerView, layoutManager);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            BindingAdapters.setLoading(this.recyclerView, ViewModelLoading);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            BindingAdapters.setNoMore(this.recyclerView, ViewModelNoMore);
        }
        // 0x90 means a presenter change or a full invalidation.
        if ((dirtyFlags & 0x90L) != 0) {

            BindingAdapters.setPresenter(this.recyclerView, presenter);
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    public DeviceBean getModel() {
        return this.model;
    }

    public BluetoothItemEventHandler getPresenter() {
        return this.presenter;
    }

    public DeviceViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Returns true while any bit waits for a pass, which includes the initial -1 until the first
     * pass runs.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 128 is bit 0x80, so the next pass reads and applies everything.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * Routes a change from a registered observable by its local slot. A true result tells the base
     * class that a rebind is needed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelNoMore((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelIsError((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((DeviceViewModel) object, fieldId);

        }
        return false;
    }

    /**
     * This is variable id 2 in setVariable. It sets bit 0x20 and notifies property 2 before
     * requesting a rebind.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setModel(DeviceBean model) {
        this.model = model;
    }

    /**
     * This is variable id 4. It sets bit 0x10, so only setPresenter runs on the next pass.
     */
    public void setPresenter(BluetoothItemEventHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Returns false for any id outside 2, 3, 4 and 6, which tells the caller that this layout has
     * no such variable.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 2:
                setLayoutManager((RecyclerView.LayoutManager) variable);
                return true;
            case 3:
                setModel((DeviceBean) variable);
                return true;
            case 4:
                setPresenter((BluetoothItemEventHandler) variable);
                return true;
            case 6:
                setViewModel((DeviceViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(DeviceViewModel viewModel) {
        // Registers the new view model in slot 3 before storing it. The previous object in that
        // slot is unregistered, and a null argument leaves the slot empty.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
}
