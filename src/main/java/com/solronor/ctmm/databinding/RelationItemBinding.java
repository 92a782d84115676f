/*
 * Fills one relation row from a RelationBean.Relation: an avatar and two local images through
 * ImageBindingAdapters, plus three texts. setRelation stores the item, ORs in bit 0x1 and requests
 * a rebind. executeBindings takes the bits under the lock. When 0x1 or the invalidate-all bit 0x4
 * is set, it reads all six getters and writes every view in one block.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.RelationBean;
import com.solronor.ctmm.ui.adapter.ImageBindingAdapters;

public class RelationItemBinding extends BaseRelationItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the center view is found by id, in slot 7. Slots 1 to 6 hold bound views and slot 0
        // the root, so the array size is 8.
        sViewsWithIds.put(R.id.v_center, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView peopleNumberView;

    public RelationItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RelationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no field is observed, so a change inside relation does
        // not trigger a rebind by itself. The casts follow the base parameter order: avatar from
        // slot 2, resource icon 5, name 4, order icon 1, rank 3.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        this.avatarView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // peopleNumberView is bound here and is not exposed by the base type.
        this.peopleNumberView = (TextView) bindings[6];
        this.peopleNumberView.setTag(null);
        this.resIconView.setTag(null);
        this.nameView.setTag(null);
        this.orderIconView.setTag(null);
        this.rankView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every view in this pass comes from the same relation.
        RelationBean.Relation relation = this.relation;
        // relation changed or everything invalidated
        long relationDirty = dirtyFlags & 0x5L;
        // resId and avatar start at their defaults, so when relation is null the images get 0 and
        // null.
        int resId = 0;
        String avatar = null;
        String rankValue;
        String peopleNumber;
        int order;
        String userName;
        // Both conditions are needed: with a null relation the getters are skipped and the views
        // get null texts and zero ids, and with no relevant bit nothing is read at all.
        if (relationDirty != 0 && relation != null) {
            resId = relation.getResId();
            userName = relation.getUserName();
            avatar = relation.getAvatar();
            rankValue = relation.getRankValue();
            peopleNumber = relation.getPeopleNumber();
            order = relation.getOrder();
        } else {
            userName = null;
            rankValue = null;
            peopleNumber = null;
            order = 0;
        }
        // All six views are written together whenever bit 0x1 or 0x4 is set, even if only one
        // value of the relation differs.
        if (relationDirty != 0) {
            ImageBindingAdapters.setAvatarImage(this.avatarView, avatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peopleNumberView, peopleNumber);
            // resId and order both go through setLocalImage as int resource values, so order
            // selects an image and is not shown as text.
            ImageBindingAdapters.setLocalImage(this.resIconView, resId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, userName);
            ImageBindingAdapters.setLocalImage(this.orderIconView, order);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankView, rankValue);
        }
    }

    /**
     * Overwrites pending bits with 0x4, which the mask in executeBindings() includes.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 sets the relation and id 1 the adapter; any other id changes nothing and returns
        // false.
        if (3 == variableId) {
            setRelation((com.solronor.ctmm.entity.model.RelationBean.Relation) variable);
        }
        else if (1 == variableId) {
            setAdapter((cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so this always reports no change.
        return false;
    }

    /**
     * Stores without setting a flag; executeBindings() never reads adapter.
     */
    public void setAdapter(@Nullable cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder Adapter) {
        this.adapter = Adapter;
    }
    /**
     * The bit is set under the lock shared with executeBindings(), so a concurrent pass either consumes it or
     * leaves it for the next.
     */
    public void setRelation(@Nullable com.solronor.ctmm.entity.model.RelationBean.Relation Relation) {
        this.relation = Relation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of variable id 3, the same id setVariable uses for relation.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): relation
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
