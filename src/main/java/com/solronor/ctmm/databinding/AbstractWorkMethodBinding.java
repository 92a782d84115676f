/*
 * Base binding that keeps an app bar, a toolbar and two text views as public final fields. The
 * concrete subclass fills them once through the constructor, after ViewDataBinding has been given
 * the component, the root view and the local field count.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public  abstract class AbstractWorkMethodBinding extends  ViewDataBinding {

  // fields
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView workText;
  @NonNull
  public final TextView methodText;

  protected AbstractWorkMethodBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , AppBarLayout appBarLayout
    , Toolbar toolbar
    , TextView workText
    , TextView methodText
  ) {
    super(bindingComponent, root, localFieldCount);
      this.appBarLayout = appBarLayout;
      this.toolbar = toolbar;
      this.workText = workText;
      this.methodText = methodText;
  }
}
