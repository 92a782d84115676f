/*
 * Connects the phone-binding layout to typed view fields and holds two variables. A static table
 * maps view ids to slots in the array that the data binding library's mapBindings fills. The
 * constructor casts each slot into a public final field, with slot 0 holding the root
 * LinearLayout. Callers enter through the static inflate or bind methods, and bind rejects any
 * view whose tag is not this layout's tag. The dirtyFlags word, always read and written while
 * synchronized on the binding, tells hasPendingBindings whether executeBindings still has to run.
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
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.e;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.ItemEventHandler;
import com.solronor.ctmm.widget.ClearEditText;

public class ActivityBindPhoneBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Keys are view ids and values are array slots: the nine entries fill slots 1 to 9 of the 10
     * slots the constructor asks for, which leaves slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.loginName, 3);
        sViewsWithIds.put(R.id.btnSendCode, 4);
        sViewsWithIds.put(R.id.linearPwd, 5);
        sViewsWithIds.put(R.id.verCode, 6);
        sViewsWithIds.put(R.id.loginPwd, 7);
        sViewsWithIds.put(R.id.cbVisiblePwd, 8);
        sViewsWithIds.put(R.id.btnSumbit, 9);
    }

    public final AppBarLayout appBar;
    public final Button btnSendCode;
    public final Button btnSubmit;
    public final CheckBox cbVisiblePwd;
    public final LinearLayout linearPwd;
    public final ClearEditText loginName;
    public final ClearEditText loginPwd;
    public final Toolbar toolbar;
    public final ClearEditText verCode;
    private final LinearLayout rootLayout;
    private ItemEventHandler itemEventHandler;
    private e viewHolder;
    // getters
    public ItemEventHandler getItemEventHandler() {
        return itemEventHandler;
    }
    
    public e getViewHolder() {
        return viewHolder;
    }
    // setters
    public void setItemEventHandler(ItemEventHandler val) {
        this.itemEventHandler = val;
    }
    public void setViewHolder(e val) {
        this.viewHolder = val;
    }

    /**
     * Starts at -1 (all bits set). The constructor's invalidateAll replaces it with 0x4, and
     * executeBindings sets it back to 0, which is the point where hasPendingBindings turns false.
     */
    private long dirtyFlags = -1;

    public ActivityBindPhoneBinding(DataBindingComponent bindingComponent, View root) {
        // A local field count of 0 means no observable objects are tracked, so onFieldChange never
        // has a slot to route and returns false.
        super(bindingComponent, root,0);

        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[1];
        this.btnSendCode = (Button) bindings[4];
        this.btnSubmit = (Button) bindings[9];
        this.cbVisiblePwd = (CheckBox) bindings[8];
        this.linearPwd = (LinearLayout) bindings[5];
        this.loginName = (ClearEditText) bindings[3];
        this.loginPwd = (ClearEditText) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so a second bind on this same root fails the
        // tag check.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.verCode = (ClearEditText) bindings[6];

        setRootTag(root);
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
        // Only variable ids 1 and 5 are accepted. Any other id returns false, which tells the
        // caller the variable is not part of this layout; a wrong object type for an accepted id
        // throws ClassCastException.
        switch (variableId) {
        case 1 :
            setItemEventHandler((ItemEventHandler) variable);
            return true;
        case 5 :
            setViewHolder((e) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long flags = dirtyFlags;
            dirtyFlags = 0L;
        }
    }

    public static ActivityBindPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    public static ActivityBindPhoneBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.activity_bind_phone, null, false), bindingComponent);
    }


    public static ActivityBindPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static ActivityBindPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBindPhoneBinding)DataBindingUtil.inflate(inflater, R.layout.activity_bind_phone, root, attachToRoot, bindingComponent);
    }

    public static ActivityBindPhoneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    public static ActivityBindPhoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the constant means a null tag reaches the RuntimeException, which
        // reports the tag actually found, instead of causing a NullPointerException.
        if (!"layout/activity_bind_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindPhoneBinding(bindingComponent, view);
    }
}
