/*
 * Holds a list view, a button and a toolbar of one layout as public final fields. A subclass finds
 * those views and calls the protected constructor, which sets up the base class before storing the
 * fields.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.widget.superbutton.SuperButton;

public abstract class ListToolbarBinding extends ViewDataBinding {

  @NonNull
  public final ListView listView;

  @NonNull
  public final SuperButton superButton;

  @NonNull
  public final Toolbar toolbar;

  protected ListToolbarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ListView listView, SuperButton superButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.superButton = superButton;
    this.toolbar = toolbar;
  }
}
