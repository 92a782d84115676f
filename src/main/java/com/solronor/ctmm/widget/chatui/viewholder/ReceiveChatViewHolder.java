/*
 * Binds one received ChatBean into a recycled row. Each bind first hides every content view and
 * clears click listeners, then shows only the views for the message type. The type is compared
 * without case: product, voice, image, video and share each have their own branch, and anything
 * else is shown as text. Product and share messages are parsed from JSON in the content field.
 * Voice content is resolved by readVoice, which writes the duration and file path back onto the
 * bean before the row uses them. Clicks are passed to the adapter's listener with the position at
 * click time, except share messages, which open a web page directly.
 */
package com.solronor.ctmm.widget.chatui.viewholder;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.ActSendBean;
import com.solronor.ctmm.entity.model.ChatBean;
import com.solronor.ctmm.entity.model.ProdDeatailsBean;
import com.solronor.ctmm.entity.model.VoiceBean;
import com.solronor.ctmm.utils.DateUtils;
import com.solronor.ctmm.utils.JsonUtils;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.widget.chatui.adapter.ChatAdapter;
import com.solronor.ctmm.widget.chatui.widget.GifTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收到的聊天消息（对方头像在左侧）：文字、图片、语音、视频、商品和活动分享
 */
public class ReceiveChatViewHolder extends BaseViewHolder<ChatBean> {

    private final ChatAdapter.OnItemActionListener actionListener;
    private final TextView dateText;
    private final SimpleDraweeView headerImage;
    private final LinearLayout itemLayout;
    private final GifTextView contentText;
    /**
     * Second text line, used only for the body text of share messages.
     */
    private final GifTextView contentView;
    /**
     * Thumbnail shown with share messages.
     */
    private final SimpleDraweeView shareImage;
    private final SimpleDraweeView contentImage;
    private final LinearLayout contentLayout;
    private final TextView voiceTimeText;
    private final ImageView voiceIcon;
    private final RelativeLayout productLayout;
    private final SimpleDraweeView productImage;
    private final TextView productName;
    private final TextView productPrice;

    public ReceiveChatViewHolder(ViewGroup parent, ChatAdapter.OnItemActionListener listener) {
        super(parent, R.layout.item_chat_receive);
        this.actionListener = listener;
        dateText = itemView.findViewById(R.id.chat_item_date);
        headerImage = itemView.findViewById(R.id.chat_item_header);
        itemLayout = itemView.findViewById(R.id.linearItem);
        contentText = itemView.findViewById(R.id.chat_item_content_text);
        contentView = itemView.findViewById(R.id.chat_item_content_content);
        shareImage = itemView.findViewById(R.id.chat_item_header2);
        contentImage = itemView.findViewById(R.id.chat_item_content_image);
        contentLayout = itemView.findViewById(R.id.chat_item_layout_content);
        voiceTimeText = itemView.findViewById(R.id.chat_item_voice_time);
        voiceIcon = itemView.findViewById(R.id.chat_item_voice);
        productLayout = itemView.findViewById(R.id.relProduct);
        productImage = itemView.findViewById(R.id.ivProdImage2);
        productName = itemView.findViewById(R.id.tvProdName2);
        productPrice = itemView.findViewById(R.id.tvPrice2);
    }

