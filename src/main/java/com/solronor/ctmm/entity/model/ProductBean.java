/*
 * Holds one product's data as a plain serializable bean: identity codes, several price and
 * discount values, sales and heat figures, per-size and per-gender totals, images, and nested
 * office and product objects. Each accessor only reads or writes its own field, with no checks,
 * conversion or derived values, so whatever a caller or deserializer stores comes back unchanged.
 * Prices come in two forms and the bean never converts between them: float for productPrice,
 * originalPrice and memberDiscount, and String for price, salesPrice, cost, discount and
 * productOriginalPrice.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, writing an instance out also writes the office, product and
 * photoList values it holds. Those objects must therefore be serializable when they are set, or
 * serialization throws NotSerializableException.
 */
public class ProductBean implements Serializable {
    /**
     * The int, float and boolean fields, such as actualsales, default to 0 or false and cannot
     * hold null, so an absent value reads the same as a real zero. The String and object fields
     * default to null instead.
     */
    private int actualsales;
    private String analysisCode;
    private String chinaLevel;
    private String chineseLevel;
    private String cost;
    private String discount;
    private String femaleTotal;
    private String heat;
    private String heatImgUrlNew;
    private String id;
    /**
     * The size totals, lTotal, mTotal and sTotal and the xs to xxxxl fields, are all Strings. Any
     * sum or comparison needs parsing by the caller, and a size that was never set reads as null.
     */
    private String lTotal;
    private String maleTotal;
    private String mTotal;
    /**
     * memberDiscount is a float, while discount is a separate String. Setting one never changes
     * the other.
     */
    private float memberDiscount;
    private String memberTotal;
    private String merchantCode;
    private String name;
    private String neutralTotal;
    /**
     * office and product are held by reference, not copied, so changes made to those objects after
     * they are set show through this bean.
     */
    private OfficeBean office;
    private float originalPrice;
    private String salesPrice;
    /**
     * photoList and the photos String are two independent fields. Setting one leaves the other as
     * it was.
     */
    private List<String> photoList;
    private String photos;
    private String platformType;
    private String price;
    private Product product;
    private String productCode;
    private String productId;
    private String productImg;
    private String productName;
    private String productOriginalPrice;
    private float productPrice;
    private String productType;
    private String qrCode;
    private String sTotal;
    private int strategyType;
    private int type;
    private String updateDate;
    private int virtualActualsales;
    private String xlTotal;
    private String xsTotal;
    private String xxlTotal;
    private String xxxlTotal;
    private String xxxxlTotal;
    private boolean updateFlag;//更新标识：用于更新数据
    /**
     * The field is named isShowMemberDiscount, but its accessors isShowMemberDiscount and
     * setShowMemberDiscount define a bean property called showMemberDiscount. Tools that match by
     * field name and tools that match by accessor name therefore see different keys.
     */
    private boolean isShowMemberDiscount;//是否显示会员折扣

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStrategyType() {
        return strategyType;
    }

    public void setStrategyType(int strategyType) {
        this.strategyType = strategyType;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public int getActualsales() {
        return actualsales;
    }

    public void setActualsales(int actualsales) {
        this.actualsales = actualsales;
    }

    public String getChinaLevel() {
        return chinaLevel;
    }

    public void setChinaLevel(String chinaLevel) {
        this.chinaLevel = chinaLevel;
    }

    public String getNeutralTotal() {
        return neutralTotal;
    }

    public void setNeutralTotal(String neutralTotal) {
        this.neutralTotal = neutralTotal;
    }

    public String getFemaleTotal() {
        return femaleTotal;
    }

    public void setFemaleTotal(String femaleTotal) {
        this.femaleTotal = femaleTotal;
    }

    public String getMaleTotal() {
        return maleTotal;
    }

    public void setMaleTotal(String maleTotal) {
        this.maleTotal = maleTotal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OfficeBean getOffice() {
        return office;
    }

    public void setOffice(OfficeBean office) {
        this.office = office;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public float getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getMemberTotal() {
        return memberTotal;
    }

    public void setMemberTotal(String memberTotal) {
        this.memberTotal = memberTotal;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Returns the heatImgUrlNew field. There is no setter for it, so through accessors it appears
     * as a read-only property named heatImgUrl, and it stays null unless something writes the
     * field directly.
     */
    public String getHeatImgUrl() {
        return heatImgUrlNew;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }

    public void setProductOriginalPrice(String productOriginalPrice) {
        this.productOriginalPrice = productOriginalPrice;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public float getMemberDiscount() {
        return memberDiscount;
    }

    public void setMemberDiscount(float memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public String getAnalysisCode() {
        return analysisCode;
    }

    public void setAnalysisCode(String analysisCode) {
        this.analysisCode = analysisCode;
    }

    public String getChineseLevel() {
        return chineseLevel;
    }

    public void setChineseLevel(String chineseLevel) {
        this.chineseLevel = chineseLevel;
    }

    public int getVirtualActualsales() {
        return virtualActualsales;
    }

    public void setVirtualActualsales(int virtualActualsales) {
        this.virtualActualsales = virtualActualsales;
    }

    /**
     * The lowercase letter after "set" keeps the java.beans property name as lTotal. A name such
     * as setLTotal would yield the property LTotal instead, since a name starting with two
     * capitals is not decapitalized.
     */
    public void setlTotal(String total) {
        lTotal = total;
    }

    public String getlTotal() {
        return lTotal;
    }

    public void setmTotal(String total) {
        mTotal = total;
    }

    public String getmTotal() {
        return mTotal;
    }

    public void setsTotal(String total) {
        sTotal = total;
    }

    public String getsTotal() {
        return sTotal;
    }

    public void setXlTotal(String total) {
        xlTotal = total;
    }

    public String getXlTotal() {
        return xlTotal;
    }

    public void setXsTotal(String total) {
        xsTotal = total;
    }

    public String getXsTotal() {
        return xsTotal;
    }

    public void setXxlTotal(String total) {
        xxlTotal = total;
    }

    public String getXxlTotal() {
        return xxlTotal;
    }

    public void setXxxlTotal(String total) {
        xxxlTotal = total;
    }

    public String getXxxlTotal() {
        return xxxlTotal;
    }

    public void setXxxxlTotal(String total) {
        xxxxlTotal = total;
    }

    public String getXxxxlTotal() {
        return xxxxlTotal;
    }

    /**
     * Only stores the flag; nothing in this bean reads updateFlag to act on it.
     */
    public void setUpdateFlag(boolean isEnableUpdateFlag) {
        updateFlag = isEnableUpdateFlag;
    }

    public boolean isUpdateFlag() {
        return updateFlag;
    }


    /**
     * Returns the stored list itself, so adding to or removing from the returned list changes what
     * this bean holds.
     */
    public List<String> getPhotoList() {
        return photoList;
    }

    /**
     * Keeps the caller's list by reference, so the caller's later edits to it show up here. Null
     * is stored as given.
     */
    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public boolean isShowMemberDiscount() {
        return isShowMemberDiscount;
    }

    public void setShowMemberDiscount(boolean showMemberDiscount) {
        isShowMemberDiscount = showMemberDiscount;
    }

}
