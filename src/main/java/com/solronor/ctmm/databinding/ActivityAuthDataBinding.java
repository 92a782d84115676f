/*
 * Holds typed references to the eight views of an inflated layout: a user-info container and texts
 * for cancel, confirm, content, id, nickname and user code. The protected constructor, called by a
 * concrete subclass, stores each one in a final field. No bindable variables are declared, so the
 * class only exposes views.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the authorisation data binding (activity_authdata); ConfirmDialogBinding fills the views by id.
 */
public abstract class ActivityAuthDataBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearUserInfo;
    @NonNull
    public final TextView tvCancal;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvIdText;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvNickName2;
    @NonNull
    public final TextView tvUserCode;

    /**
     * View parameters follow ASCII name order, for example tvNickName before tvNickName2. Seven of
     * them are TextView, so a swapped argument still compiles and goes unnoticed.
     */
    protected ActivityAuthDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout linearUserInfo, TextView tvCancal, TextView tvConfirm, TextView tvContent, TextView tvIdText, TextView tvNickName, TextView tvNickName2, TextView tvUserCode) {
        super(bindingComponent, root, localFieldCount);
        this.linearUserInfo = linearUserInfo;
        this.tvCancal = tvCancal;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvIdText = tvIdText;
        this.tvNickName = tvNickName;
        this.tvNickName2 = tvNickName2;
        this.tvUserCode = tvUserCode;
    }
}
