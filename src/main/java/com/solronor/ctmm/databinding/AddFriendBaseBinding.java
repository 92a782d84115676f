/*
 * Holds typed references to the views of an inflated search layout: a search EditText, a Fresco
 * SimpleDraweeView, a toolbar, containers, and action texts such as tvAddFriend, tvScan and
 * tvMyQrCode. The protected constructor, called by a concrete subclass, passes the root to
 * ViewDataBinding and stores each view once in a final field. No bindable variables are declared.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Base of the friend search binding (activity_search_friend); AddFriendBinding fills the views by id.
 */
public abstract class AddFriendBaseBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearchEdit;
    @NonNull
    public final LinearLayout linearSearch;
    @NonNull
    public final LinearLayout linearUserInfo;
    @NonNull
    public final LinearLayout llAdd;
    /**
     * SimpleDraweeView is Fresco's image view; its image is normally loaded from a URI set on it.
     */
    @NonNull
    public final SimpleDraweeView simpleDraweeView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvAddFriend;
    @NonNull
    public final TextView tvCancal;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvMyQrCode;
    @NonNull
    public final TextView tvNoUser;
    @NonNull
    public final TextView tvScan;
    @NonNull
    public final TextView tvUserName;

    /**
     * Parameters follow ASCII name order, so linearUserInfo precedes llAdd because 'i' sorts
     * before 'l'. Keep that order when adding a view.
     */
    protected AddFriendBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText etSearchEdit, LinearLayout linearSearch, LinearLayout linearUserInfo, LinearLayout llAdd, SimpleDraweeView simpleDraweeView, Toolbar toolbar, TextView tvAddFriend, TextView tvCancal, TextView tvContent, TextView tvMyQrCode, TextView tvNoUser, TextView tvScan, TextView tvUserName) {
        super(bindingComponent, root, localFieldCount);
        this.etSearchEdit = etSearchEdit;
        this.linearSearch = linearSearch;
        this.linearUserInfo = linearUserInfo;
        this.llAdd = llAdd;
        this.simpleDraweeView = simpleDraweeView;
        this.toolbar = toolbar;
        this.tvAddFriend = tvAddFriend;
        this.tvCancal = tvCancal;
        this.tvContent = tvContent;
        this.tvMyQrCode = tvMyQrCode;
        this.tvNoUser = tvNoUser;
        this.tvScan = tvScan;
        this.tvUserName = tvUserName;
    }
}
