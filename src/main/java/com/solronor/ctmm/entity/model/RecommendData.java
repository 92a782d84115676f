/*
 * Groups the ProductBean lists that a recommendation payload can carry, along with a logo string
 * and a banner. Each is stored and returned by reference, with no merging between the lists.
 */
package com.solronor.ctmm.entity.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：推荐数据
 */
public class RecommendData extends BaseData {
    /**
     * Every field here starts as null, so callers must null-check any list or the banner when the
     * payload left it out.
     */
    private String logo = null;
    //生活用品
    private ArrayList<ProductBean> recommendProduct = null;
    //个性推荐
    private List<ProductBean> data = null;
    //省市推荐
    private List<ProductBean> prefectureList = null;
    //每日搭配
    private List<ProductBean> recommVoList = null;

    private BannerBean banner = null;

    /**
     * records and recommendProduct are typed as ArrayList, while the other lists are List. Their
     * setters therefore accept only an ArrayList.
     */
    private ArrayList<ProductBean> records = null;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public ArrayList<ProductBean> getRecommendProduct() {
        return recommendProduct;
    }

    public void setRecommendProduct(ArrayList<ProductBean> recommendProduct) {
        this.recommendProduct = recommendProduct;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public ArrayList<ProductBean> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<ProductBean> records) {
        this.records = records;
    }

    public List<ProductBean> getData() {
        return data;
    }

    public void setData(List<ProductBean> data) {
        this.data = data;
    }

    public List<ProductBean> getPrefectureList() {
        return prefectureList;
    }

    public void setPrefectureList(List<ProductBean> prefectureList) {
        this.prefectureList = prefectureList;
    }

    public List<ProductBean> getRecommVoList() {
        return recommVoList;
    }

    public void setRecommVoList(List<ProductBean> recommVoList) {
        this.recommVoList = recommVoList;
    }
}
