/*
 * Binds one chat message to the send-side row layout, choosing what to show from the message type:
 * product card, voice clip, image, text, share card, or a fallback product row with a send button.
 * The constructor looks up the child views once. setData shows one content group, hides the
 * others, fills it from the message content and wires clicks; product, voice and share content is
 * parsed from JSON. Clicks end in the adapter's OnItemActionListener with the row position, either
 * directly or through small listener classes that call back into this holder. A final switch on
 * the send state sets the spinner and failure icon.
 */
package com.solronor.ctmm.widget.chatui.viewholder;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.ActSendBean;
import com.solronor.ctmm.entity.model.ChatBean;
import com.solronor.ctmm.entity.model.ProdDeatailsBean;
import com.solronor.ctmm.entity.model.VoiceBean;
import com.solronor.ctmm.utils.DateUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.JsonUtils;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.widget.chatui.adapter.ChatAdapter;
import com.solronor.ctmm.widget.chatui.widget.GifTextView;
import com.solronor.ctmm.widget.superbutton.SuperButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View holder for a sent chat item.
 */
public class SendChatViewHolder extends BaseViewHolder<ChatBean> {
    /**
     * Receives avatar, voice, image, product and resend clicks. Every handler calls it without a
     * null check, so the adapter must pass a non-null listener.
     */
    private ChatAdapter.OnItemActionListener actionListener;
    RelativeLayout containerLayout;
    LinearLayout itemLayout;
    TextView dateText;
    SimpleDraweeView headerImage;
    SimpleDraweeView otherHeaderImage;
    GifTextView contentText;
    GifTextView contentView;
    SimpleDraweeView contentImage;
    ImageView failIcon;
    ProgressBar progressBar;
    LinearLayout contentLayout;
    TextView voiceTimeText;
    ImageView voiceIcon;
    RelativeLayout productLayout;
    SimpleDraweeView productImage2;
    TextView productName2;
    TextView productPrice2;
    ConstraintLayout productConstraintLayout;
    SimpleDraweeView productImage;
    TextView productName;
    TextView productPrice;
    SuperButton sendButton;

