/*
 * Holds final references to the five views of a web page screen: a BaseWebView, a ProgressBar, a
 * share TextView, and a Toolbar inside a RelativeLayout bar. The constructor hands shared state to
 * ViewDataBinding and then stores each view, which stays fixed for the binding's life; there are
 * no bindable variables.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.widget.webview.BaseWebView;

public abstract class WebViewBinding2 extends ViewDataBinding {
  @NonNull
  public final BaseWebView webView;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relToolbar;

  @NonNull
  public final Toolbar toolbar;

  protected WebViewBinding2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      BaseWebView webView, TextView shareText, ProgressBar progressBar, RelativeLayout relToolbar,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.shareText = shareText;
    this.progressBar = progressBar;
    this.relToolbar = relToolbar;
    this.toolbar = toolbar;
  }
}
