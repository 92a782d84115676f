/*
 * Wraps the inflated main layout and exposes four of its LinearLayouts as fields, with no
 * variables or expressions bound. Callers get an instance through bind or inflate, and each path
 * ends in the constructor. The constructor locates the views in one mapBindings pass keyed by the
 * id table filled in the static block. One long of dirty flags is guarded by the instance monitor:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.solronor.ctmm.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solronor.ctmm.R;

public class ActivityMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; filled once in the static
     * block before any constructor can run.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout linearBody;
    public final LinearLayout linearData;
    public final LinearLayout linearFoot;
    public final LinearLayout linearSetting;
    private final LinearLayout rootLayout;
    /**
     * Starts with all bits set, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 5 covers slot 0 for the root plus slots 1–4 from sViewsWithIds; e.g.
        // R.id.linear_data maps to 1, so arrobject[1] becomes linearData. A slot whose id is not
        // found in the hierarchy stays null.
        Object[] arrobject = ActivityMainBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.linearBody = (LinearLayout) arrobject[2];
        this.linearData = (LinearLayout) arrobject[1];
        this.linearFoot = (LinearLayout) arrobject[3];
        this.linearSetting = (LinearLayout) arrobject[4];
        this.rootLayout = (LinearLayout) arrobject[0];
        // Removing the layout marker tag means a later bind on this same view fails the tag check
        // and throws.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ActivityMainBinding bind(View view) {
        return ActivityMainBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's marker tag is accepted; a null or different tag
        // throws, with the tag found shown in the message.
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the new root is detached, then passes
        // through the tag check in bind.
        return ActivityMainBinding.bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ActivityMainBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    // No bound expressions; only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            if (flags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind so the scheduled pass finds pending work.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object fieldObject, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist; every id is reported as unhandled.
        return false;
    }

    static {
        sViewsWithIds.put(R.id.linear_data, 1);
        sViewsWithIds.put(R.id.linear_body, 2);
        sViewsWithIds.put(R.id.linear_foot, 3);
        sViewsWithIds.put(R.id.linear_setting, 4);
    }
}