    /**
     * Inflates item_chat_send through the base holder and caches each child view, so each rebind
     * of this row in setData reuses them instead of searching the tree again.
     */
    public SendChatViewHolder(ViewGroup parent, ChatAdapter.OnItemActionListener listener) {
        super(parent, R.layout.item_chat_send);
        this.actionListener = listener;
        containerLayout = (RelativeLayout) itemView.findViewById(R.id.relLayout);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.linearItem);
        dateText = (TextView) itemView.findViewById(R.id.chat_item_date);
        headerImage = (SimpleDraweeView) itemView.findViewById(R.id.chat_item_header);
        otherHeaderImage = (SimpleDraweeView) itemView.findViewById(R.id.chat_item_header2);
        contentText = (GifTextView) itemView.findViewById(R.id.chat_item_content_text);
        contentView = (GifTextView) itemView.findViewById(R.id.chat_item_content_content);
        contentImage = (SimpleDraweeView) itemView.findViewById(R.id.chat_item_content_image);
        failIcon = (ImageView) itemView.findViewById(R.id.chat_item_fail);
        progressBar = (ProgressBar) itemView.findViewById(R.id.chat_item_progress);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.chat_item_layout_content);
        voiceTimeText = (TextView) itemView.findViewById(R.id.chat_item_voice_time);
        voiceIcon = (ImageView) itemView.findViewById(R.id.chat_item_voice);
        productLayout = (RelativeLayout) itemView.findViewById(R.id.relProduct);
        productImage2 = (SimpleDraweeView) itemView.findViewById(R.id.ivProdImage2);
        productName2 = (TextView) itemView.findViewById(R.id.tvProdName2);
        productPrice2 = (TextView) itemView.findViewById(R.id.tvPrice2);
        productConstraintLayout = (ConstraintLayout) itemView.findViewById(R.id.prodConstraintLayout);
        productImage = (SimpleDraweeView) itemView.findViewById(R.id.ivProdImage);
        productName = (TextView) itemView.findViewById(R.id.tvProdName);
        productPrice = (TextView) itemView.findViewById(R.id.tvPrice);
        sendButton = (SuperButton) itemView.findViewById(R.id.btnSend);
    }

    @Override
    public void setData(ChatBean data) {
        // The avatar comes from the session and never from data, so every row bound by this holder
        // shows the same picture.
        headerImage.setImageURI(UserSessionHelper.getAvatar());
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than captured at bind time.
                actionListener.onHeaderClick(getDataPosition());
            }
        });
        // A zero creation time hides the date row. Otherwise the value is multiplied by 1000
        // before formatting; for example, 12 becomes 12000.
        if (data.getCreateTime() != 0) {
            dateText.setText(DateUtils.format(data.getCreateTime() * 1000));
            dateText.setVisibility(View.VISIBLE);
        } else {
            dateText.setText("");
            dateText.setVisibility(View.GONE);
        }
        // Type matching ignores case, so "Product" also takes this branch. Branches set sibling
        // visibility explicitly because the row may still show another type from its previous
        // binding.
        if ("product".equalsIgnoreCase(data.getType())) {
            containerLayout.setVisibility(View.VISIBLE);
            productConstraintLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            otherHeaderImage.setVisibility(View.GONE);
            voiceIcon.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
            voiceTimeText.setVisibility(View.GONE);
            contentImage.setVisibility(View.GONE);
            productLayout.setVisibility(View.VISIBLE);
            // The content is a JSON product whose image URL, name and price fill the card; for
            // example, price 12.5 shows as ¥12.5. The parsed object is also handed to the click
            // listener.
            ProdDeatailsBean prod = JsonUtils.getInstance().fromJson(data.getContent(), ProdDeatailsBean.class);
            productImage2.setImageURI(Uri.parse(prod.getProduct_img()));
            productName2.setText(prod.getName());
            productPrice2.setText("¥" + prod.getPrice());
            productLayout.setOnClickListener(ProductClickListener2.create(this, prod));
        } else if ("voice".equalsIgnoreCase(data.getType())) {
            // Voice content comes in three shapes. JSON with keys a and d gets time 1, and its
            // path is the value of key i. Other JSON is parsed as a VoiceBean for its time and
            // file path. Content not wrapped in braces gets time 1 and is used as the path itself.
            try {
                String content = data.getContent();
                if (content.startsWith("{") && content.endsWith("}")) {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.has("a") && jsonObject.has("d")) {
                        data.setTime(1);
                        content = jsonObject.getString("i");
                    } else {
                        VoiceBean bean = JsonUtils.getInstance().fromJson(content, VoiceBean.class);
                        data.setTime(bean.getTime());
                        content = bean.getFilePath();
                    }
                } else {
                    data.setTime(1);
                }
                // The derived path and duration are stored on the message object itself, not only
                // shown in this row.
                data.setFilepath(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            containerLayout.setVisibility(View.VISIBLE);
            productConstraintLayout.setVisibility(View.GONE);
            productLayout.setVisibility(View.GONE);
            otherHeaderImage.setVisibility(View.GONE);
            voiceIcon.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.GONE);
            voiceTimeText.setVisibility(View.VISIBLE);
            contentImage.setVisibility(View.GONE);
            // The duration gets a double-prime suffix, so time 5 displays as 5″.
            voiceTimeText.setText(data.getTime() + "″");
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onVoiceClick(voiceIcon, getDataPosition());
                }
            });
        } else if ("image".equalsIgnoreCase(data.getType())) {
            containerLayout.setVisibility(View.VISIBLE);
            productConstraintLayout.setVisibility(View.GONE);
            productLayout.setVisibility(View.GONE);
            voiceIcon.setVisibility(View.GONE);
            otherHeaderImage.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            voiceTimeText.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
            contentImage.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            // Image content is used directly as a URI string. A tap goes through
            // ImageClickListener2 to previewImage.
            contentImage.setImageURI(Uri.parse(data.getContent()));
            contentImage.setOnClickListener(ImageClickListener2.create(this));
        } else if ("text".equalsIgnoreCase(data.getType())) {
            // Text rows turn off clicks on the item layout, undoing the clickable state a share
            // binding may have left on this row.
            itemLayout.setClickable(false);
            containerLayout.setVisibility(View.VISIBLE);
            productLayout.setVisibility(View.GONE);
            voiceIcon.setVisibility(View.GONE);
            productConstraintLayout.setVisibility(View.GONE);
            contentImage.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            productLayout.setVisibility(View.GONE);
            contentText.setSpanText(data.getContent());
            voiceIcon.setVisibility(View.GONE);
            otherHeaderImage.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            voiceTimeText.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
        } else if ("share".equalsIgnoreCase(data.getType())) {
            itemLayout.setClickable(true);
            containerLayout.setVisibility(View.VISIBLE);
            productLayout.setVisibility(View.GONE);
            voiceIcon.setVisibility(View.GONE);
            productConstraintLayout.setVisibility(View.GONE);
            contentImage.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // The content is parsed as an ActSendBean, and its type picks which joinData fields
            // fill the card.
            ActSendBean share = JsonUtils.getInstance().fromJson(data.getContent(), ActSendBean.class);
            boolean isActivityType = false;
            // Six type strings mark an activity share; the first is compared ignoring case and the
            // other five exactly. Activity shares use title, img_big and content, while any other
            // type uses actTitle, actImage and actContent.
            if (share.getType().equalsIgnoreCase("activity_merchant_coupon") || share.getType().equals("activity_rule_bargain")
                    || share.getType().equals("activity_info_bra") || share.getType().equals("activity_info_bargain")
                    || share.getType().equals("activity_info_shoes") || share.getType().equals("activity_info_makeup")) {
                isActivityType = true;
            }

            contentText.setVisibility(View.VISIBLE);
            contentText.setSpanText(isActivityType ? share.getJoinData().getTitle() : share.getJoinData().getActTitle());
            otherHeaderImage.setVisibility(View.VISIBLE);
            otherHeaderImage.setImageURI(Uri.parse(isActivityType ? share.getJoinData().getImg_big() : share.getJoinData().getActImage()));
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(isActivityType ? share.getJoinData().getContent() : share.getJoinData().getActContent());
            // Tapping the item layout opens the share's URL through openShareLink.
            itemLayout.setOnClickListener(ShareClickListener2.create(this, share));
        } else if (data.getProdDeatailsBean2() != null) {
            containerLayout.setVisibility(View.GONE);
            productConstraintLayout.setVisibility(View.VISIBLE);
            productName.setText(data.getProdDeatailsBean2().getName());
            productPrice.setText("¥" + data.getProdDeatailsBean2().getPrice());
            // The price gets the same ¥ prefix as the product branch, but the image is loaded
            // through ImageLoader2 rather than setImageURI.
            ImageLoader2.loadImage(productImage, data.getProdDeatailsBean2().getProductImg());
            sendButton.setOnClickListener(ResendClickListener.create(this));
        }
        // State 3 shows the spinner and hides the fail icon. State 4 hides the spinner and shows
        // the fail icon. State 5 hides both. Any other value returns early and leaves both views
        // as an earlier bind set them.
        switch (data.getSendState()) {
            case 3:
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 4:
                progressBar.setVisibility(View.GONE);
                failIcon.setVisibility(View.VISIBLE);
                return;
            case 5:
                progressBar.setVisibility(View.GONE);
                break;
            default:
                return;
        }
        failIcon.setVisibility(View.GONE);
    }

    /**
     * Resend is reported through the listener's onItemLongClick with the row position, and the
     * clicked view is not used.
     */
    void resend(View v) {
        actionListener.onItemLongClick(getDataPosition());
    }

    /**
     * Opens the share's joinData URL in a titled shop web page with an empty title.
     */
    void openShareLink(ActSendBean share, View v) {
        NavigationHelper.openShopWebPageTitled(getContext(), share.getJoinData().getUrl(), "");
    }

    /**
     * Passes the product parsed at bind time together with the current position.
     */
    void openProduct(ProdDeatailsBean prod, View v) {
        actionListener.onProductClick(getDataPosition(), prod);
    }

    /**
     * Reports contentImage whichever view was clicked.
     */
    final void previewImage(View v) {
        actionListener.onImageClick(contentImage, getDataPosition());
    }
}
