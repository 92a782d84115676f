/*
 * Holds typed references to the views of one inflated layout and declares three bindable variables
 * for it: a presenter named viewModel, an item and a RecyclerView adapter. A concrete subclass
 * calls the single constructor with the root view and every child view in a fixed order, and the
 * constructor stores each one in a public final field so callers can reach views without lookups.
 * The three variables live in protected fields that subclasses read, while the abstract setters
 * leave storing them and refreshing the views to that subclass.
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

import com.solronor.ctmm.presenter.IdlePresenter;
import com.solronor.ctmm.presenter2.ChestMeasurePresenter;
import com.solronor.ctmm.widget.MyListView;
import com.solronor.ctmm.widget.MySeekBar;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract because the setter bodies and the code that pushes variable values into the views
 * belong to a subclass; callers use this type to reach views and to set variables without
 * depending on that subclass.
 */
public abstract class SettingsBinding2 extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  /**
   * The two avatars are typed as CircleImageView, not plain ImageView, so callers can use that
   * widget's own API directly through these fields.
   */
  @NonNull
  public final CircleImageView avatar1;

  @NonNull
  public final CircleImageView avatar2;

  /**
   * Typed as GifImageView so animated images can be driven through the field without casting.
   */
  @NonNull
  public final GifImageView gifImage1;

  @NonNull
  public final GifImageView gifImage2;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final ImageView image8;

  @NonNull
  public final ImageView image9;

  @NonNull
  public final ImageView image10;

  @NonNull
  public final ImageView image11;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  /**
   * Kept apart from listView1 to listView6 because it has the custom MyListView type; callers
   * needing that type's members use this field instead of casting.
   */
  @NonNull
  public final MyListView myListView;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final ListView listView2;

  @NonNull
  public final ListView listView3;

  @NonNull
  public final ListView listView4;

  @NonNull
  public final ListView listView5;

  @NonNull
  public final ListView listView6;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final RelativeLayout relativeLayout7;

  /**
   * All five seek bars are the custom MySeekBar type, so MySeekBar's members are reachable
   * directly through these fields.
   */
  @NonNull
  public final MySeekBar seekBar1;

  @NonNull
  public final MySeekBar seekBar2;

  @NonNull
  public final MySeekBar seekBar3;

  @NonNull
  public final MySeekBar seekBar4;

  @NonNull
  public final MySeekBar seekBar5;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The numbering of the text fields does not follow their position in the constructor: text1 to
   * text8 come right after appBar, while text9 to text65 come after toolbar at the end of the
   * list.
   */
  @NonNull
  public final TextView text9;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text13;

  @NonNull
  public final TextView text14;

  @NonNull
  public final TextView text15;

  @NonNull
  public final TextView text16;

  @NonNull
  public final TextView text17;

  @NonNull
  public final TextView text18;

  @NonNull
  public final TextView text19;

  @NonNull
  public final TextView text20;

  @NonNull
  public final TextView text21;

  @NonNull
  public final TextView text22;

  @NonNull
  public final TextView text23;

  @NonNull
  public final TextView text24;

  @NonNull
  public final TextView text25;

  @NonNull
  public final TextView text26;

  @NonNull
  public final TextView text27;

  @NonNull
  public final TextView text28;

  @NonNull
  public final TextView text29;

  @NonNull
  public final TextView text30;

  @NonNull
  public final TextView text31;

  @NonNull
  public final TextView text32;

  @NonNull
  public final TextView text33;

  @NonNull
  public final TextView text34;

  @NonNull
  public final TextView text35;

  @NonNull
  public final TextView text36;

  @NonNull
  public final TextView text37;

  @NonNull
  public final TextView text38;

  @NonNull
  public final TextView text39;

  @NonNull
  public final TextView text40;

  @NonNull
  public final TextView text41;

  @NonNull
  public final TextView text42;

  @NonNull
  public final TextView text43;

  @NonNull
  public final TextView text44;

  @NonNull
  public final TextView text45;

  @NonNull
  public final TextView text46;

  @NonNull
  public final TextView text47;

  @NonNull
  public final TextView text48;

  @NonNull
  public final TextView text49;

  @NonNull
  public final TextView text50;

  @NonNull
  public final TextView text51;

  @NonNull
  public final TextView text52;

  @NonNull
  public final TextView text53;

  @NonNull
  public final TextView text54;

  @NonNull
  public final TextView text55;

  @NonNull
  public final TextView text56;

  @NonNull
  public final TextView text57;

  @NonNull
  public final TextView text58;

  @NonNull
  public final TextView text59;

  @NonNull
  public final TextView text60;

  @NonNull
  public final TextView text61;

  @NonNull
  public final TextView text62;

  @NonNull
  public final TextView text63;

  @NonNull
  public final TextView text64;

  @NonNull
  public final TextView text65;

  @Bindable
  protected IdlePresenter viewModel;

  /**
   * Holds the current ChestMeasurePresenter, or null when none is set, since setItem accepts null.
   */
  @Bindable
  protected ChestMeasurePresenter item;

  /**
   * Typed as RecyclerView.Adapter. Any replacement must be a matching subtype so the setter still
   * accepts it.
   */
  @Bindable
  protected RecyclerView.Adapter adapter;

  /**
   * Arguments are matched purely by position, and many neighbours share a type, so swapping two of
   * them still compiles and only shows as the wrong view behind a field. For example, passing
   * text9 in text8's slot would make text8 refer to the ninth text view. The widget order is
   * appBar, text1 to text8, the two avatars, the two GIF views, image1 to image11, linearLayout1
   * to linearLayout5, myListView, listView1 to listView6, linearLayout6 to linearLayout10,
   * relativeLayout1 to relativeLayout7, seekBar1 to seekBar5, toolbar, then text9 to text65.
   */
  protected SettingsBinding2(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, TextView text1, TextView text2, TextView text3,
      TextView text4, TextView text5, TextView text6, TextView text7, TextView text8,
      CircleImageView avatar1, CircleImageView avatar2, GifImageView gifImage1,
      GifImageView gifImage2, ImageView image1, ImageView image2, ImageView image3,
      ImageView image4, ImageView image5, ImageView image6, ImageView image7, ImageView image8,
      ImageView image9, ImageView image10, ImageView image11, LinearLayout linearLayout1,
      LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4,
      LinearLayout linearLayout5, MyListView myListView, ListView listView1, ListView listView2,
      ListView listView3, ListView listView4, ListView listView5, ListView listView6,
      LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8,
      LinearLayout linearLayout9, LinearLayout linearLayout10, RelativeLayout relativeLayout1,
      RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4,
      RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7,
      MySeekBar seekBar1, MySeekBar seekBar2, MySeekBar seekBar3, MySeekBar seekBar4,
      MySeekBar seekBar5, Toolbar toolbar, TextView text9, TextView text10, TextView text11,
      TextView text12, TextView text13, TextView text14, TextView text15, TextView text16,
      TextView text17, TextView text18, TextView text19, TextView text20, TextView text21,
      TextView text22, TextView text23, TextView text24, TextView text25, TextView text26,
      TextView text27, TextView text28, TextView text29, TextView text30, TextView text31,
      TextView text32, TextView text33, TextView text34, TextView text35, TextView text36,
      TextView text37, TextView text38, TextView text39, TextView text40, TextView text41,
      TextView text42, TextView text43, TextView text44, TextView text45, TextView text46,
      TextView text47, TextView text48, TextView text49, TextView text50, TextView text51,
      TextView text52, TextView text53, TextView text54, TextView text55, TextView text56,
      TextView text57, TextView text58, TextView text59, TextView text60, TextView text61,
      TextView text62, TextView text63, TextView text64, TextView text65) {
    // Must run first, as Java requires for a super call. It hands ViewDataBinding the binding
    // component, the root view and the count of observable local fields the base class should set
    // up listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain field stores with no copying or checks. Every field is final, so each must be assigned
    // here exactly once for the class to compile.
    this.appBar = appBar;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.gifImage1 = gifImage1;
    this.gifImage2 = gifImage2;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
    this.image10 = image10;
    this.image11 = image11;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    // The list views come after the first five linear layouts. myListView is the first of this
    // group, ahead of listView1.
    this.myListView = myListView;
    this.listView1 = listView1;
    this.listView2 = listView2;
    this.listView3 = listView3;
    this.listView4 = listView4;
    this.listView5 = listView5;
    this.listView6 = listView6;
    // linearLayout6 to linearLayout10 are stored after the list views, not next to linearLayout1
    // to linearLayout5, which again reflects the constructor's argument order.
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.linearLayout10 = linearLayout10;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.relativeLayout6 = relativeLayout6;
    this.relativeLayout7 = relativeLayout7;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.seekBar3 = seekBar3;
    this.seekBar4 = seekBar4;
    this.seekBar5 = seekBar5;
    this.toolbar = toolbar;
    // text9 onward are assigned after toolbar, matching the tail of the parameter list. Adding a
    // new text view means extending both the parameter list and these stores in the same position.
    this.text9 = text9;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;
    this.text14 = text14;
    this.text15 = text15;
    this.text16 = text16;
    this.text17 = text17;
    this.text18 = text18;
    this.text19 = text19;
    this.text20 = text20;
    this.text21 = text21;
    this.text22 = text22;
    this.text23 = text23;
    this.text24 = text24;
    this.text25 = text25;
    this.text26 = text26;
    this.text27 = text27;
    this.text28 = text28;
    this.text29 = text29;
    this.text30 = text30;
    this.text31 = text31;
    this.text32 = text32;
    this.text33 = text33;
    this.text34 = text34;
    this.text35 = text35;
    this.text36 = text36;
    this.text37 = text37;
    this.text38 = text38;
    this.text39 = text39;
    this.text40 = text40;
    this.text41 = text41;
    this.text42 = text42;
    this.text43 = text43;
    this.text44 = text44;
    this.text45 = text45;
    this.text46 = text46;
    this.text47 = text47;
    this.text48 = text48;
    this.text49 = text49;
    this.text50 = text50;
    this.text51 = text51;
    this.text52 = text52;
    this.text53 = text53;
    this.text54 = text54;
    this.text55 = text55;
    this.text56 = text56;
    this.text57 = text57;
    this.text58 = text58;
    this.text59 = text59;
    this.text60 = text60;
    this.text61 = text61;
    this.text62 = text62;
    this.text63 = text63;
    this.text64 = text64;
    this.text65 = text65;
  }

  /**
   * Accepts null, so callers can clear the presenter. Storing it in viewModel and updating the
   * affected views is left to the implementing subclass.
   */
  public abstract void setViewModel(@Nullable IdlePresenter viewModel);

  /**
   * Accepts null, so callers can clear the item. How a change to item is reflected in the views
   * depends on the subclass that implements this setter.
   */
  public abstract void setItem(@Nullable ChestMeasurePresenter item);

  /**
   * Takes a raw RecyclerView.Adapter, so an adapter of any view-holder type can be passed without
   * generic casts. Null is accepted to detach the adapter.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);
}
