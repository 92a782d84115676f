/*
 * Declares the views and two bindable variables of a login layout for subclasses that map and
 * supply the concrete views. A subclass passes each view into the constructor, which stores it in
 * a final public field. presenter and viewModel are left for subclass setters to assign.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.presenter.LoginPresenter;
import com.solronor.ctmm.widget.ClearEditText;

public abstract class LoginBaseBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final ImageView appLogo;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final CheckBox cbRemeberPwd;
    @NonNull
    public final ClearEditText loginName;
    @NonNull
    public final ClearEditText loginPwd;
    @NonNull
    public final TextView threeTitle;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvForgetPwd;
    @NonNull
    public final TextView tvPolicy;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final ImageView wxLogin;
    /**
     * Starts as null and is set only through a subclass setter; LoginBinding2.setVariable casts
     * its value to this type.
     */
    @Bindable
    protected cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder presenter;
    /**
     * Starts as null; LoginBinding2.setViewModel assigns it without requesting a rebind.
     */
    @Bindable
    protected LoginPresenter viewModel;

    /**
     * localFieldCount tells ViewDataBinding how many observable slots to reserve. The views are
     * stored exactly as given, with no null check.
     */
    protected LoginBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CheckBox agreeCheckBox, ImageView appLogo, Button btnLogin, CheckBox cbRemeberPwd, ClearEditText loginName, ClearEditText loginPwd, TextView threeTitle, TextView tvAgree, TextView tvForgetPwd, TextView tvPolicy, TextView tvRegister, ImageView wxLogin) {
        super(bindingComponent, root, localFieldCount);
        this.agreeCheckBox = agreeCheckBox;
        this.appLogo = appLogo;
        this.btnLogin = btnLogin;
        this.cbRemeberPwd = cbRemeberPwd;
        this.loginName = loginName;
        this.loginPwd = loginPwd;
        this.threeTitle = threeTitle;
        this.tvAgree = tvAgree;
        this.tvForgetPwd = tvForgetPwd;
        this.tvPolicy = tvPolicy;
        this.tvRegister = tvRegister;
        this.wxLogin = wxLogin;
    }
}
