/*
 * Holds typed references to the views of a chat screen about a product. These are a toolbar area
 * with a report label, a product card with image, name and price, the message list, an input
 * keyboard widget and a send button. It declares no bindable variables, so it acts only as a view
 * holder. A subclass finds the views and passes them to the protected constructor, which stores
 * each one in a public final field.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solronor.ctmm.widget.superbutton.SuperButton;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.kymjs.chat.widget.KJChatKeyboard;

public abstract class ChatProductBinding extends ViewDataBinding {

    @NonNull
    public final SuperButton btnSend;
    @NonNull
    public final EasyRecyclerView chatList;
    @NonNull
    public final KJChatKeyboard chatMsgInputBox;
    @NonNull
    public final ImageView ivProdImage;
    @NonNull
    public final TextView ivReport;
    @NonNull
    public final ConstraintLayout prodConstraintLayout;
    @NonNull
    public final RelativeLayout relToolbar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvProdName;

    protected ChatProductBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , SuperButton btnSend, EasyRecyclerView chatList, KJChatKeyboard chatMsgInputBox, ImageView ivProdImage, TextView ivReport, ConstraintLayout prodConstraintLayout, RelativeLayout relToolbar, Toolbar toolbar, TextView tvPrice, TextView tvProdName) {
        super(bindingComponent, root, localFieldCount);
        this.btnSend = btnSend;
        this.chatList = chatList;
        this.chatMsgInputBox = chatMsgInputBox;
        this.ivProdImage = ivProdImage;
        this.ivReport = ivReport;
        this.prodConstraintLayout = prodConstraintLayout;
        this.relToolbar = relToolbar;
        this.toolbar = toolbar;
        this.tvPrice = tvPrice;
        this.tvProdName = tvProdName;
    }

}
