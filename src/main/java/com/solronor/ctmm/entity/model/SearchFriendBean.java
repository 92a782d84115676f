/*
 * Read-only search hit with user identity fields, a friend flag and a list of ActInfoBean posts,
 * each of which exposes only a small image address. Both classes are Serializable, so the nested
 * list travels with the outer object.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：搜索到的用户，isFriend 表示是否已是好友
 */
public class SearchFriendBean implements Serializable {

    private String userCode;
    private String userName;
    private String avatar;
    private String levelName;
    private String socialTopicId;
    /**
     * Primitive boolean defaulting to false; its getter is isFriend(), not getIsFriend().
     */
    private boolean isFriend;
    private List<ActInfoBean> actInfo;

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getSocialTopicId() {
        return socialTopicId;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public List<ActInfoBean> getActInfo() {
        return actInfo;
    }

    /**
     * 用户发布的动态
     */
    public static class ActInfoBean implements Serializable {

        private String img_small;

        public String getImg_small() {
            return img_small;
        }
    }
}
