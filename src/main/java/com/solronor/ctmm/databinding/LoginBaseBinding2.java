/*
 * Abstract data-binding base for a login form. It exposes the form's app bar, toolbar, text
 * fields, two check boxes and three buttons as final public fields, and holds two bindable
 * variables: an adapter view holder and a LoginPresenter. A subclass maps the inflated layout to
 * these views and passes them in. The subclass's setters and setVariable write the protected
 * variables, so nothing here assigns them.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.presenter.LoginPresenter;
import com.solronor.ctmm.widget.ClearEditText;
import com.google.android.material.appbar.AppBarLayout;

public abstract class LoginBaseBinding2 extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final Button bindWxButton;
    @NonNull
    public final Button sendCodeButton;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final CheckBox bindWxCheckBox;
    @NonNull
    public final CheckBox visiblePwdCheckBox;
    @NonNull
    public final EditText loginNameEdit;
    @NonNull
    public final ClearEditText loginPwdEdit;
    @NonNull
    public final ClearEditText recomCodeEdit;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView loginText;
    @NonNull
    public final ClearEditText userNameEdit;
    @NonNull
    public final ClearEditText verCodeEdit;
    @Bindable
    protected cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder adapter;
    /**
     * Presenter for the form, written by the subclass through setLoginModel or setVariable; it
     * stays null until set.
     */
    @Bindable
    protected LoginPresenter loginModel;

    /**
     * Several inputs are ClearEditText while loginNameEdit is a plain EditText, so the subclass
     * must cast each mapped view to exactly the parameter type here, or the cast fails during
     * construction.
     */
    protected LoginBaseBinding2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, Button bindWxButton, Button sendCodeButton, Button submitButton, CheckBox bindWxCheckBox, CheckBox visiblePwdCheckBox, EditText loginNameEdit, ClearEditText loginPwdEdit, ClearEditText recomCodeEdit, Toolbar toolbar, TextView loginText, ClearEditText userNameEdit, ClearEditText verCodeEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bindWxButton = bindWxButton;
        this.sendCodeButton = sendCodeButton;
        this.submitButton = submitButton;
        this.bindWxCheckBox = bindWxCheckBox;
        this.visiblePwdCheckBox = visiblePwdCheckBox;
        this.loginNameEdit = loginNameEdit;
        this.loginPwdEdit = loginPwdEdit;
        this.recomCodeEdit = recomCodeEdit;
        this.toolbar = toolbar;
        this.loginText = loginText;
        this.userNameEdit = userNameEdit;
        this.verCodeEdit = verCodeEdit;
    }
}
