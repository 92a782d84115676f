/*
 * Connects the device search screen's layout to typed fields and keeps a presenter and a view
 * model set by the host. mapBindings fills a 10-slot array from the static id table. The
 * constructor casts slot 0 to the root LinearLayout and slots 1 to 9 to the toolbar, GIF view,
 * search views and list. One observable slot, index 0, is routed by onFieldChange to
 * onChangeViewModel, which raises bit 0x1 of dirtyFlags. hasPendingBindings reports whether any
 * bit is set, and executeBindings clears all of them under the same lock.
 */
package com.solronor.ctmm.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.DevicePresenter;
import com.solronor.ctmm.presenter.viewmodel.DeviceViewModel2;

import pl.droidsonroids.gif.GifImageView;

public class ActivityDeviceBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Nine ids map to slots 1 to 9. Together with slot 0 for the root, that matches the count of
     * 10 given to mapBindings, and both must change together.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.gifImageView, 3);
        sViewsWithIds.put(R.id.tvTips, 4);
        sViewsWithIds.put(R.id.relSearch, 5);
        sViewsWithIds.put(R.id.linearDevice, 6);
        sViewsWithIds.put(R.id.searchTitle, 7);
        sViewsWithIds.put(R.id.tvSearch, 8);
        sViewsWithIds.put(R.id.listView, 9);
    }

    public final AppBarLayout appBar;
    public final GifImageView gifImageView;
    public final LinearLayout linearDevice;
    public final ListView listView;
    private final LinearLayout rootLayout;
    public final RelativeLayout relSearch;
    public final TextView searchTitle;
    public final Toolbar toolbar;
    public final TextView tvSearch;
    public final TextView tvTips;
    private DevicePresenter presenter;
    private DeviceViewModel2 viewModel;
    // getters
    public DevicePresenter getPresenter() {
        return presenter;
    }
    
    public DeviceViewModel2 getViewModel() {
        return viewModel;
    }
    // setters
    public void setPresenter(DevicePresenter val) {
        this.presenter = val;
    }
    public void setViewModel(DeviceViewModel2 val) {
        this.viewModel = val;
    }

    /**
     * Only -1, 0x4, 0x1 and 0 appear in this class. -1 lasts until the constructor's
     * invalidateAll, 0x4 marks a full rebind, 0x1 marks a view model change, and 0 means nothing
     * is pending.
     */
    private long dirtyFlags = -1;

    public ActivityDeviceBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 1 reserves observable slot 0, which onFieldChange casts to
        // DeviceViewModel2.
        super(bindingComponent, root,1);

        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[1];
        this.gifImageView = (GifImageView) bindings[3];
        this.linearDevice = (LinearLayout) bindings[6];
        this.listView = (ListView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root that bind verified, so the same view cannot pass
        // bind's tag check again.
        this.rootLayout.setTag(null);
        this.relSearch = (RelativeLayout) bindings[5];
        this.searchTitle = (TextView) bindings[7];
        this.toolbar = (Toolbar) bindings[2];
        this.tvSearch = (TextView) bindings[8];
        this.tvTips = (TextView) bindings[4];

        setRootTag(root);
        // Runs after every final field is assigned, so the rebind it requests sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only ids 4 and 6 and returns false for any other id. A mismatched object type
        // for an accepted id throws ClassCastException.
        switch (variableId) {
        case 4 :
            setPresenter((DevicePresenter) variable);
            return true;
        case 6 :
            setViewModel((DeviceViewModel2) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to 0x4 outright. For example, flags of 0x1 become 0x4, and
                // hasPendingBindings returns true until executeBindings zeroes them.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private boolean onChangeViewModel(DeviceViewModel2 ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 raises bit 0x1 and returns true. For example, flags of 0x4 become 0x5;
            // any other field id returns false and changes nothing.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0 exists, matching the count of 1 passed to the super constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DeviceViewModel2) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The read and the reset happen under one lock, so a concurrent change either lands
            // before and is cleared or lands after and remains pending.
            long flags = dirtyFlags;
            dirtyFlags = 0L;
        }
    }

    public static ActivityDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    public static ActivityDeviceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the view through bind so a view lacking this
        // layout's root tag is rejected.
        return bind(inflater.inflate(R.layout.activity_device, null, false), bindingComponent);
    }


    public static ActivityDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static ActivityDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the binding for activity_device itself. The cast throws
        // ClassCastException if a different binding class is returned.
        return (ActivityDeviceBinding)DataBindingUtil.inflate(inflater, R.layout.activity_device, root, attachToRoot, bindingComponent);
    }

    public static ActivityDeviceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    public static ActivityDeviceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Comparing from the constant side sends a null tag to the RuntimeException, which names
        // the tag that was found.
        if (!"layout/activity_device_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDeviceBinding(bindingComponent, view);
    }
}
