/*
 * Declares the view fields and the two bindable variables of a user info screen. The views are an
 * app bar, a toolbar, four edit texts, two check boxes, two MyListView lists, a button, an image,
 * three linear layouts and three text views. A subclass looks the views up and passes them to the
 * protected constructor, which stores each one in a public final field. The subclass also
 * implements the two abstract setters.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.presenter.SubHistoryPresenter;
import com.solronor.ctmm.presenter2.FootHistoryPresenter;
import com.solronor.ctmm.widget.MyListView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class UserInfoBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final EditText etAge;
    @NonNull
    public final EditText etHeight;
    @NonNull
    public final EditText etNickName;
    @NonNull
    public final EditText etWeight;
    @NonNull
    public final Button footDataDeatils2;
    @NonNull
    public final MyListView footListView;
    @NonNull
    public final MyListView footListView2;
    @NonNull
    public final ImageView ivMan;
    @NonNull
    public final LinearLayout linearFootDataDeatils;
    @NonNull
    public final LinearLayout linearFootDataDeatils2;
    @NonNull
    public final LinearLayout linearUserInfo;
    @NonNull
    public final CheckBox switchButton;
    @NonNull
    public final CheckBox switchUpdate;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCTID;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvSex;
    @Bindable
    protected SubHistoryPresenter mUserViewModel;
    @Bindable
    protected FootHistoryPresenter mItemViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable registration slots.
     * Each view argument is stored unchanged, so the parameter order here decides which looked-up
     * view ends up in which field.
     */
    protected UserInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , EditText etAge
        , EditText etHeight
        , EditText etNickName
        , EditText etWeight
        , Button footDataDeatils2
        , MyListView footListView
        , MyListView footListView2
        , ImageView ivMan
        , LinearLayout linearFootDataDeatils
        , LinearLayout linearFootDataDeatils2
        , LinearLayout linearUserInfo
        , CheckBox switchButton
        , CheckBox switchUpdate
        , Toolbar toolbar
        , TextView tvCTID
        , TextView tvNickName
        , TextView tvSex
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.etAge = etAge;
        this.etHeight = etHeight;
        this.etNickName = etNickName;
        this.etWeight = etWeight;
        this.footDataDeatils2 = footDataDeatils2;
        this.footListView = footListView;
        this.footListView2 = footListView2;
        this.ivMan = ivMan;
        this.linearFootDataDeatils = linearFootDataDeatils;
        this.linearFootDataDeatils2 = linearFootDataDeatils2;
        this.linearUserInfo = linearUserInfo;
        this.switchButton = switchButton;
        this.switchUpdate = switchUpdate;
        this.toolbar = toolbar;
        this.tvCTID = tvCTID;
        this.tvNickName = tvNickName;
        this.tvSex = tvSex;
    }
    /**
     * Storing the user view model is left to the subclass. The getter below returns whatever was
     * last stored, or null until something is.
     */
    public abstract void setUserViewModel(@Nullable SubHistoryPresenter UserViewModel);
    @Nullable
    public SubHistoryPresenter getUserViewModel() {
        return mUserViewModel;
    }
    /**
     * There is no getter for the item view model, so its value is only reachable from subclasses
     * through mItemViewModel.
     */
    public abstract void setItemViewModel(@Nullable FootHistoryPresenter ItemViewModel);

}
