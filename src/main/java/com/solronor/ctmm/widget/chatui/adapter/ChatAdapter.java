/*
 * Binds ChatBean messages in a RecyclerArrayAdapter. Each message gets a view type from its
 * sendType, and that type picks the send holder or the receive holder. The single action listener
 * is passed into every holder when it is created.
 */
package com.solronor.ctmm.widget.chatui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solronor.ctmm.entity.model.ChatBean;
import com.solronor.ctmm.entity.model.ProdDeatailsBean;
import com.solronor.ctmm.widget.chatui.viewholder.ReceiveChatViewHolder;
import com.solronor.ctmm.widget.chatui.viewholder.SendChatViewHolder;

/**
 * 聊天消息列表：自己发的消息（sendType为2）显示在右侧，收到的消息显示在左侧
 */
public class ChatAdapter extends RecyclerArrayAdapter<ChatBean> {

    /**
     * 消息条目上的点击事件
     */
    public interface OnItemActionListener {
        void onHeaderClick(int position);

        void onImageClick(View view, int position);

        void onVoiceClick(ImageView voice, int position);

        void onTextClick(int position);

        void onProductClick(int position, ProdDeatailsBean prodDeatailsBean);

        void onItemLongClick(int position);
    }

    /**
     * Used both as view types and as the sendType value for the user's own messages.
     */
    private static final int TYPE_SEND = 2;
    private static final int TYPE_RECEIVE = 1;

    /**
     * Handed to each view holder in its constructor. Set it before the list creates any holders,
     * or those holders get the old value.
     */
    private OnItemActionListener onItemActionListener;

    public ChatAdapter(Context context) {
        super();
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.onItemActionListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // mObjects is the adapter's item list. Every sendType other than 2 is shown as a received
        // message.
        return mObjects.get(position).getSendType() == TYPE_SEND ? TYPE_SEND : TYPE_RECEIVE;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SEND) {
            return new SendChatViewHolder(parent, onItemActionListener);
        }
        return new ReceiveChatViewHolder(parent, onItemActionListener);
    }
}
