/*
 * Gives typed access to the views of the activity_settings layout: an avatar image, nickname and
 * member-code texts, a copy icon, and nine RelativeLayout rows. The bind path checks the root's
 * layout tag and then calls the constructor. The constructor fills all fifteen view fields and the
 * root through one mapBindings walk keyed by the static id table. One dirty-flag value, guarded by
 * the object's monitor, records pending work: invalidateAll sets it, hasPendingBindings tests it
 * and executeBindings clears it. No variables or watched fields exist, so setVariable and
 * onFieldChange decline everything.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solronor.ctmm.R;

public class ActivitySettingsBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * The fifteen ids fill slots 1 to 15 in the order listed; slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final AppBarLayout appBarLayout;
    public final ImageView ivCopy;
    public final ImageView ivTouxiang;
    /**
     * Starts at -1 so a fresh binding reports pending work.
     */
    private long mDirtyFlags = -1;
    public final RelativeLayout relLogin;
    public final RelativeLayout relLogout;
    public final RelativeLayout relMatch;
    public final RelativeLayout relMyDevice;
    public final RelativeLayout relProduct;
    public final RelativeLayout relQrCode;
    public final RelativeLayout relScan;
    public final RelativeLayout relSearch;
    public final RelativeLayout relVersion;
    private final LinearLayout rootLayout;
    public final Toolbar toolbar;
    public final TextView tvMermberCode;
    public final TextView tvNickName;

    static {
        viewIdMap.put(R.id.AppBarLayout01, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.iv_touxiang, 3);
        viewIdMap.put(R.id.tvNickName, 4);
        viewIdMap.put(R.id.tvMermberCode, 5);
        viewIdMap.put(R.id.ivCopy, 6);
        viewIdMap.put(R.id.relMyDevice, 7);
        viewIdMap.put(R.id.relQrCode, 8);
        viewIdMap.put(R.id.relMatch, 9);
        viewIdMap.put(R.id.relProduct, 10);
        viewIdMap.put(R.id.relLogin, 11);
        viewIdMap.put(R.id.relScan, 12);
        viewIdMap.put(R.id.relSearch, 13);
        viewIdMap.put(R.id.relVersion, 14);
        viewIdMap.put(R.id.relLogout, 15);
    }

    public ActivitySettingsBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of watched fields, matching the onFieldChange below that always
        // returns false.
        super(bindingComponent, root, 0);
        // A size of 16 is the root at slot 0 plus fifteen mapped ids; a slot's cast fails with
        // ClassCastException if the layout uses another view class for that id.
        Object[] bindings = mapBindings(bindingComponent, root, 16, includes, viewIdMap);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.ivCopy = (ImageView) bindings[6];
        this.ivTouxiang = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the matched layout tag from the root view.
        this.rootLayout.setTag(null);
        this.relLogin = (RelativeLayout) bindings[11];
        this.relLogout = (RelativeLayout) bindings[15];
        this.relMatch = (RelativeLayout) bindings[9];
        this.relMyDevice = (RelativeLayout) bindings[7];
        this.relProduct = (RelativeLayout) bindings[10];
        this.relQrCode = (RelativeLayout) bindings[8];
        this.relScan = (RelativeLayout) bindings[12];
        this.relSearch = (RelativeLayout) bindings[13];
        this.relVersion = (RelativeLayout) bindings[14];
        this.toolbar = (Toolbar) bindings[2];
        this.tvMermberCode = (TextView) bindings[5];
        this.tvNickName = (TextView) bindings[4];
        // Stores this binding on the root so it can be retrieved from that view.
        setRootTag(root);
        // Raises the dirty flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            // Nonzero means pending; the flag is never negative except at its starting value of
            // -1.
            if (this.mDirtyFlags != 0) {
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
            // 1 is nonzero, so hasPendingBindings reports true until executeBindings runs.
            this.mDirtyFlags = 1;
        }
        // Asks for a binding pass on a later occasion; it is called outside the lock.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is refused.
        return false;
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySettingsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_settings, root, attachToRoot, bindingComponent);
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, and then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_settings, null, false), bindingComponent);
    }

    public static ActivitySettingsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing tag compares false here, so a view without one ends in the RuntimeException
        // below, whose message shows "null".
        if ("layout/activity_settings_0".equals(view.getTag())) {
            return new ActivitySettingsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and zeroing the flag under the lock means an invalidateAll that races with
            // this pass is seen either now or on the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
