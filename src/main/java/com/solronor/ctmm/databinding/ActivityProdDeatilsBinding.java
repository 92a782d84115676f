/*
 * Binds the product details layout and gives callers direct references to its twelve id-mapped
 * views: the name text, avatar, count texts, list, date text, next row and save text. It holds no
 * variables or observed values, so the dirty-flag methods only record that a pass is due and clear
 * that record when executeBindings runs. bind checks the root's layout tag before constructing.
 * inflate either inflates detached and then binds, or lets DataBindingUtil inflate into a parent.
 */
package com.solronor.ctmm.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.widget.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityProdDeatilsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final AppBarLayout appBarLayout;

    public final CircleImageView circleImageView;

    public final TextView dateText;

    public final TextView femaleTotalText;

    public final LinearLayout linearNext;

    private long mDirtyFlags = -1L;

    private final LinearLayout linearLayout;
    public final TextView maleTotalText;

    public final TextView memberTotalText;

    public final MyListView listView;

    public final TextView neutralTotalText;

    public final TextView prodNameText;

    public final TextView saveText;

    public final Toolbar toolbar;

    static {
        // Slot numbers here must match the casts in the constructor: for example, tvDate is slot
        // 10 and becomes dateText. Moving an id to another slot without changing the cast gives a
        // ClassCastException or the wrong view.
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvProdName, 3);
        sViewsWithIds.put(R.id.circleImageView, 4);
        sViewsWithIds.put(R.id.tvMemberTotal, 5);
        sViewsWithIds.put(R.id.tvMaleTotal, 6);
        sViewsWithIds.put(R.id.tvFemaleTotal, 7);
        sViewsWithIds.put(R.id.tvNeutralTotal, 8);
        sViewsWithIds.put(R.id.listView, 9);
        sViewsWithIds.put(R.id.tvDate, 10);
        sViewsWithIds.put(R.id.linearNext, 11);
        sViewsWithIds.put(R.id.tvSave, 12);
    }

    public ActivityProdDeatilsBinding(DataBindingComponent bindingComponent, View root) {
        // No local observable slots are reserved, so onFieldChange has nothing to receive.
        super(bindingComponent, root, 0);

        // 13 slots: the root at 0 plus ids 1 to 12.
        Object[] objs = mapBindings(bindingComponent, root, 13, includes, sViewsWithIds);

        this.appBarLayout = (AppBarLayout) objs[1];

        this.circleImageView = (CircleImageView) objs[4];

        this.linearNext = (LinearLayout) objs[11];

        this.listView = (MyListView) objs[9];

        this.linearLayout = (LinearLayout) objs[0];
        // Only the root was located by its binding tag, so only its tag is cleared.
        this.linearLayout.setTag(null);

        this.toolbar = (Toolbar) objs[2];

        this.dateText = (TextView) objs[10];

        this.femaleTotalText = (TextView) objs[7];

        this.maleTotalText = (TextView) objs[6];

        this.memberTotalText = (TextView) objs[5];

        this.neutralTotalText = (TextView) objs[8];

        this.prodNameText = (TextView) objs[3];

        this.saveText = (TextView) objs[12];

        // Stores this binding on the root, so the library can return it for that view later.
        this.setRootTag(root);

        // Replaces the initial -1 with bit 1 and schedules the first pass.
        invalidateAll();
    }

    public static ActivityProdDeatilsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProdDeatilsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root without this exact tag, including one with a null tag, ends in the
        // RuntimeException below.
        if ("layout/activity_prod_deatils_0".equals(view.getTag()))
            return new ActivityProdDeatilsBinding(bindingComponent, view);

        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ActivityProdDeatilsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProdDeatilsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then binds through the tag check.
        return bind(inflater.inflate(R.layout.activity_prod_deatils, null, false), bindingComponent);
    }

    public static ActivityProdDeatilsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProdDeatilsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and creates the binding for this layout.
        return (ActivityProdDeatilsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_prod_deatils, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        // Only takes and clears the flags, since no expressions are bound. After this,
        // hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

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
            // Bit 1 is the only flag used, so pending state is simply zero or non-zero.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because nothing is registered.
        return false;
    }

    /**
     * Rejects every variable id, because the layout declares none.
     */
    public boolean setVariable(int variableId, Object variable) {

        return false;
    }
}
