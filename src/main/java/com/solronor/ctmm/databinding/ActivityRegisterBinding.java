/*
 * Gives typed access to the views of the activity_register layout. It also holds two variables, an
 * ItemEventHandler and a viewHolder, which callers supply through the typed setters or by numeric
 * id through setVariable. The constructor fills the twelve view fields and the root in a single
 * mapBindings walk driven by the static id table. The factories either inflate the layout or wrap
 * an existing view, and bind refuses any view whose tag does not name this layout. A dirty-flag
 * value under the object's monitor tracks pending work: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it. The two variables are only stored, and executeBindings
 * does not read them.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.e;
import com.solronor.ctmm.R;
import com.solronor.ctmm.handler.ItemEventHandler;
import com.solronor.ctmm.widget.ClearEditText;

public class ActivityRegisterBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * The twelve ids fill slots 1 to 12 of the bindings array; slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final AppBarLayout appBarLayout;
    public final Button btnBindWx;
    public final Button btnSendCode;
    public final Button btnSubmit;
    public final CheckBox cbBindWx;
    public final CheckBox cbVisiblePwd;
    /**
     * Set by setItemEventHandler or by setVariable with id 1; null until then.
     */
    private ItemEventHandler itemEventHandler;
    public final EditText loginName;
    public final ClearEditText loginPwd;
    /**
     * Starts at -1 so the new binding reports pending work before its first pass.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final Toolbar toolbar;
    public final TextView tvLogin;
    public final ClearEditText userName;
    public final ClearEditText verCode;
    /**
     * Set by setViewHolder or by setVariable with id 5; null until then.
     */
    private e viewHolder;

    static {
        viewIdMap.put(R.id.AppBarLayout01, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.loginName, 3);
        viewIdMap.put(R.id.btnSendCode, 4);
        viewIdMap.put(R.id.verCode, 5);
        viewIdMap.put(R.id.loginPwd, 6);
        viewIdMap.put(R.id.cbVisiblePwd, 7);
        viewIdMap.put(R.id.userName, 8);
        viewIdMap.put(R.id.cbBindWx, 9);
        viewIdMap.put(R.id.btnBindWx, 10);
        viewIdMap.put(R.id.btnSubmit, 11);
        viewIdMap.put(R.id.tvLogin, 12);
    }

    public ActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are watched, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // A size of 13 is the root at slot 0 plus twelve mapped ids; a cast below fails with
        // ClassCastException if the layout declares a different view class for that id.
        Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewIdMap);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.btnBindWx = (Button) bindings[10];
        this.btnSendCode = (Button) bindings[4];
        this.btnSubmit = (Button) bindings[11];
        this.cbBindWx = (CheckBox) bindings[9];
        this.cbVisiblePwd = (CheckBox) bindings[7];
        this.loginName = (EditText) bindings[3];
        this.loginPwd = (ClearEditText) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag from the root after the tag check has matched it.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.tvLogin = (TextView) bindings[12];
        this.userName = (ClearEditText) bindings[8];
        this.verCode = (ClearEditText) bindings[5];
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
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
            // 4 is nonzero, so hasPendingBindings reports true until executeBindings clears it.
            this.mDirtyFlags = 4;
        }
        // Schedules executeBindings for a later pass; the flag is set first so that this pass sees
        // it.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for ids 1 and 5. Any other id returns false, which tells the caller
        // this layout has no such variable; for example, setVariable(3, x) is refused here
        // although ItemListBluetoothBinding accepts id 3.
        switch (variableId) {
            case 1:
                // The cast throws ClassCastException if the value has another type; null passes
                // the cast and clears the handler.
                setItemEventHandler((ItemEventHandler) variable);
                return true;
            case 5:
                setViewHolder((e) variable);
                return true;
            default:
                return false;
        }
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRegisterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then lets bind check the root tag.
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }

    public static ActivityRegisterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag fails this check without a NullPointerException, and the exception
        // message then shows "null".
        if ("layout/activity_register_0".equals(view.getTag())) {
            return new ActivityRegisterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public e getViewHolder() {
        return this.viewHolder;
    }

    public void setViewHolder(e viewHolder) {
        // Only stores the value; no flag is set and no rebind is requested, so this call does not
        // refresh any views.
        this.viewHolder = viewHolder;
    }

    public ItemEventHandler getItemEventHandler() {
        return this.itemEventHandler;
    }

    public void setItemEventHandler(ItemEventHandler itemEventHandler) {
        this.itemEventHandler = itemEventHandler;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Taking the flag and zeroing it under the lock keeps a concurrent invalidateAll from
            // being lost; if that call comes afterward, the flag becomes nonzero again.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
