/*
 * Holds the views of a login form and two bindable variables, a login handler and an adapter. A
 * subclass finds each view in its bindings array and passes them by position. Three parameters
 * share the ClearEditText type and two share Button, so a swapped argument still compiles and
 * binds the wrong view. The variables are assigned later by the subclass's setters.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.widget.ClearEditText;
import com.google.android.material.appbar.AppBarLayout;

public abstract class BaseLoginBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Button sendCodeButton;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final CheckBox passwordVisibleCheckBox;

    @NonNull
    public final LinearLayout pwdLayout;

    @NonNull
    public final EditText loginNameEdit;

    @NonNull
    public final ClearEditText passwordEdit;

    @NonNull
    public final ClearEditText recommendCodeEdit;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ClearEditText verCodeEdit;

    /**
     * Assigned by the subclass's setLoginHandler rather than in this constructor.
     */
    @Bindable
    protected com.solronor.ctmm.presenter.LoginPresenter loginHandler;

    @Bindable
    protected cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder adapter;

    /**
     * Parameter order must match the casts in the subclass's super call. For example,
     * LoginBinding4 passes bindings[4] as sendCodeButton and bindings[10] as submitButton.
     */
    protected BaseLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppBarLayout appBarLayout
        , Button sendCodeButton
        , Button submitButton
        , CheckBox passwordVisibleCheckBox
        , LinearLayout pwdLayout
        , EditText loginNameEdit
        , ClearEditText passwordEdit
        , ClearEditText recommendCodeEdit
        , Toolbar toolbar
        , ClearEditText verCodeEdit
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.sendCodeButton = sendCodeButton;
        this.submitButton = submitButton;
        this.passwordVisibleCheckBox = passwordVisibleCheckBox;
        this.pwdLayout = pwdLayout;
        this.loginNameEdit = loginNameEdit;
        this.passwordEdit = passwordEdit;
        this.recommendCodeEdit = recommendCodeEdit;
        this.toolbar = toolbar;
        this.verCodeEdit = verCodeEdit;
    }

}
