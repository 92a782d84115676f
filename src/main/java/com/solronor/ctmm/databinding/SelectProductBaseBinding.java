/*
 * Holds the views of a product selection screen, including a button, a title row and a list,
 * together with two bindable presenter variables. A subclass passes in the resolved views, and the
 * constructor hands the root and local field count to ViewDataBinding and keeps each view in a
 * final field.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.presenter2.FootHistoryPresenter;
import com.solronor.ctmm.presenter.SubHistoryPresenter;
import com.solronor.ctmm.widget.MyListView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The setters for the two variables are not declared here; SelectProductBinding defines them and
 * writes the protected fields directly.
 */
public abstract class SelectProductBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Button btnSelectProd;
    @NonNull
    public final LinearLayout linearTitle;
    @NonNull
    public final MyListView listView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvHistory;
    @NonNull
    public final TextView tvLastTime;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvReMeasure;
    /**
     * selectProductViewModel is a FootHistoryPresenter and selectProductModel a
     * SubHistoryPresenter; both are protected so the subclass setters can assign them.
     */
    @Bindable
    protected FootHistoryPresenter selectProductViewModel;
    @Bindable
    protected SubHistoryPresenter selectProductModel;

    protected SelectProductBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar
        , Button btnSelectProd
        , LinearLayout linearTitle
        , MyListView listView
        , Toolbar toolbar
        , TextView tvHistory
        , TextView tvLastTime
        , TextView tvName
        , TextView tvReMeasure
    ) {
        // The super call must come first, so ViewDataBinding receives the root and field count
        // before the nine view fields are assigned from the parameters.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.btnSelectProd = btnSelectProd;
        this.linearTitle = linearTitle;
        this.listView = listView;
        this.toolbar = toolbar;
        this.tvHistory = tvHistory;
        this.tvLastTime = tvLastTime;
        this.tvName = tvName;
        this.tvReMeasure = tvReMeasure;
    }
}
