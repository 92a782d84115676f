/*
 * Base binding for a pull-to-refresh list layout that keeps final references to a
 * SmartRefreshLayout, a RecyclerView, a container LinearLayout, a button and two text views. It
 * declares no bindable variables; it only holds the views passed to its constructor.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    /**
     * Views are stored by reference and must arrive in this parameter order, which fixes which
     * mapped slot becomes which field in a subclass.
     */
    protected RefreshListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                                 , Button button, LinearLayout container, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView firstText, TextView secondText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

}
