/*
 * Abstract data-binding base that holds typed references to the views of an edit screen: an app
 * bar with a toolbar, an edit field with a clear icon, and left and right text views in a relative
 * layout. A concrete subclass finds these views and passes them to the constructor, which stores
 * them in final public fields that callers use directly.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class EditTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final Toolbar toolbarView;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;

    /**
     * Passes the binding component, root view and observed-field count to ViewDataBinding, then
     * keeps each remaining view argument as it was given.
     */
    protected EditTextBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, EditText editText, ImageView clearIcon, RelativeLayout root, Toolbar toolbarView, TextView leftText, TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.editText = editText;
        this.clearIcon = clearIcon;
        this.root = root;
        this.toolbarView = toolbarView;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
