/*
 * Holds typed references to the views of an address form: three text inputs, a checkbox, a
 * location icon, a toolbar, a submit button and their title labels. It also declares three
 * bindable variables: an address presenter, a content presenter and a RecyclerView adapter. A
 * concrete subclass finds the views in the inflated layout and passes them in through the
 * protected constructor. From then on, callers reach each view directly through its public final
 * field instead of looking it up by id. The bindable fields are protected, so only subclasses
 * write them.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.presenter.AddressPresenter;
import com.solronor.ctmm.presenter2.ContentPresenter;
import com.solronor.ctmm.widget.SimpleToolbar;

public abstract class AddressEditBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final EditText etDetailsAddress;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final ImageView ivLocation;
    @NonNull
    public final SimpleToolbar simpleToolbar;
    @NonNull
    public final TextView tvAddressTitle;
    @NonNull
    public final LinearLayout detailsTitleLayout;
    @NonNull
    public final TextView tvDefaultContent;
    @NonNull
    public final TextView tvDefaultTitle;
    @NonNull
    public final TextView tvDistrict;
    @NonNull
    public final TextView tvNameTitle;
    @NonNull
    public final TextView tvPhoneTitle;

    @Bindable
    protected AddressPresenter viewModel;
    @Bindable
    protected ContentPresenter itemViewModel;
    @Bindable
    protected RecyclerView.Adapter adapter;

    protected AddressEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnSubmit, CheckBox checkBox, EditText etDetailsAddress, EditText etName, EditText etPhone, ImageView ivLocation, SimpleToolbar simpleToolbar, TextView tvAddressTitle, LinearLayout detailsTitleLayout, TextView tvDefaultContent, TextView tvDefaultTitle, TextView tvDistrict, TextView tvNameTitle, TextView tvPhoneTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.checkBox = checkBox;
        this.etDetailsAddress = etDetailsAddress;
        this.etName = etName;
        this.etPhone = etPhone;
        this.ivLocation = ivLocation;
        this.simpleToolbar = simpleToolbar;
        this.tvAddressTitle = tvAddressTitle;
        this.detailsTitleLayout = detailsTitleLayout;
        this.tvDefaultContent = tvDefaultContent;
        this.tvDefaultTitle = tvDefaultTitle;
        this.tvDistrict = tvDistrict;
        this.tvNameTitle = tvNameTitle;
        this.tvPhoneTitle = tvPhoneTitle;
    }

}
