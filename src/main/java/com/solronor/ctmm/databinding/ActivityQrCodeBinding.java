/*
 * Gives typed access to the views of the activity_qr_code layout. The bind path checks the root's
 * layout tag and then calls the constructor. The constructor walks the view tree once through
 * mapBindings, using the static id table, and keeps each view in a public final field. One
 * dirty-flag value, guarded by the object's monitor, records whether a binding pass is pending:
 * invalidateAll raises it and executeBindings clears it. The binding declares no variables and
 * watches no fields, so setVariable and onFieldChange refuse every request.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solronor.ctmm.R;

public class ActivityQrCodeBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps each layout view id to its slot in the array that mapBindings returns; slot 0 belongs
     * to the root, so the five ids fill slots 1 to 5.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final AppBarLayout appBarLayout;
    public final TextView mermberCode;
    public final ImageView qrCode;
    /**
     * Starts at -1, with every bit set, so a new binding reports pending work until the first
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final Toolbar toolbar;
    public final TextView tvTitle;

    static {
        viewIdMap.put(R.id.AppBarLayout01, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.tv_title, 3);
        viewIdMap.put(R.id.mermberCode, 4);
        viewIdMap.put(R.id.qrCode, 5);
    }

    public ActivityQrCodeBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // An array size of 6 covers the root at slot 0 plus the five mapped ids; each cast below
        // must match the view class in the layout, or construction fails with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewIdMap);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag from the root once it has been matched, so the tag string does not
        // stay on the view.
        this.rootLayout.setTag(null);
        this.mermberCode = (TextView) bindings[4];
        this.qrCode = (ImageView) bindings[5];
        this.toolbar = (Toolbar) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        // Records this binding on the root view so the binding can later be found from the view
        // alone.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            // Any nonzero value counts as pending, including the starting -1.
            if (this.dirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
        }
        return pending;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value would do; 1 makes hasPendingBindings report true until
            // executeBindings runs.
            this.dirtyFlags = 1;
        }
        // Called outside the lock; it schedules executeBindings for a later pass rather than
        // running it here.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static ActivityQrCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQrCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityQrCodeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_qr_code, root, attachToRoot, bindingComponent);
    }

    public static ActivityQrCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQrCodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the root
        // tag is still checked.
        return bind(inflater.inflate(R.layout.activity_qr_code, null, false), bindingComponent);
    }

    public static ActivityQrCodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQrCodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is on the left, so a view with no tag gives false instead of throwing; a
        // view inflated from another layout fails here, and the message shows its actual tag.
        if ("layout/activity_qr_code_0".equals(view.getTag())) {
            return new ActivityQrCodeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and resets the flag under the same lock as invalidateAll; an invalidate that
            // comes after the reset sets the flag again and stays pending.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
