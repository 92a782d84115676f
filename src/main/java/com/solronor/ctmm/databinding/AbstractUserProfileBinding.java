/*
 * Holds typed, final references to the views of a large layout: an app bar and toolbar, text and
 * image views, lists, seek bars and a numbered run of label text views. It also holds three
 * bindable slots, for two presenters and a RecyclerView adapter. A concrete subclass supplies
 * every view through the single constructor in a fixed parameter order, which the assignments
 * follow. The abstract setters are where that subclass stores the bindable values.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.presenter.BlankPresenter;
import com.solronor.ctmm.presenter2.FootSettingsPresenter;
import com.solronor.ctmm.widget.MySeekBar;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * The public final fields give callers direct, typed access to the views, so no cast or id lookup
 * is needed after the binding is built.
 */
public abstract class AbstractUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * The text views from here to tvLevel are assigned in the same order as their constructor
   * parameters, which keeps the positional mapping easy to check.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final TextView tvPosts;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvLevel;

  /**
   * CircleImageView comes from the de.hdodenhof circle image library. Both CircleImageView fields
   * require that type, so the layout must declare that widget and not a plain ImageView.
   */
  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final CircleImageView civFrame;

  /**
   * GifImageView comes from the pl.droidsonroids.gif library and can show animated GIF drawables,
   * unlike the plain ImageView fields that follow.
   */
  @NonNull
  public final GifImageView gifAvatar;

  @NonNull
  public final GifImageView gifBackground;

  /**
   * The fields from here to ivSettings are typed as android.widget.ImageView, so any ImageView
   * subclass in the layout can be passed for them.
   */
  @NonNull
  public final ImageView ivBadgeVip;

  @NonNull
  public final ImageView ivBadgeSvip;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivVerified;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSettings;

  /**
   * Five LinearLayout references follow, in the same order as their constructor parameters.
   */
  @NonNull
  public final LinearLayout llAlbums;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFollows;

  @NonNull
  public final LinearLayout llVideos;

  @NonNull
  public final LinearLayout llTags;

  /**
   * Six ListView references follow. A RecyclerView.Adapter is not a ListAdapter, so the bindable
   * adapter field further down cannot be given to these lists as it is.
   */
  @NonNull
  public final ListView lvPosts;

  @NonNull
  public final ListView lvComments;

  @NonNull
  public final ListView lvFavorites;

  @NonNull
  public final ListView lvHistory;

  @NonNull
  public final ListView lvFollowers;

  @NonNull
  public final ListView lvFollowing;

  /**
   * Seven RelativeLayout references follow. Swapping two constructor arguments of the same type
   * would still compile but would bind the wrong view, so keep the order aligned with the fields.
   */
  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlStats;

  @NonNull
  public final RelativeLayout rlActions;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlFooter;

  /**
   * MySeekBar comes from the app's own widget package. This class only holds the reference and
   * calls nothing on it.
   */
  @NonNull
  public final MySeekBar sbVolume;

  @NonNull
  public final MySeekBar sbProgress;

  @NonNull
  public final MySeekBar sbBrightness;

  /**
   * Written with its full name even though Toolbar is imported. Both names refer to
   * androidx.appcompat.widget.Toolbar, so the constructor's Toolbar parameter matches this field.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Six more TextView fields come before the numbered labels; in the constructor they are assigned
   * right after toolbar.
   */
  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvJoinDate;

  /**
   * tvLabel1 to tvLabel38 are passed by position. The number in each name is its place in that
   * run, so tvLabel1 is the first TextView parameter after tvJoinDate.
   */
  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  @NonNull
  public final TextView tvLabel6;

  @NonNull
  public final TextView tvLabel7;

  @NonNull
  public final TextView tvLabel8;

  @NonNull
  public final TextView tvLabel9;

  @NonNull
  public final TextView tvLabel10;

  @NonNull
  public final TextView tvLabel11;

  @NonNull
  public final TextView tvLabel12;

  @NonNull
  public final TextView tvLabel13;

  @NonNull
  public final TextView tvLabel14;

  @NonNull
  public final TextView tvLabel15;

  @NonNull
  public final TextView tvLabel16;

  @NonNull
  public final TextView tvLabel17;

  @NonNull
  public final TextView tvLabel18;

  @NonNull
  public final TextView tvLabel19;

  @NonNull
  public final TextView tvLabel20;

  @NonNull
  public final TextView tvLabel21;

  @NonNull
  public final TextView tvLabel22;

  @NonNull
  public final TextView tvLabel23;

  @NonNull
  public final TextView tvLabel24;

  @NonNull
  public final TextView tvLabel25;

  @NonNull
  public final TextView tvLabel26;

  @NonNull
  public final TextView tvLabel27;

  @NonNull
  public final TextView tvLabel28;

  @NonNull
  public final TextView tvLabel29;

  @NonNull
  public final TextView tvLabel30;

  @NonNull
  public final TextView tvLabel31;

  @NonNull
  public final TextView tvLabel32;

  @NonNull
  public final TextView tvLabel33;

  @NonNull
  public final TextView tvLabel34;

  @NonNull
  public final TextView tvLabel35;

  @NonNull
  public final TextView tvLabel36;

  @NonNull
  public final TextView tvLabel37;

  @NonNull
  public final TextView tvLabel38;

  @Bindable
  protected BlankPresenter viewModel;

  /**
   * Second bindable slot, written through setProfile. It may hold null, because that setter
   * accepts null.
   */
  @Bindable
  protected FootSettingsPresenter profile;

  /**
   * The type RecyclerView.Adapter is kept as declared, and setAdapter must take the same type.
   */
  @Bindable
  protected RecyclerView.Adapter adapter;

  /**
   * Takes the binding component, the root view and the number of observed local fields, then every
   * view in field order. A subclass builds this argument list from its mapped view array.
   */
  protected AbstractUserProfileBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, AppBarLayout appBar, TextView tvTitle,
      TextView tvSubtitle, TextView tvFollowers, TextView tvFollowing, TextView tvPosts,
      TextView tvLikes, TextView tvCoins, TextView tvLevel, CircleImageView civAvatar,
      CircleImageView civFrame, GifImageView gifAvatar, GifImageView gifBackground,
      ImageView ivBadgeVip, ImageView ivBadgeSvip, ImageView ivGender, ImageView ivLevel,
      ImageView ivVerified, ImageView ivShare, ImageView ivFollow, ImageView ivMore,
      ImageView ivBack, ImageView ivSearch, ImageView ivSettings, LinearLayout llAlbums,
      LinearLayout llFans, LinearLayout llFollows, LinearLayout llVideos, LinearLayout llTags,
      ListView lvPosts, ListView lvComments, ListView lvFavorites, ListView lvHistory,
      ListView lvFollowers, ListView lvFollowing, RelativeLayout rlHeader, RelativeLayout rlInfo,
      RelativeLayout rlStats, RelativeLayout rlActions, RelativeLayout rlTop, RelativeLayout rlBottom,
      RelativeLayout rlFooter, MySeekBar sbVolume, MySeekBar sbProgress, MySeekBar sbBrightness,
      Toolbar toolbar, TextView tvNickname, TextView tvSignature, TextView tvAge,
      TextView tvLocation, TextView tvBirthday, TextView tvJoinDate, TextView tvLabel1,
      TextView tvLabel2, TextView tvLabel3, TextView tvLabel4, TextView tvLabel5,
      TextView tvLabel6, TextView tvLabel7, TextView tvLabel8, TextView tvLabel9,
      TextView tvLabel10, TextView tvLabel11, TextView tvLabel12, TextView tvLabel13,
      TextView tvLabel14, TextView tvLabel15, TextView tvLabel16, TextView tvLabel17,
      TextView tvLabel18, TextView tvLabel19, TextView tvLabel20, TextView tvLabel21,
      TextView tvLabel22, TextView tvLabel23, TextView tvLabel24, TextView tvLabel25,
      TextView tvLabel26, TextView tvLabel27, TextView tvLabel28, TextView tvLabel29,
      TextView tvLabel30, TextView tvLabel31, TextView tvLabel32, TextView tvLabel33,
      TextView tvLabel34, TextView tvLabel35, TextView tvLabel36, TextView tvLabel37,
      TextView tvLabel38) {
    // The superclass is set up first, with the root and local field count, before any view is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one parameter into its same-named final field. A final field left
    // unassigned would not compile, so adding a view means adding a field, a parameter and an
    // assignment here.
    this.appBar = appBar;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvFollowers = tvFollowers;
    this.tvFollowing = tvFollowing;
    this.tvPosts = tvPosts;
    this.tvLikes = tvLikes;
    this.tvCoins = tvCoins;
    this.tvLevel = tvLevel;
    this.civAvatar = civAvatar;
    this.civFrame = civFrame;
    this.gifAvatar = gifAvatar;
    this.gifBackground = gifBackground;
    this.ivBadgeVip = ivBadgeVip;
    this.ivBadgeSvip = ivBadgeSvip;
    this.ivGender = ivGender;
    this.ivLevel = ivLevel;
    this.ivVerified = ivVerified;
    this.ivShare = ivShare;
    this.ivFollow = ivFollow;
    this.ivMore = ivMore;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.ivSettings = ivSettings;
    this.llAlbums = llAlbums;
    this.llFans = llFans;
    this.llFollows = llFollows;
    this.llVideos = llVideos;
    this.llTags = llTags;
    this.lvPosts = lvPosts;
    this.lvComments = lvComments;
    this.lvFavorites = lvFavorites;
    this.lvHistory = lvHistory;
    this.lvFollowers = lvFollowers;
    this.lvFollowing = lvFollowing;
    this.rlHeader = rlHeader;
    this.rlInfo = rlInfo;
    this.rlStats = rlStats;
    this.rlActions = rlActions;
    this.rlTop = rlTop;
    this.rlBottom = rlBottom;
    this.rlFooter = rlFooter;
    this.sbVolume = sbVolume;
    this.sbProgress = sbProgress;
    this.sbBrightness = sbBrightness;
    this.toolbar = toolbar;
    this.tvNickname = tvNickname;
    this.tvSignature = tvSignature;
    this.tvAge = tvAge;
    this.tvLocation = tvLocation;
    this.tvBirthday = tvBirthday;
    this.tvJoinDate = tvJoinDate;
    // The label run is assigned in numeric order, from tvLabel1 through tvLabel38.
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.tvLabel6 = tvLabel6;
    this.tvLabel7 = tvLabel7;
    this.tvLabel8 = tvLabel8;
    this.tvLabel9 = tvLabel9;
    this.tvLabel10 = tvLabel10;
    this.tvLabel11 = tvLabel11;
    this.tvLabel12 = tvLabel12;
    this.tvLabel13 = tvLabel13;
    this.tvLabel14 = tvLabel14;
    this.tvLabel15 = tvLabel15;
    this.tvLabel16 = tvLabel16;
    this.tvLabel17 = tvLabel17;
    this.tvLabel18 = tvLabel18;
    this.tvLabel19 = tvLabel19;
    this.tvLabel20 = tvLabel20;
    this.tvLabel21 = tvLabel21;
    this.tvLabel22 = tvLabel22;
    this.tvLabel23 = tvLabel23;
    this.tvLabel24 = tvLabel24;
    this.tvLabel25 = tvLabel25;
    this.tvLabel26 = tvLabel26;
    this.tvLabel27 = tvLabel27;
    this.tvLabel28 = tvLabel28;
    this.tvLabel29 = tvLabel29;
    this.tvLabel30 = tvLabel30;
    this.tvLabel31 = tvLabel31;
    this.tvLabel32 = tvLabel32;
    this.tvLabel33 = tvLabel33;
    this.tvLabel34 = tvLabel34;
    this.tvLabel35 = tvLabel35;
    this.tvLabel36 = tvLabel36;
    this.tvLabel37 = tvLabel37;
    this.tvLabel38 = tvLabel38;
  }

  public abstract void setViewModel(@Nullable BlankPresenter viewModel);

  public abstract void setProfile(@Nullable FootSettingsPresenter profile);

  /**
   * Takes the same raw RecyclerView.Adapter type as the field, so a subclass override can store
   * the argument without a cast.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);
}
