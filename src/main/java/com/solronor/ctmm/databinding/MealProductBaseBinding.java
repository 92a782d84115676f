/*
 * Declares the view fields and bindable variables shared by meal product bindings. A concrete
 * subclass supplies the already cast views through the constructor, which stores each one once in
 * a final field. The three @Bindable fields start null and are assigned by subclass setters.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.presenter.OrderPresenter;
import com.solronor.ctmm.presenter2.AddressPresenter2;
import com.solronor.ctmm.widget.MyListView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class MealProductBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final MyListView listView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @Bindable
    protected RecyclerView.Adapter adapter;
    @Bindable
    protected AddressPresenter2 mealModel;
    @Bindable
    protected OrderPresenter viewModel;

    /**
     * localFieldCount goes to ViewDataBinding and sets how many observable local fields the
     * binding can track. Each view argument is stored in the field of the same name, so callers
     * must pass the views in this parameter order.
     */
    protected MealProductBaseBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, AppBarLayout appBar,
      ConstraintLayout constraintLayout, ImageView imageView, MyListView listView, Toolbar toolbar, TextView textView1,
       TextView textView2, TextView textView3, TextView textView4, TextView textView5) {

        super(bindingComponent, view, localFieldCount);
        this.appBar = appBar;
        this.constraintLayout = constraintLayout;
        this.imageView = imageView;
        this.listView = listView;
        this.toolbar = toolbar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

}
