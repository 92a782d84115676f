/*
 * Gives typed access to the views of the activity_search layout: an input field, a search trigger,
 * a result row with an image and a nickname text, and the app bar. The static bind path checks the
 * root's layout tag and then calls the constructor, which collects every view through one
 * mapBindings walk keyed by the static id table. One dirty-flag value, read and written only
 * inside synchronized blocks, tells whether a binding pass is pending. The binding has no
 * variables or watched fields, so setVariable and onFieldChange refuse every request.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solronor.ctmm.R;

public class ActivitySearchBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Seven view ids map to slots 1 to 7; slot 0 is reserved for the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final AppBarLayout appBarLayout;
    public final EditText etID;
    public final ImageView ivMan;
    /**
     * Starts at -1 so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    public final RelativeLayout relResult;
    private final LinearLayout rootLayout;
    public final Toolbar toolbar;
    public final TextView tvNickName;
    public final TextView tvSearch;

    static {
        viewIdMap.put(R.id.AppBarLayout01, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.etID, 3);
        viewIdMap.put(R.id.tv_search, 4);
        viewIdMap.put(R.id.relResult, 5);
        viewIdMap.put(R.id.iv_man, 6);
        viewIdMap.put(R.id.tvNickName, 7);
    }

    public ActivitySearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A size of 8 is the root plus the seven mapped ids; each cast below relies on the layout
        // using the matching view class for that id.
        Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewIdMap);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.etID = (EditText) bindings[3];
        this.ivMan = (ImageView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag from the root once it has been matched.
        this.rootLayout.setTag(null);
        this.relResult = (RelativeLayout) bindings[5];
        this.toolbar = (Toolbar) bindings[2];
        this.tvNickName = (TextView) bindings[7];
        this.tvSearch = (TextView) bindings[4];
        // Attaches this binding to the root view for later lookup from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            // Any nonzero flag means pending, including the starting -1.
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
            // 1 is enough to make hasPendingBindings true until the next executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is known to this layout, so every id is refused.
        return false;
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySearchBinding) DataBindingUtil.inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, and then routes through bind so that the tag is
        // verified.
        return bind(inflater.inflate(R.layout.activity_search, null, false), bindingComponent);
    }

    public static ActivitySearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Putting the literal first keeps an untagged view from throwing here; that view instead
        // reaches the RuntimeException below.
        if ("layout/activity_search_0".equals(view.getTag())) {
            return new ActivitySearchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is reset under the lock; an invalidateAll that comes afterward sets it
            // again and stays pending.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