    @Override
    public void setData(final ChatBean data) {
        if (data.getHeader() != null) {
            headerImage.setImageURI(Uri.parse(data.getHeader()));
        }
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so it stays correct after the list
                // changes.
                actionListener.onHeaderClick(getDataPosition());
            }
        });
        // 与上一条消息同一天时createTime为0，不显示日期
        if (data.getCreateTime() != 0) {
            // createTime is multiplied by 1000 before formatting, which treats it as seconds.
            dateText.setText(DateUtils.format(data.getCreateTime() * 1000));
            dateText.setVisibility(View.VISIBLE);
        } else {
            dateText.setVisibility(View.GONE);
        }
        // Rows are reused, so views from the previous binding are hidden before this message's
        // views are shown.
        contentLayout.setVisibility(View.GONE);
        contentText.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        shareImage.setVisibility(View.GONE);
        contentImage.setVisibility(View.GONE);
        voiceIcon.setVisibility(View.GONE);
        voiceTimeText.setVisibility(View.GONE);
        productLayout.setVisibility(View.GONE);
        // Clears share and voice listeners left from the previous binding.
        itemLayout.setOnClickListener(null);
        itemLayout.setClickable(false);
        contentLayout.setOnClickListener(null);
        contentLayout.setClickable(false);

        String type = data.getType();
        if ("product".equalsIgnoreCase(type)) {
            // For product messages the content field holds product JSON.
            final ProdDeatailsBean prod = JsonUtils.getInstance().fromJson(data.getContent(), ProdDeatailsBean.class);
            productLayout.setVisibility(View.VISIBLE);
            productImage.setImageURI(Uri.parse(prod.getProduct_img()));
            productName.setText(prod.getName());
            productPrice.setText("¥" + prod.getPrice());
            productLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onProductClick(getDataPosition(), prod);
                }
            });
        } else if ("voice".equalsIgnoreCase(type)) {
            // Must run before getTime below, because readVoice sets the duration.
            readVoice(data);
            contentLayout.setVisibility(View.VISIBLE);
            voiceIcon.setVisibility(View.VISIBLE);
            voiceTimeText.setVisibility(View.VISIBLE);
            // Duration followed by a seconds mark, with 1 when the content gives no time.
            voiceTimeText.setText(data.getTime() + "″");
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onVoiceClick(voiceIcon, getDataPosition());
                }
            });
        } else if ("image".equalsIgnoreCase(type)) {
            contentImage.setVisibility(View.VISIBLE);
            contentImage.setImageURI(Uri.parse(data.getContent()));
            contentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onImageClick(contentImage, getDataPosition());
                }
            });
        } else if ("video".equalsIgnoreCase(type)) {
            // 视频显示封面，点击播放
            contentImage.setVisibility(View.VISIBLE);
            if (data.getVideoImage() != null) {
                contentImage.setImageURI(Uri.parse(data.getVideoImage()));
            }
            contentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a video cover goes to onTextClick.
                    actionListener.onTextClick(getDataPosition());
                }
            });
        } else if ("share".equalsIgnoreCase(type)) {
            // For share messages the content field holds an ActSendBean JSON.
            final ActSendBean share = JsonUtils.getInstance().fromJson(data.getContent(), ActSendBean.class);
            ActSendBean.JoinData joinData = share.getJoinData();
            // 这几种活动的标题、图片、内容取JoinData的另一组字段（与SendChatViewHolder一致）
            String shareType = share.getType();
            boolean isActivityType = shareType.equalsIgnoreCase("activity_merchant_coupon") || shareType.equals("activity_rule_bargain")
                    || shareType.equals("activity_info_bra") || shareType.equals("activity_info_bargain")
                    || shareType.equals("activity_info_shoes") || shareType.equals("activity_info_makeup");
            contentLayout.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            contentText.setSpanText(isActivityType ? joinData.getTitle() : joinData.getActTitle());
            shareImage.setVisibility(View.VISIBLE);
            String image = isActivityType ? joinData.getImg_big() : joinData.getActImage();
            if (image != null) {
                shareImage.setImageURI(Uri.parse(image));
            }
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(isActivityType ? joinData.getContent() : joinData.getActContent());
            // Only share messages make the whole row clickable.
            itemLayout.setClickable(true);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read again from the parsed bean and opened with an empty title.
                    NavigationHelper.openShopWebPageTitled(getContext(), share.getJoinData().getUrl(), "");
                }
            });
        } else {
            // Any other type, including a missing one, is shown as text with spans through
            // setSpanText.
            contentLayout.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            contentText.setSpanText(data.getContent());
        }
    }

    /**
     * 语音内容为文件地址，或含时长和地址的JSON（{"time":秒,"filePath":地址}）
     */
    private void readVoice(ChatBean data) {
        String content = data.getContent();
        // Plain-path content keeps this default duration of 1.
        data.setTime(1);
        // Only content wrapped in braces is parsed as JSON.
        if (content != null && content.startsWith("{") && content.endsWith("}")) {
            try {
                JSONObject json = new JSONObject(content);
                // The time and path are replaced only when a filePath key exists.
                if (json.has("filePath")) {
                    VoiceBean bean = JsonUtils.getInstance().fromJson(content, VoiceBean.class);
                    data.setTime(bean.getTime());
                    content = bean.getFilePath();
                }
            } catch (JSONException e) {
                // If parsing fails, the raw content is kept as the path.
                e.printStackTrace();
            }
        }
        // The resolved path is written back onto the bean.
        data.setFilepath(content);
    }
}
