/*
 * Declares an abstract binding for a large layout: 121 views held as public final fields, plus
 * three bindable variables, order, adapter and profile. A subclass hands every view to the
 * protected constructor, which stores each one once, so the fields never change after
 * construction. The three variables are protected and are set through abstract setters that the
 * subclass implements. Many fields share a type, so the constructor's positional order is the only
 * thing tying each argument to its field.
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

import com.solronor.ctmm.presenter2.ViewHolderPresenterBk;
import com.solronor.ctmm.presenter.ItemPresenter;
import com.solronor.ctmm.widget.MyListView;
import com.solronor.ctmm.widget.MySeekBar;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public abstract class MemberProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Eight single TextViews, titleText through addressText, are passed right after appBarLayout and
   * before the two circle images.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView addressText;

  /**
   * avatarImage and badgeImage are declared with the library's CircleImageView type, so whatever
   * fills them must be that type or a subtype of it.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final CircleImageView badgeImage;

  /**
   * The two GifImageView fields sit between the circle images and the icon images, both in the
   * field list and in the constructor's parameter list.
   */
  @NonNull
  public final GifImageView loadingGifOne;

  @NonNull
  public final GifImageView loadingGifTwo;

  /**
   * Twelve ImageView fields numbered 01 to 12 are passed as one contiguous run, so iconImage05
   * receives the fifth ImageView argument after the two GIF views.
   */
  @NonNull
  public final ImageView iconImage01;

  @NonNull
  public final ImageView iconImage02;

  @NonNull
  public final ImageView iconImage03;

  @NonNull
  public final ImageView iconImage04;

  @NonNull
  public final ImageView iconImage05;

  @NonNull
  public final ImageView iconImage06;

  @NonNull
  public final ImageView iconImage07;

  @NonNull
  public final ImageView iconImage08;

  @NonNull
  public final ImageView iconImage09;

  @NonNull
  public final ImageView iconImage10;

  @NonNull
  public final ImageView iconImage11;

  @NonNull
  public final ImageView iconImage12;

  /**
   * Nine LinearLayout containers, 01 to 09, are passed in one contiguous run right after
   * iconImage12.
   */
  @NonNull
  public final LinearLayout containerLayout01;

  @NonNull
  public final LinearLayout containerLayout02;

  @NonNull
  public final LinearLayout containerLayout03;

  @NonNull
  public final LinearLayout containerLayout04;

  @NonNull
  public final LinearLayout containerLayout05;

  @NonNull
  public final LinearLayout containerLayout06;

  @NonNull
  public final LinearLayout containerLayout07;

  @NonNull
  public final LinearLayout containerLayout08;

  @NonNull
  public final LinearLayout containerLayout09;

  /**
   * recordList has its own type, MyListView, and is passed separately before the six ListView
   * fields.
   */
  @NonNull
  public final MyListView recordList;

  /**
   * Six ListView fields, 01 to 06, share one type, so their relative order in the constructor call
   * is the only thing that decides which list each name refers to.
   */
  @NonNull
  public final ListView listView01;

  @NonNull
  public final ListView listView02;

  @NonNull
  public final ListView listView03;

  @NonNull
  public final ListView listView04;

  @NonNull
  public final ListView listView05;

  @NonNull
  public final ListView listView06;

  /**
   * Eight RelativeLayout panels follow the list views; as with the other numbered runs, panelNN
   * receives the NN-th RelativeLayout argument.
   */
  @NonNull
  public final RelativeLayout panel01;

  @NonNull
  public final RelativeLayout panel02;

  @NonNull
  public final RelativeLayout panel03;

  @NonNull
  public final RelativeLayout panel04;

  @NonNull
  public final RelativeLayout panel05;

  @NonNull
  public final RelativeLayout panel06;

  @NonNull
  public final RelativeLayout panel07;

  @NonNull
  public final RelativeLayout panel08;

  /**
   * The MySeekBar type appears nowhere else in the class, so mixing these six up with another
   * group would not compile, but reordering them among themselves would.
   */
  @NonNull
  public final MySeekBar seekBar01;

  @NonNull
  public final MySeekBar seekBar02;

  @NonNull
  public final MySeekBar seekBar03;

  @NonNull
  public final MySeekBar seekBar04;

  @NonNull
  public final MySeekBar seekBar05;

  @NonNull
  public final MySeekBar seekBar06;

  /**
   * Declared with the fully qualified name androidx.appcompat.widget.Toolbar, which is the same
   * type as the imported Toolbar used for the constructor parameter.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Sixty-five TextView fields, statText01 to statText65, make up the last and longest run of
   * constructor parameters. Together with the eight TextViews near the top, 73 parameters share
   * the TextView type. A shifted argument in this run moves every later text to the wrong field
   * without any compile error.
   */
  @NonNull
  public final TextView statText01;

  @NonNull
  public final TextView statText02;

  @NonNull
  public final TextView statText03;

  @NonNull
  public final TextView statText04;

  @NonNull
  public final TextView statText05;

  @NonNull
  public final TextView statText06;

  @NonNull
  public final TextView statText07;

  @NonNull
  public final TextView statText08;

  @NonNull
  public final TextView statText09;

  @NonNull
  public final TextView statText10;

  @NonNull
  public final TextView statText11;

  @NonNull
  public final TextView statText12;

  @NonNull
  public final TextView statText13;

  @NonNull
  public final TextView statText14;

  @NonNull
  public final TextView statText15;

  @NonNull
  public final TextView statText16;

  @NonNull
  public final TextView statText17;

  @NonNull
  public final TextView statText18;

  @NonNull
  public final TextView statText19;

  @NonNull
  public final TextView statText20;

  @NonNull
  public final TextView statText21;

  @NonNull
  public final TextView statText22;

  @NonNull
  public final TextView statText23;

  @NonNull
  public final TextView statText24;

  @NonNull
  public final TextView statText25;

  @NonNull
  public final TextView statText26;

  @NonNull
  public final TextView statText27;

  @NonNull
  public final TextView statText28;

  @NonNull
  public final TextView statText29;

  @NonNull
  public final TextView statText30;

  @NonNull
  public final TextView statText31;

  @NonNull
  public final TextView statText32;

  @NonNull
  public final TextView statText33;

  @NonNull
  public final TextView statText34;

  @NonNull
  public final TextView statText35;

  @NonNull
  public final TextView statText36;

  @NonNull
  public final TextView statText37;

  @NonNull
  public final TextView statText38;

  @NonNull
  public final TextView statText39;

  @NonNull
  public final TextView statText40;

  @NonNull
  public final TextView statText41;

  @NonNull
  public final TextView statText42;

  @NonNull
  public final TextView statText43;

  @NonNull
  public final TextView statText44;

  @NonNull
  public final TextView statText45;

  @NonNull
  public final TextView statText46;

  @NonNull
  public final TextView statText47;

  @NonNull
  public final TextView statText48;

  @NonNull
  public final TextView statText49;

  @NonNull
  public final TextView statText50;

  @NonNull
  public final TextView statText51;

  @NonNull
  public final TextView statText52;

  @NonNull
  public final TextView statText53;

  @NonNull
  public final TextView statText54;

  @NonNull
  public final TextView statText55;

  @NonNull
  public final TextView statText56;

  @NonNull
  public final TextView statText57;

  @NonNull
  public final TextView statText58;

  @NonNull
  public final TextView statText59;

  @NonNull
  public final TextView statText60;

  @NonNull
  public final TextView statText61;

  @NonNull
  public final TextView statText62;

  @NonNull
  public final TextView statText63;

  @NonNull
  public final TextView statText64;

  @NonNull
  public final TextView statText65;

  /**
   * Bindable variables start as null, the Java default, because the constructor leaves them unset;
   * the abstract setters declare that they accept null.
   */
  @Bindable
  protected ViewHolderPresenterBk order;

  /**
   * Uses the raw RecyclerView.Adapter type, so any adapter, whatever its view-holder type, can be
   * stored and no generic type is checked at compile time.
   */
  @Bindable
  protected RecyclerView.Adapter adapter;

  /**
   * Holds an ItemPresenter independent of order and adapter; each of the three variables has its
   * own setter.
   */
  @Bindable
  protected ItemPresenter profile;

  /**
   * Takes the binding component, root view and local field count for the base class, then 121
   * views in the same order as the field declarations.
   */
  protected MemberProfileBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, TextView titleText, TextView subtitleText,
      TextView nameText, TextView levelText, TextView pointsText, TextView dateText,
      TextView phoneText, TextView addressText, CircleImageView avatarImage,
      CircleImageView badgeImage, GifImageView loadingGifOne, GifImageView loadingGifTwo,
      ImageView iconImage01, ImageView iconImage02, ImageView iconImage03, ImageView iconImage04,
      ImageView iconImage05, ImageView iconImage06, ImageView iconImage07, ImageView iconImage08,
      ImageView iconImage09, ImageView iconImage10, ImageView iconImage11, ImageView iconImage12,
      LinearLayout containerLayout01, LinearLayout containerLayout02, LinearLayout containerLayout03,
      LinearLayout containerLayout04, LinearLayout containerLayout05, LinearLayout containerLayout06,
      LinearLayout containerLayout07, LinearLayout containerLayout08, LinearLayout containerLayout09,
      MyListView recordList, ListView listView01, ListView listView02, ListView listView03,
      ListView listView04, ListView listView05, ListView listView06, RelativeLayout panel01,
      RelativeLayout panel02, RelativeLayout panel03, RelativeLayout panel04,
      RelativeLayout panel05, RelativeLayout panel06, RelativeLayout panel07,
      RelativeLayout panel08, MySeekBar seekBar01, MySeekBar seekBar02, MySeekBar seekBar03,
      MySeekBar seekBar04, MySeekBar seekBar05, MySeekBar seekBar06, Toolbar toolbar,
      TextView statText01, TextView statText02, TextView statText03, TextView statText04,
      TextView statText05, TextView statText06, TextView statText07, TextView statText08,
      TextView statText09, TextView statText10, TextView statText11, TextView statText12,
      TextView statText13, TextView statText14, TextView statText15, TextView statText16,
      TextView statText17, TextView statText18, TextView statText19, TextView statText20,
      TextView statText21, TextView statText22, TextView statText23, TextView statText24,
      TextView statText25, TextView statText26, TextView statText27, TextView statText28,
      TextView statText29, TextView statText30, TextView statText31, TextView statText32,
      TextView statText33, TextView statText34, TextView statText35, TextView statText36,
      TextView statText37, TextView statText38, TextView statText39, TextView statText40,
      TextView statText41, TextView statText42, TextView statText43, TextView statText44,
      TextView statText45, TextView statText46, TextView statText47, TextView statText48,
      TextView statText49, TextView statText50, TextView statText51, TextView statText52,
      TextView statText53, TextView statText54, TextView statText55, TextView statText56,
      TextView statText57, TextView statText58, TextView statText59, TextView statText60,
      TextView statText61, TextView statText62, TextView statText63, TextView statText64,
      TextView statText65) {
    // Java requires the super call first; the three leading arguments are only forwarded, and
    // their values are chosen by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies a parameter into the field of the same name, in declaration order.
    // Leaving one out would leave that final field unassigned and fail to compile.
    this.appBarLayout = appBarLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.levelText = levelText;
    this.pointsText = pointsText;
    this.dateText = dateText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.loadingGifOne = loadingGifOne;
    this.loadingGifTwo = loadingGifTwo;
    this.iconImage01 = iconImage01;
    this.iconImage02 = iconImage02;
    this.iconImage03 = iconImage03;
    this.iconImage04 = iconImage04;
    this.iconImage05 = iconImage05;
    this.iconImage06 = iconImage06;
    this.iconImage07 = iconImage07;
    this.iconImage08 = iconImage08;
    this.iconImage09 = iconImage09;
    this.iconImage10 = iconImage10;
    this.iconImage11 = iconImage11;
    this.iconImage12 = iconImage12;
    this.containerLayout01 = containerLayout01;
    this.containerLayout02 = containerLayout02;
    this.containerLayout03 = containerLayout03;
    this.containerLayout04 = containerLayout04;
    this.containerLayout05 = containerLayout05;
    this.containerLayout06 = containerLayout06;
    this.containerLayout07 = containerLayout07;
    this.containerLayout08 = containerLayout08;
    this.containerLayout09 = containerLayout09;
    // recordList is stored between the containers and the ListViews, mirroring its slot in the
    // parameter list.
    this.recordList = recordList;
    this.listView01 = listView01;
    this.listView02 = listView02;
    this.listView03 = listView03;
    this.listView04 = listView04;
    this.listView05 = listView05;
    this.listView06 = listView06;
    this.panel01 = panel01;
    this.panel02 = panel02;
    this.panel03 = panel03;
    this.panel04 = panel04;
    this.panel05 = panel05;
    this.panel06 = panel06;
    this.panel07 = panel07;
    this.panel08 = panel08;
    this.seekBar01 = seekBar01;
    this.seekBar02 = seekBar02;
    this.seekBar03 = seekBar03;
    this.seekBar04 = seekBar04;
    this.seekBar05 = seekBar05;
    this.seekBar06 = seekBar06;
    this.toolbar = toolbar;
    // The statText assignments run from 01 to 65 without gaps, matching the parameter names one to
    // one.
    this.statText01 = statText01;
    this.statText02 = statText02;
    this.statText03 = statText03;
    this.statText04 = statText04;
    this.statText05 = statText05;
    this.statText06 = statText06;
    this.statText07 = statText07;
    this.statText08 = statText08;
    this.statText09 = statText09;
    this.statText10 = statText10;
    this.statText11 = statText11;
    this.statText12 = statText12;
    this.statText13 = statText13;
    this.statText14 = statText14;
    this.statText15 = statText15;
    this.statText16 = statText16;
    this.statText17 = statText17;
    this.statText18 = statText18;
    this.statText19 = statText19;
    this.statText20 = statText20;
    this.statText21 = statText21;
    this.statText22 = statText22;
    this.statText23 = statText23;
    this.statText24 = statText24;
    this.statText25 = statText25;
    this.statText26 = statText26;
    this.statText27 = statText27;
    this.statText28 = statText28;
    this.statText29 = statText29;
    this.statText30 = statText30;
    this.statText31 = statText31;
    this.statText32 = statText32;
    this.statText33 = statText33;
    this.statText34 = statText34;
    this.statText35 = statText35;
    this.statText36 = statText36;
    this.statText37 = statText37;
    this.statText38 = statText38;
    this.statText39 = statText39;
    this.statText40 = statText40;
    this.statText41 = statText41;
    this.statText42 = statText42;
    this.statText43 = statText43;
    this.statText44 = statText44;
    this.statText45 = statText45;
    this.statText46 = statText46;
    this.statText47 = statText47;
    this.statText48 = statText48;
    this.statText49 = statText49;
    this.statText50 = statText50;
    this.statText51 = statText51;
    this.statText52 = statText52;
    this.statText53 = statText53;
    this.statText54 = statText54;
    this.statText55 = statText55;
    this.statText56 = statText56;
    this.statText57 = statText57;
    this.statText58 = statText58;
    this.statText59 = statText59;
    this.statText60 = statText60;
    this.statText61 = statText61;
    this.statText62 = statText62;
    this.statText63 = statText63;
    this.statText64 = statText64;
    this.statText65 = statText65;
  }

  /**
   * Nothing in this class reads order, adapter or profile, so anything a setter does beyond
   * storing its value is up to the subclass.
   */
  public abstract void setOrder(@Nullable ViewHolderPresenterBk order);

  /**
   * Accepts any RecyclerView.Adapter or null; the raw parameter type matches the raw field type.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  public abstract void setProfile(@Nullable ItemPresenter profile);
}
