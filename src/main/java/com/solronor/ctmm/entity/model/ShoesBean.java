/*
 * Holds one list row in one of two shapes, tagged by viewType: either a pair of MatchClothBean
 * items or a dateTime label. An optional link and UserBean can be added through setters. There is
 * no no-argument constructor, so every instance starts from one of the two shapes.
 */
package com.solronor.ctmm.entity.model;

public class ShoesBean {
    private MatchClothBean matchClothBean1;
    private MatchClothBean matchClothBean2;
    private String link;
    private String dateTime;//时间
    private UserBean userBean;
    /**
     * viewType is the only field both constructors set, so readers must choose which other fields
     * to use from it.
     */
    private int viewType;//布局

    /**
     * Builds the two-item shape. dateTime, link and userBean stay null.
     */
    public ShoesBean(int viewType, MatchClothBean matchClothBean1, MatchClothBean matchClothBean2) {
        this.viewType = viewType;
        this.matchClothBean1 = matchClothBean1;
        this.matchClothBean2 = matchClothBean2;
    }

    /**
     * Builds the date shape. Both MatchClothBean fields stay null, so reading them for this
     * viewType yields null.
     */
    public ShoesBean(int viewType, String dateTime) {
        this.viewType = viewType;
        this.dateTime = dateTime;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public MatchClothBean getMatchClothBean1() {
        return matchClothBean1;
    }

    public void setMatchClothBean1(MatchClothBean matchClothBean1) {
        this.matchClothBean1 = matchClothBean1;
    }

    public MatchClothBean getMatchClothBean2() {
        return matchClothBean2;
    }

    public void setMatchClothBean2(MatchClothBean matchClothBean2) {
        this.matchClothBean2 = matchClothBean2;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
