/*
 * Wraps the measure layout and exposes its app bar, toolbar, two images, three linear layouts and
 * five text views as fields, with no variables or expressions bound. bind and inflate all reach
 * the constructor, which fills the fields from one mapBindings pass keyed by the static id table.
 * One long of dirty flags, guarded by the instance monitor, is set by invalidateAll, cleared by
 * executeBindings and tested by hasPendingBindings. Since nothing is observed, only its initial
 * value and invalidateAll make it nonzero.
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

public class ActivityMeasureBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppBarLayout appBarLayout;
    public final ImageView ivIcon;
    public final ImageView ivLast;
    public final LinearLayout linearHelp;
    public final LinearLayout linearLast;
    public final LinearLayout linearNext;
    private final LinearLayout rootLayout;
    public final Toolbar toolbar;
    public final TextView tvData;
    public final TextView tvMethod;
    public final TextView tvNext;
    public final TextView tvNextTitle;
    public final TextView tvWork;
    /**
     * Starts at -1 with all bits set; invalidateAll later resets it to 1.
     */
    private long dirtyFlags = -1L;

    public ActivityMeasureBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observer slots: this binding watches no observable objects.
        super(bindingComponent, root, 0);
        // 13 slots: the root at 0 plus twelve ids; e.g. R.id.linearHelp maps to 11, so
        // arrobject[11] becomes linearHelp. Each element is cast to its field type, so a view of
        // another class under that id throws here.
        Object[] arrobject = ActivityMeasureBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) arrobject[1];
        this.ivIcon = (ImageView) arrobject[4];
        this.ivLast = (ImageView) arrobject[3];
        this.linearHelp = (LinearLayout) arrobject[11];
        this.linearLast = (LinearLayout) arrobject[12];
        this.linearNext = (LinearLayout) arrobject[8];
        this.rootLayout = (LinearLayout) arrobject[0];
        // Dropping the layout marker makes a later bind on this root fail the tag check.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) arrobject[2];
        this.tvData = (TextView) arrobject[7];
        this.tvMethod = (TextView) arrobject[6];
        this.tvNext = (TextView) arrobject[10];
        this.tvNextTitle = (TextView) arrobject[9];
        this.tvWork = (TextView) arrobject[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ActivityMeasureBinding bind(View view) {
        return ActivityMeasureBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMeasureBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag throws a RuntimeException naming the tag found.
        if ("layout/activity_measure_0".equals(view.getTag())) {
            return new ActivityMeasureBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ActivityMeasureBinding inflate(LayoutInflater inflater) {
        return ActivityMeasureBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMeasureBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then validates the tag through bind.
        return ActivityMeasureBinding.bind(inflater.inflate(R.layout.activity_measure, null, false), bindingComponent);
    }

    public static ActivityMeasureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ActivityMeasureBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMeasureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMeasureBinding) DataBindingUtil.inflate(inflater, R.layout.activity_measure, root, attachToRoot, bindingComponent);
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
            // Set before requestRebind so the scheduled pass finds pending work; besides 0, 1 is
            // the only value this class writes.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object fieldObject, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist; every id is rejected with false.
        return false;
    }

    static {
        // Each entry fixes the slot a field reads; renumbering an entry means updating the
        // matching index in the constructor.
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivLast, 3);
        sViewsWithIds.put(R.id.ivIcon, 4);
        sViewsWithIds.put(R.id.tvWork, 5);
        sViewsWithIds.put(R.id.tvMethod, 6);
        sViewsWithIds.put(R.id.tvData, 7);
        sViewsWithIds.put(R.id.linearNext, 8);
        sViewsWithIds.put(R.id.tvNextTitle, 9);
        sViewsWithIds.put(R.id.tvNext, 10);
        sViewsWithIds.put(R.id.linearHelp, 11);
        sViewsWithIds.put(R.id.linearLast, 12);
    }
}
