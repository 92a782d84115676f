/*
 * Base binding for a screen with an app bar, a back button, a round avatar image, a list and four
 * text views, plus four @Bindable slots for a HistoryBean, a presenter, a list view model and a
 * RecyclerView adapter. The views are fixed once in the constructor. The bindable slots are
 * protected so that a concrete subclass can store into them from the abstract setters after
 * construction.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.entity.model.HistoryBean;
import com.solronor.ctmm.presenter.HistoryPresenter;
import com.google.android.material.appbar.AppBarLayout;
import com.lorrivan.recycleview.RRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base for the history binding, with four bindable values and nine views. Two HistoryPresenter
 * types are used: presenter takes the one in com.solronor.ctmm.presenter, and listModel the one in
 * com.solronor.ctmm.presenter.model.
 */
public abstract class AbstractHistoryBinding extends ViewDataBinding {

  // bindable
      @Bindable
    protected HistoryBean history;
      @Bindable
    protected HistoryPresenter presenter;
      /**
       * Typed as HistoryViewModel from the presenter2 package, not as a HistoryPresenter;
       * setListModel takes the same type.
       */
      @Bindable
    protected com.solronor.ctmm.presenter2.HistoryViewModel listModel;
      /**
       * Raw RecyclerView.Adapter type, so any adapter fits without generic checks.
       */
      @Bindable
    protected RecyclerView.Adapter adapter;
  // fields
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final Button backButton;
  @NonNull
  public final CircleImageView avatarImage;
  @NonNull
  public final RRecyclerView recyclerView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView priceText;

  /**
   * Only stores the nine views; the bindable slots stay null until a subclass setter fills them.
   */
  protected AbstractHistoryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , AppBarLayout appBarLayout
    , Button backButton
    , CircleImageView avatarImage
    , RRecyclerView recyclerView
    , Toolbar toolbar
    , TextView titleText
    , TextView timeText
    , TextView nameText
    , TextView priceText
  ) {
    super(bindingComponent, root, localFieldCount);
      this.appBarLayout = appBarLayout;
      this.backButton = backButton;
      this.avatarImage = avatarImage;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.timeText = timeText;
      this.nameText = nameText;
      this.priceText = priceText;
  }

  public abstract void setPresenter(@Nullable HistoryPresenter Presenter);
  public abstract void setListModel(@Nullable com.solronor.ctmm.presenter2.HistoryViewModel ListModel);
  public abstract void setAdapter(@Nullable RecyclerView.Adapter Adapter);
}
