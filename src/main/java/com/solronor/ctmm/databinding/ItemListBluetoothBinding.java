/*
 * Gives typed access to the views of one item_list_bluetooth row: a device-name text and an
 * address text inside a RelativeLayout root. Besides the views it holds three variables: a
 * DeviceBean model, a BluetoothItemEventHandler and a viewHolder. Callers set them through the
 * typed setters or by numeric id through setVariable. The static bind path checks the root's
 * layout tag and then calls the constructor, which fills the view fields through one mapBindings
 * walk. A dirty-flag value under the object's monitor tracks pending passes, and executeBindings
 * clears it without reading the three variables.
 */
package com.solronor.ctmm.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.e;
import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.DeviceBean;
import com.solronor.ctmm.handler.BluetoothItemEventHandler;

public class ItemListBluetoothBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * The two text views take slots 1 and 2; slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Set by setItemEventHandler or by setVariable with id 1; null until set.
     */
    private BluetoothItemEventHandler itemEventHandler;
    /**
     * Starts at -1 so the row binding reports pending work before its first pass.
     */
    private long mDirtyFlags = -1;
    /**
     * Set by setModel or by setVariable with id 3; null until set.
     */
    private DeviceBean model;
    private final RelativeLayout rootLayout;
    public final TextView tvAddress;
    public final TextView tvDeviceName;
    /**
     * Set by setViewHolder or by setVariable with id 5; null until set.
     */
    private e viewHolder;

    static {
        viewIdMap.put(R.id.tvDeviceName, 1);
        viewIdMap.put(R.id.tvAddress, 2);
    }

    public ItemListBluetoothBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A size of 3 is the root plus two mapped ids; the casts below require the layout to use
        // these view classes.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIdMap);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the matched layout tag from the root view.
        this.rootLayout.setTag(null);
        this.tvAddress = (TextView) bindings[2];
        this.tvDeviceName = (TextView) bindings[1];
        // Records this binding on the root so it can be found again from the row view.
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
            // 8 is nonzero, so hasPendingBindings reports true until executeBindings resets it.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts ids 1, 5 and 3 and returns false for the rest; for example, id 2 returns false
        // and nothing is stored.
        switch (variableId) {
            case 1:
                setItemEventHandler((BluetoothItemEventHandler) variable);
                return true;
            case 5:
                setViewHolder((e) variable);
                return true;
            case 3:
                // A value that is not a DeviceBean throws ClassCastException; null is accepted and
                // clears the model.
                setModel((DeviceBean) variable);
                return true;
            default:
                return false;
        }
    }

    public static ItemListBluetoothBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemListBluetoothBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemListBluetoothBinding) DataBindingUtil.inflate(inflater, R.layout.item_list_bluetooth, root, attachToRoot, bindingComponent);
    }

    public static ItemListBluetoothBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemListBluetoothBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then verifies the tag through bind.
        return bind(inflater.inflate(R.layout.item_list_bluetooth, null, false), bindingComponent);
    }

    public static ItemListBluetoothBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemListBluetoothBinding bind(View view, DataBindingComponent bindingComponent) {
        // Putting the literal first means an untagged view compares false instead of throwing.
        if ("layout/item_list_bluetooth_0".equals(view.getTag())) {
            return new ItemListBluetoothBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public e getViewHolder() {
        return this.viewHolder;
    }

    public void setViewHolder(e viewHolder) {
        this.viewHolder = viewHolder;
    }

    public DeviceBean getModel() {
        return this.model;
    }

    public void setModel(DeviceBean model) {
        // Only stores the model; no dirty flag is raised and no rebind is requested, so the text
        // views are not updated by this call.
        this.model = model;
    }

    public BluetoothItemEventHandler getItemEventHandler() {
        return this.itemEventHandler;
    }

    public void setItemEventHandler(BluetoothItemEventHandler itemEventHandler) {
        this.itemEventHandler = itemEventHandler;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Zeroes the flag under the same lock that invalidateAll uses, so a later invalidate
            // leaves the flag nonzero for the next pass.
            this.mDirtyFlags = 0;
        }
    }
}
