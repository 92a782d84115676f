/*
 * Abstract holder for nine views plus two @Bindable presenter references, mViewModel and
 * mHistoryModel, which a subclass assigns through its setters. The protected constructor stores
 * the views as given and passes localFieldCount to ViewDataBinding.
 */
package com.solronor.ctmm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RecordListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.LinearLayout linearTitle;
    @NonNull
    public final com.solronor.ctmm.widget.MyListView listView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    public final android.widget.TextView tvHistory;
    @NonNull
    public final android.widget.TextView tvLastTime;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvReMeasure;
    // variables
    @Bindable
    protected com.solronor.ctmm.presenter.SubHistoryPresenter mViewModel;
    @Bindable
    protected com.solronor.ctmm.presenter2.FootHistoryPresenter mHistoryModel;

    /**
     * The subclass chooses localFieldCount; RecordListFragmentBinding passes 1, so one
     * observed-field slot exists for the history presenter.
     */
    protected RecordListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.LinearLayout linearTitle
        , com.solronor.ctmm.widget.MyListView listView
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvCount
        , android.widget.TextView tvHistory
        , android.widget.TextView tvLastTime
        , android.widget.TextView tvName
        , android.widget.TextView tvReMeasure
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.linearTitle = linearTitle;
        this.listView = listView;
        this.toolbar = toolbar;
        this.tvCount = tvCount;
        this.tvHistory = tvHistory;
        this.tvLastTime = tvLastTime;
        this.tvName = tvName;
        this.tvReMeasure = tvReMeasure;
    }

}
