/*
 * Base binding for a contact list screen, keeping final references to a filter text, an add-friend
 * text, a RecyclerView, a SideBar and a dialog text that a subclass supplies from its mapped view
 * array.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.widget.sortrecyclerview.SideBar;

public abstract class ContactListBinding extends ViewDataBinding {

    @NonNull
    public final TextView addFriendText;
    @NonNull
    public final TextView dialogText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SideBar sideBar;
    @NonNull
    public final TextView filterEditText;

    /**
     * Parameter order differs from field order: dialogText comes first and filterEditText last, so
     * subclasses must pass views in this order.
     */
    protected ContactListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                                 , TextView dialogText, RecyclerView recyclerView, SideBar sideBar, TextView addFriendText, TextView filterEditText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addFriendText = addFriendText;
        this.dialogText = dialogText;
        this.recyclerView = recyclerView;
        this.sideBar = sideBar;
        this.filterEditText = filterEditText;
    }

}
