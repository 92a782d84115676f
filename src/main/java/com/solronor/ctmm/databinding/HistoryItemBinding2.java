/*
 * Turns a HistoryBean into the texts of one row and sends its two click targets to a presenter.
 * setHistory and setClickHandler store the value, OR in a dirty bit and request a rebind.
 * executeBindings takes and clears the bits under the lock, rewrites the texts when the history or
 * invalidate-all bit is set, and attaches the listeners only on invalidate-all. ClickListener ids
 * 1 and 2 select the onClick case.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.HistoryBean;
import com.solronor.ctmm.generated.callback.ClickListener;

/**
 * Binds one history row: six text views filled from a HistoryBean and two clickable views whose
 * clicks go through onClick to the HistoryPresenter held in listener.
 */
public class HistoryItemBinding2 extends HistoryItemBinding implements ClickListener.ClickActionHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 9 to 14, after the root in slot 0 and the eight bound views in
        // slots 1 to 8, which gives the array size of 15 passed to mapBindings.
        sViewsWithIds.put(R.id.icon2, 9);
        sViewsWithIds.put(R.id.icon3, 10);
        sViewsWithIds.put(R.id.icon4, 11);
        sViewsWithIds.put(R.id.icon, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.icon5, 14);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView updateDateView;
    @NonNull
    private final TextView bicepView;
    @NonNull
    private final TextView chestView;
    @NonNull
    private final TextView deleteView;
    @NonNull
    private final TextView editView;
    @NonNull
    private final TextView hipsView;
    @NonNull
    private final TextView shoulderView;
    @NonNull
    private final TextView waistView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener editClickListener;
    @Nullable
    private final android.view.View.OnClickListener deleteClickListener;

    /**
     * Builds the 15-slot array with mapBindings and hands it to the private constructor.
     */
    public HistoryItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HistoryItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked. The id-only slots go to
        // the base type's icon and title fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is the LinearLayout root of the row.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The bound text and click views live here rather than in the base type; each tag is
        // cleared once mapBindings has located the view.
        this.updateDateView = (TextView) bindings[1];
        this.updateDateView.setTag(null);
        this.chestView = (TextView) bindings[2];
        this.chestView.setTag(null);
        this.waistView = (TextView) bindings[3];
        this.waistView.setTag(null);
        this.hipsView = (TextView) bindings[4];
        this.hipsView.setTag(null);
        this.shoulderView = (TextView) bindings[5];
        this.shoulderView.setTag(null);
        this.bicepView = (TextView) bindings[6];
        this.bicepView.setTag(null);
        this.deleteView = (TextView) bindings[7];
        this.deleteView.setTag(null);
        this.editView = (TextView) bindings[8];
        this.editView.setTag(null);
        setRootTag(root);
        // listeners
        editClickListener = new ClickListener(this, 2);
        deleteClickListener = new ClickListener(this, 1);
        // This runs after both listeners exist, so the 0x8 pass in executeBindings() never attaches a null
        // listener.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so all six texts in this pass come from the same
        // history object.
        com.solronor.ctmm.presenter.HistoryPresenter presenter = listener;
        HistoryBean history = historyBean;
        // history or click handler changed
        long historyDirty = dirtyFlags & 0xaL;
        String updateDateText = null;
        String waistText;
        String bicepText;
        String hipsText;
        String chestText;
        String shoulderText;
        if (historyDirty != 0) {
            // Only waist is initialized here, so the else branch below leaves it at 0.0 without
            // assigning it.
            float waist = 0.0F;
            float chest;
            float shoulder;
            String updateDate;
            float bicep;
            float hips;
            if (history != null) {
                waist = history.getWaist();
                chest = history.getChest();
                shoulder = history.getShoulder();
                updateDate = history.getUpdateDate();
                bicep = history.getBicep();
                hips = history.getHips();
            } else {
                // A null history gives 0.0 for each measurement and a null date, which
                // String.valueOf below turns into the text "null".
                updateDate = null;
                hips = 0.0F;
                chest = 0.0F;
                shoulder = 0.0F;
                bicep = 0.0F;
            }
            // For example, a waist of 72.5F gives "72.5" and 70F gives "70.0", since
            // float-to-string conversion keeps a fractional part.
            waistText = String.valueOf(waist);
            chestText = String.valueOf(chest);
            shoulderText = String.valueOf(shoulder);
            updateDateText = String.valueOf(updateDate);
            bicepText = String.valueOf(bicep);
            hipsText = String.valueOf(hips);
        } else {
            // When history is not dirty these stay null but are never written, because the setText
            // block below tests the same mask.
            chestText = null;
            waistText = null;
            hipsText = null;
            shoulderText = null;
            bicepText = null;
        }
        if (historyDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateDateView, updateDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chestView, chestText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waistView, waistText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hipsView, hipsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shoulderView, shoulderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bicepView, bicepText);
        }
        // Listeners are attached only on an invalidate-all pass. They never change, and onClick
        // reads the current handler at click time, so a handler change needs no rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            ((View)this.deleteView).setOnClickListener(deleteClickListener);
            ((View)this.editView).setOnClickListener(editClickListener);
        }
    }

    /**
     * This replaces the flags instead of OR-ing them. No pending work is lost, since 0x8 is part
     * of every mask executeBindings() tests.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    /**
     * True while any bit is pending, including a 0x1 bit for which executeBindings() writes nothing.
     */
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
        // Ids 2, 3 and 1 select the click handler, the history and the adapter; any other id
        // changes nothing and returns false. A value of the wrong type for its id throws
        // ClassCastException from the cast.
        if (2 == variableId) {
            setClickHandler((com.solronor.ctmm.presenter.HistoryPresenter) variable);
        }
        else if (3 == variableId) {
            setHistory((com.solronor.ctmm.entity.model.HistoryBean) variable);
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
        // No local fields were registered, so no field change reaches here.
        return false;
    }

    /**
     * Stores only and sets no flag; executeBindings() never reads item.
     */
    public void setAdapter(@Nullable cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder Adapter) {
        this.item = Adapter;
    }
    /**
     * The bit is set inside the lock shared with executeBindings(), so a concurrent pass either takes it or
     * leaves it for the next one.
     */
    public void setClickHandler(@Nullable com.solronor.ctmm.presenter.HistoryPresenter ClickHandler) {
        this.listener = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of this binding that variable 2 changed; the requested pass
        // then writes no view, since 0x1 alone matches neither mask.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setHistory(@Nullable com.solronor.ctmm.entity.model.HistoryBean History) {
        // Marks 0x2, which is inside the 0xa mask, so the next pass rewrites all six texts.
        this.historyBean = History;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Both cases read historyBean and listener at click time, so the latest values set are used.
     * With no click handler the click is ignored, and a null history is passed on unchanged.
     */
    @Override
    public final void onClick(int viewId, android.view.View view) {
        switch(viewId) {
            case 1: {
                // history
                com.solronor.ctmm.entity.model.HistoryBean history = historyBean;
                // clickHandler
                com.solronor.ctmm.presenter.HistoryPresenter clickHandler = listener;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.openCompare(history);
                }
                break;
            }
            case 2: {
                // history
                com.solronor.ctmm.entity.model.HistoryBean history = historyBean;
                // clickHandler
                com.solronor.ctmm.presenter.HistoryPresenter clickHandler = listener;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.openDetail(history);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): history
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
