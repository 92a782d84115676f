/*
 * Holds the image and text views of one relation row together with the relation item and adapter
 * variables. The subclass casts its bindings array into these positional parameters, and its
 * executeBindings later fills the views from relation.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.entity.model.RelationBean;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BaseRelationItemBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView avatarView;

    @NonNull
    public final ImageView resIconView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final ImageView orderIconView;

    @NonNull
    public final TextView rankView;

    /**
     * A plain View, not an ImageView or TextView; the subclass maps it from an id-only slot and
     * binds no data to it.
     */
    @NonNull
    public final View centerView;

    @Bindable
    protected cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder adapter;

    /**
     * Read by the subclass's executeBindings, where a null relation gives null texts and zero
     * image resource values.
     */
    @Bindable
    protected RelationBean.Relation relation;

    protected BaseRelationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , CircleImageView avatarView
        , ImageView resIconView
        , TextView nameView
        , ImageView orderIconView
        , TextView rankView
        , View centerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.resIconView = resIconView;
        this.nameView = nameView;
        this.orderIconView = orderIconView;
        this.rankView = rankView;
        this.centerView = centerView;
    }

}
