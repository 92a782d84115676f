/*
 * Builds the chat product binding. mapBindings places the root and ten id-registered views in an
 * 11-slot array, and the constructor casts each slot into the parent's fields. With no variables
 * and no observable slots, the binding's only state is the long of dirty bits. invalidateAll sets
 * bit 0x1 and asks for a rebind, hasPendingBindings checks it, and executeBindings clears it
 * without writing to any view.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.R;
import com.solronor.ctmm.widget.superbutton.SuperButton;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.kymjs.chat.widget.KJChatKeyboard;

public class ChatProductBindingImpl extends ChatProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Indices 1 to 10 are assigned here, leaving index 0 for the root LinearLayout that the
        // constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relToolbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivReport, 3);
        sViewsWithIds.put(R.id.prodConstraintLayout, 4);
        sViewsWithIds.put(R.id.ivProdImage, 5);
        sViewsWithIds.put(R.id.tvProdName, 6);
        sViewsWithIds.put(R.id.tvPrice, 7);
        sViewsWithIds.put(R.id.btnSend, 8);
        sViewsWithIds.put(R.id.chat_list, 9);
        sViewsWithIds.put(R.id.chat_msg_input_box, 10);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags;

    public ChatProductBindingImpl(@Nullable DataBindingComponent bindingComponent
            , @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ChatProductBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // localFieldCount is 0 because the layout observes nothing, which is why onFieldChange has
        // no cases and always returns false.
        super(bindingComponent, root, 0
            , (SuperButton) bindings[8]
            , (EasyRecyclerView) bindings[9]
            , (KJChatKeyboard) bindings[10]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (RelativeLayout) bindings[1]
            , (Toolbar) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        // All bits stay set until invalidateAll replaces them with the single 0x1 bit.
        this.dirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 1L is the only flag this binding uses, and it stands for a full rebind.
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored; the method returns true whatever
        // id or value it receives.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and zeroed under the lock, hasPendingBindings reports
            // false once the pass has begun.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
