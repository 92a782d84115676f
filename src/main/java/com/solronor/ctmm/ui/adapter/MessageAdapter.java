package com.solronor.ctmm.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.ActSendBean;
import com.solronor.ctmm.entity.model.MessageBean;
import com.solronor.ctmm.ui.activity.friend.MessageActivity;
import com.solronor.ctmm.ui.viewholder.BaseViewHolder;
import com.solronor.ctmm.utils.ChatManager;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.DateUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.JsonUtils;
import com.solronor.ctmm.utils.MessageCounter;
import com.solronor.ctmm.utils.NetworkUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.widget.BadgeView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.List;

/**
 * Lists chat conversations. Row 0 is special: it opens with chat_type 1 and its avatar ignores
 * clicks.
 */
public class MessageAdapter extends RecyclerView.Adapter {

    private List<MessageBean> messages;

    private Context context;

    public MessageAdapter(Context context, List<MessageBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @NonNull
    public BaseViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with no parent drops the root layout params set in the item XML.
        View view = View.inflate(context, R.layout.item_list_message, null);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindViewHolder((BaseViewHolder)holder,position);

    }

    public void bindViewHolder(final BaseViewHolder viewHolder, final int position) {

        final MessageBean messageBean = messages.get(position);
        CircleImageView ivImg = (CircleImageView) viewHolder.findView(R.id.circleImageView);
        // Both click handlers use the position captured at bind time.
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleAvatarClick(position, messageBean, view);
            }
        });
        ImageLoader2.loadAvatar(ivImg, messageBean.getHeadImage());

        viewHolder.setText2(R.id.tvName, messageBean.getName());

        // newDate is in seconds. Multiplying by 1000L works in long, so large values do not
        // overflow int; for example, 90 becomes 90000 ms.
        viewHolder.setText2(R.id.tvDate, DateUtils.DATE_FORMAT.format(new Date(messageBean.getNewDate() * 1000L)));

        TextView tvContent = (TextView) viewHolder.getView(R.id.tvContent);
        // Non-text types show a fixed bracketed label instead of their content.
        if ("text".equals(messageBean.getType())) {
            tvContent.setText(messageBean.getContent() == null ? "" : messageBean.getContent());
        } else if ("video".equals(messageBean.getType())) {
            tvContent.setText("[视频]");
        } else if ("product".equals(messageBean.getType())) {
            tvContent.setText("[商品]");
        } else if ("voice".equals(messageBean.getType())) {
            tvContent.setText("[语音]");
        } else if ("image".equals(messageBean.getType())) {
            tvContent.setText("[图片]");
        } else {
            // Content of any other type that looks like a JSON object is shown as an activity
            // card. The five listed types show joinData's title, and all others show its act
            // title. Anything else is shown as plain text.
            if (!ClipboardUtils.isNullOrEmpty(messageBean.getContent()) && messageBean.getContent().startsWith("{") && messageBean.getContent().endsWith("}")) {
                ActSendBean sendBean = JsonUtils.getInstance().fromJson(messageBean.getContent(), ActSendBean.class);
                if ("activity_rule_bargain".equals(sendBean.getType())
                        || "activity_info_bargain".equals(sendBean.getType()) || "activity_info_bra".equals(sendBean.getType())
                        || "activity_info_shoes".equals(sendBean.getType()) || "activity_info_makeup".equals(sendBean.getType())) {
                    tvContent.setText(sendBean.getJoinData().getTitle());
                } else {
                    tvContent.setText(sendBean.getJoinData().getActTitle());
                }
            } else {
                tvContent.setText(messageBean.getContent() == null ? "" : messageBean.getContent());
            }
        }

        int count = MessageCounter.getInstance().getTopicCount(messageBean.getTopicId());
        // A new badge is attached to the avatar on every bind. It shows the unread count for this
        // topic.
        final BadgeView badgeView = new BadgeView(context, ivImg);
        badgeView.setBadgeText(count);

        viewHolder.getView(R.id.linearItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(messageBean, position, badgeView, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void setListener(OnAvatarClickListener l) {
        this.listener = l;
    }

    final void handleItemClick(MessageBean messageBean, int position,
                               BadgeView badgeView, View view) {
        // The network is checked first, then the chat connection. While the chat is disconnected,
        // a click only starts a reconnect and does not open the chat, so the user must tap again.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showShortToast("网络未连接");
            return;
        }

        if (ChatManager.getInstance().isDisconnected()) {
            ChatManager.getInstance().reconnectIfNeeded();
            return;
        }

        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("messageBean", messageBean);
        // chat_type is 1 for the first row and 0 for every other row.
        intent.putExtra("chat_type", (position == 0 ? 1 : 0));
        context.startActivity(intent);
        // The badge and topic count are cleared only after the chat activity has been started.
        badgeView.hideBadge();
        MessageCounter.getInstance().clearTopic(messageBean.getTopicId());
    }

    final void handleAvatarClick(int position, MessageBean messageBean,
                                 View view) {
        // Avatar clicks on row 0 never reach the listener, and nothing happens when no listener is
        // set.
        if (listener != null && position != 0) {
            listener.onOwnerClick(messageBean.getOwnerCode());
        }
    }

    private OnAvatarClickListener listener;

    public interface OnAvatarClickListener {
        void onOwnerClick(String ownerCode);
    }
}
