/*
 * Holds direct references to the six views of a screen with text input: a confirm Button, an
 * EditText, a return TextView, a title TextView, an ImageView and a LinearLayout. The constructor
 * passes shared binding state to ViewDataBinding and stores each view in a final field; there are
 * no bindable variables.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MessageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvTitle;

  protected MessageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, EditText etMessage, ImageView imageView, LinearLayout linearLayout,
      TextView tvReturn, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etMessage = etMessage;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.tvReturn = tvReturn;
    this.tvTitle = tvTitle;
  }
}
