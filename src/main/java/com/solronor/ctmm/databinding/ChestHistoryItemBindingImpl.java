/*
 * Binds one chest-history list row: it locates the row's views in the inflated layout, writes six
 * strings from a ChestHistoryBean into text views, and routes clicks on two text views to a
 * ChestDetailPresenter. Setters store a variable, mark a dirty bit and request a rebind. The later
 * executeBindings pass takes and clears the bits under the object's lock and updates only the
 * views those bits cover. Clicks read the current bean and presenter when they happen, so a new
 * presenter is used by the next click without a rebind.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.solronor.ctmm.generated.callback.ClickListener;

public class ChestHistoryItemBindingImpl extends ChestHistoryItemBinding implements ClickListener.ClickActionHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view that has an id but no binding expression, by resource id, to its slot in
        // the bindings array. Slots 9 to 14 come after the root and the eight expression-bound
        // text views, which fill slots 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon2, 9);
        sViewsWithIds.put(R.id.icon3, 10);
        sViewsWithIds.put(R.id.icon4, 11);
        sViewsWithIds.put(R.id.icon, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.icon5, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView updateDateView;
    @NonNull
    private final TextView breastDisView;
    @NonNull
    private final TextView uprightView;
    @NonNull
    private final TextView bend45View;
    @NonNull
    private final TextView bend90View;
    @NonNull
    private final TextView underBustView;
    @NonNull
    private final TextView deleteView;
    @NonNull
    private final TextView editView;


    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ChestHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 15-entry array, slots 0 to 14, from layout tags
        // and from sViewsWithIds. The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ChestHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in field order: icon comes from slot 12, icon2 to icon4 from 9 to 11,
        // icon5 from 14 and titleView from 13, matching the ids registered above. The local field
        // count of 0 means no observable fields are tracked, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (ImageView) bindings[12]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[14]
            , (TextView) bindings[13]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag the layout put on each expression-bound view once that view has
        // been mapped into its field.
        this.mboundView0.setTag(null);
        this.updateDateView = (TextView) bindings[1];
        this.updateDateView.setTag(null);
        this.breastDisView = (TextView) bindings[2];
        this.breastDisView.setTag(null);
        this.uprightView = (TextView) bindings[3];
        this.uprightView.setTag(null);
        this.bend45View = (TextView) bindings[4];
        this.bend45View.setTag(null);
        this.bend90View = (TextView) bindings[5];
        this.bend90View.setTag(null);
        this.underBustView = (TextView) bindings[6];
        this.underBustView.setTag(null);
        this.deleteView = (TextView) bindings[7];
        this.deleteView.setTag(null);
        this.editView = (TextView) bindings[8];
        this.editView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x8 and schedules the first pass, which sets
        // the texts and attaches both click listeners.
        invalidateAll();
    }

    // 0x1: listener, 0x2: chest history, 0x8: full rebind
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bits already pending are dropped. 0x8 alone still
                // covers every update because both masks tested in executeBindings include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts. After setListener, for example, this returns true until the
            // next executeBindings pass resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by variable id: 1 is the view holder, 2 the presenter and 3 the bean. Any
        // other id returns false so the caller knows the layout has no such variable. A value of
        // the wrong type for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setListener((com.solronor.ctmm.presenter.ChestDetailPresenter) variable);
        }
        else if (3 == variableId) {
            setChestHistory((com.solronor.ctmm.entity.model.ChestHistoryBean) variable);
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
        // Only stores the holder: it sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings never reads it.
        this.item = Item;
    }
    public void setListener(@Nullable com.solronor.ctmm.presenter.ChestDetailPresenter Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Sets bit 0x1 under the lock. If executeBindings has already copied the flags, the
            // bit stays for the next pass. The bound texts do not depend on it, since onClick
            // reads the listener field directly.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable id 2 changed, then schedules a rebind
        // pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setChestHistory(@Nullable com.solronor.ctmm.entity.model.ChestHistoryBean ChestHistory) {
        this.chestHistory = ChestHistory;
        synchronized(this) {
            // Bit 0x2 is what makes the next pass rewrite the six text views.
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
            // Copies and zeroes the flags in one locked step, so bits a setter sets during this
            // pass survive for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String chestHistoryUpdateDateToString = null;
        java.lang.String chestHistoryBreastDisToString = null;
        float chestHistoryBreastDis = 0f;
        float chestHistoryBend90 = 0f;
        float chestHistoryUnderBust = 0f;
        java.lang.String chestHistoryBend90ToString = null;
        float chestHistoryUpright = 0f;
        java.lang.String chestHistoryUnderBustToString = null;
        java.lang.String chestHistoryUprightToString = null;
        com.solronor.ctmm.presenter.ChestDetailPresenter listener = this.listener;
        float chestHistoryBend45 = 0f;
        java.lang.String chestHistoryBend45ToString = null;
        com.solronor.ctmm.entity.model.ChestHistoryBean chestHistory = this.chestHistory;
        java.lang.String chestHistoryUpdateDate = null;

        // Mask 0xa is 0x8 | 0x2: the strings are recomputed on a full rebind or when the bean
        // changed.
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null bean every float stays 0f and the date stays null. The measurement
                // views then show "0.0", and the date view shows "null", because String.valueOf
                // takes its Object overload for a String argument.
                if (chestHistory != null) {
                    // read chestHistory.breastDis
                    chestHistoryBreastDis = chestHistory.getBreastDis();
                    // read chestHistory.bend90
                    chestHistoryBend90 = chestHistory.getBend90();
                    // read chestHistory.underBust
                    chestHistoryUnderBust = chestHistory.getUnderBust();
                    // read chestHistory.upright
                    chestHistoryUpright = chestHistory.getUpright();
                    // read chestHistory.bend45
                    chestHistoryBend45 = chestHistory.getBend45();
                    // read chestHistory.updateDate
                    chestHistoryUpdateDate = chestHistory.getUpdateDate();
                }

                // read String.valueOf(chestHistory.breastDis)
                chestHistoryBreastDisToString = String.valueOf(chestHistoryBreastDis);
                // read String.valueOf(chestHistory.bend90)
                chestHistoryBend90ToString = String.valueOf(chestHistoryBend90);
                // read String.valueOf(chestHistory.underBust)
                chestHistoryUnderBustToString = String.valueOf(chestHistoryUnderBust);
                // read String.valueOf(chestHistory.upright)
                chestHistoryUprightToString = String.valueOf(chestHistoryUpright);
                // read String.valueOf(chestHistory.bend45)
                chestHistoryBend45ToString = String.valueOf(chestHistoryBend45);
                // read String.valueOf(chestHistory.updateDate)
                chestHistoryUpdateDateToString = String.valueOf(chestHistoryUpdateDate);
        }
        // Each string goes to the view named after the same getter. For example, a getBend45() of
        // 12.5f is shown as "12.5" in bend45View.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateDateView, chestHistoryUpdateDateToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.breastDisView, chestHistoryBreastDisToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uprightView, chestHistoryUprightToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bend45View, chestHistoryBend45ToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bend90View, chestHistoryBend90ToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.underBustView, chestHistoryUnderBustToString);
        }
        // Listeners are attached only on a full rebind, that is after invalidateAll. Bean or
        // presenter changes alone never reattach them. This needs no reattaching, because each
        // listener holds only a source id and calls back into this object.
        if ((dirtyFlags & 0x8L) != 0) {

            this.deleteView.setOnClickListener(mCallback1);
            this.editView.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // chestHistory
        com.solronor.ctmm.entity.model.ChestHistoryBean chestHistory = this.chestHistory;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.solronor.ctmm.presenter.ChestDetailPresenter listener = this.listener;


        // Reads the bean and presenter at click time. With no presenter set the click does
        // nothing, while a null bean is passed to the presenter as is.
        switch(sourceId) {
            // Source 1, the delete view's listener, calls openNextChest with the current bean.
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.openNextChest(chestHistory);
                }
                break;
            }
            // Source 2, the edit view's listener, calls openChestDetail. Any other source id falls
            // through the switch with no action.
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.openChestDetail(chestHistory);
                }
                break;
            }
        }
    }
}
