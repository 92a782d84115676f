/*
 * Base binding that keeps six view references, namely an edit box, a RecyclerView, a SideBar and
 * three text views, as public final fields. A concrete subclass finds the views in the inflated
 * layout and passes them up through the constructor, and the fields never change afterwards.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.widget.sortrecyclerview.SideBar;

public  abstract class AbstractCitySelectBinding extends  ViewDataBinding {

  // fields
  @NonNull
  public final TextView dialogText;
  @NonNull
  public final EditText filterEdit;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SideBar sideBar;
  @NonNull
  public final TextView cancelText;
  @NonNull
  public final TextView noUserText;

  /**
   * localFieldCount goes straight to ViewDataBinding; CitySelectBinding passes 0 here.
   */
  protected AbstractCitySelectBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , TextView dialogText
    , EditText filterEdit
    , RecyclerView recyclerView
    , SideBar sideBar
    , TextView cancelText
    , TextView noUserText
  ) {
    super(bindingComponent, root, localFieldCount);
      this.dialogText = dialogText;
      this.filterEdit = filterEdit;
      this.recyclerView = recyclerView;
      this.sideBar = sideBar;
      this.cancelText = cancelText;
      this.noUserText = noUserText;
  }
}
