/*
 * Holds the data for one shop entry, filled through one of three constructors and then adjusted
 * with setters. Each constructor sets a different subset: view type with two products, view type
 * with a title, or title with logo and link, leaving the rest at null, zero or false. The two
 * style and colour lists start empty, while the brand data, style and colour data, user, banner
 * list and products stay null until set. Getters return the stored objects themselves, so a caller
 * that edits a returned list changes this bean.
 */
package com.solronor.ctmm.entity.model;

import java.util.ArrayList;
import java.util.List;

public class ShopBean {
    private BrandListData brandListData;
    private StyleColorListData styleColorListData;

    private boolean isShowStyleColor;
    /**
     * Both lists start empty, so a fresh bean's getters return non-null lists; the setters replace
     * the reference with whatever is passed, null included.
     */
    private ArrayList<SytleColorBean> colourList = new ArrayList<>();
    private ArrayList<SytleColorBean> styleList = new ArrayList<>();

    private UserBean userBean;

    /**
     * Sets the view type and both products; title, link and shopLogo stay null or 0.
     */
    public ShopBean(int viewType,ProductBean productBean1,ProductBean productBean2) {
        this.viewType = viewType;
        this.productBean1 = productBean1;
        this.productBean2 = productBean2;
    }

    public ShopBean(int viewType,String title) {
        this.viewType = viewType;
        this.title = title;
    }

    /**
     * Leaves viewType at 0, so any code choosing by view type sees 0 for beans built this way.
     */
    public ShopBean(String title,int shopLogo,String link) {
        this.title = title;
        this.shopLogo = shopLogo;
        this.link = link;
    }

    public BrandListData getBrandListData() {
        return brandListData;
    }

    public void setBrandListData(BrandListData brandListData) {
        this.brandListData = brandListData;
    }

    public StyleColorListData getStyleColorListData() {
        return styleColorListData;
    }

    public void setStyleColorListData(StyleColorListData styleColorListData) {
        this.styleColorListData = styleColorListData;
    }

    public boolean isShowStyleColor() {
        return isShowStyleColor;
    }

    public void setShowStyleColor(boolean showStyleColor) {
        isShowStyleColor = showStyleColor;
    }

    public ArrayList<SytleColorBean> getColourList() {
        return colourList;
    }

    public void setColourList(ArrayList<SytleColorBean> colourList) {
        this.colourList = colourList;
    }

    public ArrayList<SytleColorBean> getStyleList() {
        return styleList;
    }

    public void setStyleList(ArrayList<SytleColorBean> styleList) {
        this.styleList = styleList;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    private ProductBean productBean1;
    private ProductBean productBean2;

    public ProductBean getProductBean1() {
        return productBean1;
    }

    public void setProductBean1(ProductBean productBean1) {
        this.productBean1 = productBean1;
    }

    public ProductBean getProductBean2() {
        return productBean2;
    }

    public void setProductBean2(ProductBean productBean2) {
        this.productBean2 = productBean2;
    }

    /**
     * Has no initializer, so getBannerList returns null until setBannerList is called.
     */
    private List<BannerBean> bannerList;

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    private int shopLogo;

    public int getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(int shopLogo) {
        this.shopLogo = shopLogo;
    }

    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
