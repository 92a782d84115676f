/*
 * Lets the user pick a friend from a list and send them the share content carried in the
 * activity's "data" extra as a chat message. showFriends binds the list, and a tap opens a
 * centered popup that previews the share and takes an optional note. The popup's send button goes
 * through ShareSendClickListener to sendShare, which builds a JSON array string. sendMessage then
 * Base64-encodes that string into a ChatBean sent over the STOMP client. Cancel goes through
 * PopupCancelClickListener to dismissPopup.
 */
package com.solronor.ctmm.presenter2;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.ListDialogBinding;
import com.solronor.ctmm.entity.model.ChatBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.ChatManager;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.JsonUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.widget.PopupHelper;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareFriendPresenter extends BasePresenter2 {
    private ListDialogBinding binding;


    public ShareFriendPresenter(ListDialogBinding binding) {
        this.binding = binding;
    }

    private void showSharePopup(final Activity activity, final UserBean user) {
        final PopupHelper popupHelper = new PopupHelper(activity, R.layout.popup_send_bargain, true);
        // The popup is shown before parsing, so a JSONException leaves it open with only the
        // cancel button wired to a handler.
        popupHelper.showAtLocation(activity.findViewById(R.id.listView), Gravity.CENTER);
        popupHelper.findView(R.id.tvCancal).setOnClickListener(PopupCancelClickListener.create(popupHelper));

        // "data" must be a JSON object whose "shareData" is itself a JSON string holding title,
        // img_small and content. A missing key throws JSONException, which is caught and printed.
        String data = activity.getIntent().getStringExtra("data");
        try {
            JSONObject jsonObject2 = new JSONObject(data);
            String shareData = jsonObject2.getString("shareData");

            JSONObject jsonObject3 = new JSONObject(shareData);
            String title = jsonObject3.getString("title");
            String img_small = jsonObject3.getString("img_small");


            // Moves the parsed share under joinData and drops shareData, style and shareType, so
            // {"shareData":"{...}","style":1,"k":2} becomes {"k":2,"joinData":{...}}.
            jsonObject2.put("joinData", jsonObject3);
            jsonObject2.remove("shareData");
            jsonObject2.remove("style");
            jsonObject2.remove("shareType");

            // The popup headline comes from the share's content field, not its title.
            popupHelper.setText(R.id.tvTitle, jsonObject3.getString("content"));

            final EditText editText = (EditText) popupHelper.findView(R.id.editText);

            popupHelper.setImageUrl(R.id.circleImageView, user.getAvatar());
            popupHelper.setImageUrl(R.id.imageView, img_small);

            final JSONObject finalJsonObject = jsonObject2;


            popupHelper.findView(R.id.tvSend).setOnClickListener(ShareSendClickListener.create(this, popupHelper, editText, finalJsonObject, user));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the popup first, then sends. The message is a JSON array holding the share object
     * and, when the trimmed note is non-empty, a second {"text":...} element.
     */
    final void sendShare(PopupHelper popupHelper, EditText editText, JSONObject finalJsonObject, UserBean user, View v) {
        popupHelper.dismiss();
        String text = editText.getText().toString().trim();
        if (ClipboardUtils.isNullOrEmpty(text)) {

            // Removing every backslash undoes org.json's escaping of "/" as "\/" in the serialized
            // share. The note is quoted afterwards, so its own escapes survive.
            sendMessage(user, "[" + finalJsonObject.toString().replaceAll("\\\\", "") + "]");
        } else {
            sendMessage(user, "[" + finalJsonObject.toString().replaceAll("\\\\", "") + ",{\"text\":" + JSONObject.quote(text) + "}]");
        }
    }

    /**
     * Called from PopupCancelClickListener with the popup it captured.
     */
    static void dismissPopup(PopupHelper popupHelper, View view) {
        popupHelper.dismiss();
    }

    public void showFriends(final Activity activity, final List<UserBean> users) {


        FriendAdapter adapter = new FriendAdapter(activity, users, R.layout.item_select_friend);

        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // users must be the same list the adapter shows, since the tap is resolved by
                // position.
                final UserBean user = users.get(position);

                showSharePopup(activity, user);
            }
        });
    }

    public void setBinding(ListDialogBinding binding) {
        this.binding = binding;
    }

    public void sendMessage(UserBean friend, String message) {
        // Base64.DEFAULT wraps lines, so newlines are stripped to keep the payload on one line;
        // getBytes uses the platform default charset.
        String messageItemData = Base64.encodeToString(message.getBytes(), Base64.DEFAULT).replace("\n", "");
        // The ChatBean marks the message as SHARE, addresses it by the friend's social topic id
        // and user code, and stamps the current time in milliseconds.
        ChatBean chatBean = new ChatBean("SHARE", friend.getSocialTopicId(), messageItemData, friend.getUserCode(), System.currentTimeMillis());

        // The bean is serialized to JSON and sent to the /chat/send.message destination; only a
        // failure is reported, with a toast.
        ChatManager.getInstance().getStompClient().send("/chat/send.message", JsonUtils.getInstance().toJson(chatBean))
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast("发送失败！");
                    }
                });
    }

    private class FriendAdapter extends BaseListAdapter<UserBean> {
        public FriendAdapter(Context context, List<UserBean> mDatas, int mLayoutId) {
            super(context, mDatas, mLayoutId);
        }

        @Override
        public void convert(ItemHolder holder, UserBean friend) {

            holder.setImageUrl(R.id.circleImageView, friend.getAvatar());
            holder.setText3(R.id.tvUserName, friend.getUserName());
        }
    }

}
