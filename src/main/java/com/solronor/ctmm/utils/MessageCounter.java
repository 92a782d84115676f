package com.solronor.ctmm.utils;

import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.entity.event.HomeEvent;
import com.solronor.ctmm.entity.event.MainEvent;
import com.solronor.ctmm.entity.model.ChatBean;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public class MessageCounter {

    private static MessageCounter instance;

    public static MessageCounter getInstance() {
        if (instance == null) {
            instance = new MessageCounter();
        }
        return instance;
    }

    private String getMessageCountKey() {
        return UserSessionHelper.getMemberCode() + "_msg_total_count";
    }

    public int getTopicCount(String topic) {
        return (int) PreferenceUtils.getPref(UserSessionHelper.getMemberCode() + topic, 0);
    }

    public void onNewMessage(ChatBean chatBean) {
        String fromUser = chatBean.getFromUser();
        if (UserSessionHelper.getMemberCode().equals(fromUser)) {
            return;
        }
        if (ChatManager.getInstance().isMuted()) {
            return;
        }

        String digitsKey = UserSessionHelper.getMemberCode() + chatBean.getTopic();
        int digits = (int) PreferenceUtils.getPref(digitsKey, 0);

        PreferenceUtils.putPref(digitsKey, 1 + digits);


        int messages = (int) PreferenceUtils.getPref(getMessageCountKey(), 0);
        messages++;
        PreferenceUtils.putPref(getMessageCountKey(), messages);

        EventBus.getDefault().post(new MainEvent().withType("update_msg_count"));
        EventBus.getDefault().post(new HomeEvent().withType("update_msg_count"));
        ShortcutBadger.applyCount(MyApplication.getAppContext(), messages);
    }

    public int getTotalCount() {
        return (int) PreferenceUtils.getPref(getMessageCountKey(), 0);
    }

    public void clearTopic(String topic) {
        String digitsKey = UserSessionHelper.getMemberCode() + topic;
        int digits = (int) PreferenceUtils.getPref(digitsKey, 0);
        int messages = (int) PreferenceUtils.getPref(getMessageCountKey(), 0);
        PreferenceUtils.putPref(getMessageCountKey(), messages - digits);

        EventBus.getDefault().post(new MainEvent().withType("update_msg_count"));
        EventBus.getDefault().post(new HomeEvent().withType("update_msg_count"));

        PreferenceUtils.putPref(digitsKey, 0);
        ShortcutBadger.removeCount(MyApplication.getAppContext());
    }

}
