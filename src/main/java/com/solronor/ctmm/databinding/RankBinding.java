/*
 * Holds final references to eleven views of one layout, a SimpleDraweeView image, five TextViews,
 * a MyGridView, a LinearLayout, a RelativeLayout, a Button and a Toolbar, so callers use them
 * without searching the view tree. A subclass finds the views and passes them to the constructor,
 * which hands the shared state to ViewDataBinding first; there are no bindable variables.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.widget.MyGridView;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class RankBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddFriend;

  @NonNull
  public final SimpleDraweeView circleImage;

  @NonNull
  public final MyGridView gridView;

  @NonNull
  public final LinearLayout linearAct;

  @NonNull
  public final RelativeLayout relSendMsg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvRankTitle;

  @NonNull
  public final TextView tvRankTitle2;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameters run in field order, and a subclass must pass each view in its matching position, so
   * adding a view means changing this signature and every caller together.
   */
  protected RankBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button btnAddFriend,
      SimpleDraweeView circleImage, MyGridView gridView, LinearLayout linearAct,
      RelativeLayout relSendMsg, Toolbar toolbar, TextView tvID, TextView tvLevelName,
      TextView tvRankTitle, TextView tvRankTitle2, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddFriend = btnAddFriend;
    this.circleImage = circleImage;
    this.gridView = gridView;
    this.linearAct = linearAct;
    this.relSendMsg = relSendMsg;
    this.toolbar = toolbar;
    this.tvID = tvID;
    this.tvLevelName = tvLevelName;
    this.tvRankTitle = tvRankTitle;
    this.tvRankTitle2 = tvRankTitle2;
    this.tvUserName = tvUserName;
  }
}
