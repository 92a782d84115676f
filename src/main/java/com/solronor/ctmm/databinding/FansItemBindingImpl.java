/*
 * Binds one fans row from a FansBean: the avatar string goes to the CircleImageView through
 * ImageBindingAdapters.setAvatarImage, and three strings go to text views. Only setFansBean marks
 * a dirty bit and requests a rebind. executeBindings takes and clears the bits under the lock and
 * refreshes the views when the bean changed or a full rebind is pending. The holder and presenter
 * setters just store their values.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FansItemBindingImpl extends FansItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // topArrow is the only id-bearing view without an expression. It takes slot 5, after the
        // root and the four bound views in slots 0 to 4.
        sViewsWithIds.put(R.id.topArrow, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView fansIntegralView2;

    public FansItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FansItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the avatar, slot 5 the arrow, and slots 2 and 3 the two inherited text views.
        // Slot 4 is a third text view, kept in fansIntegralView2.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // The inherited bound views have their layout tags cleared here too, after super has
        // assigned them.
        this.avatarView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fansIntegralView2 = (TextView) bindings[4];
        this.fansIntegralView2.setTag(null);
        this.fansIntegralView.setTag(null);
        this.createDateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // 0x2: fans bean, 0x8: full rebind
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 triggers the first full pass, which loads the avatar and the texts.
                mDirtyFlags = 0x8L;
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
        if (2 == variableId) {
            setListener((com.solronor.ctmm.presenter.FansListPresenter) variable);
        }
        else if (3 == variableId) {
            setFansBean((com.solronor.ctmm.entity.model.FansBean) variable);
        }
        else if (1 == variableId) {
            setItem((cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder Item) {
        this.item = Item;
    }
    public void setListener(@Nullable com.solronor.ctmm.presenter.FansListPresenter Listener) {
        // Only stores the presenter. Nothing in this class reads it, so no rebind is requested.
        this.listener = Listener;
    }
    public void setFansBean(@Nullable com.solronor.ctmm.entity.model.FansBean FansBean) {
        this.fansBean = FansBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so a bean set during this pass is bound
            // on the next one.
            mDirtyFlags = 0;
        }
        java.lang.String fansBeanCreateDate = null;
        java.lang.String fansBeanUserName = null;
        java.lang.String fansBeanFansProvideIntegralToString = null;
        java.lang.String fansBeanAvatar = null;
        float fansBeanFansProvideIntegral = 0f;
        com.solronor.ctmm.entity.model.FansBean fansBean = this.fansBean;

        // 0xa is 0x8 | 0x2. With a null bean the avatar, date and name stay null and the integral
        // becomes "0.0". An integral of 12f becomes "12.0".
        if ((dirtyFlags & 0xaL) != 0) {

                if (fansBean != null) {
                    // read fansBean.createDate
                    fansBeanCreateDate = fansBean.getCreateDate();
                    // read fansBean.userName
                    fansBeanUserName = fansBean.getUserName();
                    // read fansBean.avatar
                    fansBeanAvatar = fansBean.getAvatar();
                    // read fansBean.fansProvideIntegral
                    fansBeanFansProvideIntegral = fansBean.getFansProvideIntegral();
                }

                // read String.valueOf(fansBean.fansProvideIntegral)
                fansBeanFansProvideIntegralToString = String.valueOf(fansBeanFansProvideIntegral);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Passes the avatar string, which may be null, to the app's image adapter.
            com.solronor.ctmm.ui.adapter.ImageBindingAdapters.setAvatarImage(this.avatarView, fansBeanAvatar);
            // fansIntegralView2 receives the integral text, fansIntegralView the create date and
            // createDateView the user name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fansIntegralView2, fansBeanFansProvideIntegralToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fansIntegralView, fansBeanCreateDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createDateView, fansBeanUserName);
        }
    }
}
