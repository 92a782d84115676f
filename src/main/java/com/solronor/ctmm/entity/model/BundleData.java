/*
 * Groups an entry's ids, a quantity and two nested objects: a ProdDeatailsBean in shopProductVo
 * and a SkuVo in skuVo. Every member is a private field with a plain getter and setter that store
 * values as given. Nothing keeps the outer productId and bundled_sku_id in step with the
 * same-named fields inside skuVo, so callers must set them consistently.
 */
package com.solronor.ctmm.entity.model;

/**
 * 套装数据
 *
 */
public class BundleData {
    private String bundledId;
    /**
     * Keeps the underscore spelling, unlike the camel-case fields, and its getter and setter use
     * that same spelling.
     */
    private String bundled_sku_id;
    private String productId;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int productNum;
    /**
     * Both nested objects default to null, so code reading them must check before use.
     */
    private ProdDeatailsBean shopProductVo;
    private SkuVo skuVo;

    public String getBundledId() {
        return bundledId;
    }

    public String getBundled_sku_id() {
        return bundled_sku_id;
    }

    public String getProductId() {
        return productId;
    }

    public int getProductNum() {
        return productNum;
    }

    public ProdDeatailsBean getShopProductVo() {
        return shopProductVo;
    }

    public SkuVo getSkuVo() {
        return skuVo;
    }

    public void setBundledId(String bundledId) {
        this.bundledId = bundledId;
    }

    public void setBundled_sku_id(String bundled_sku_id) {
        this.bundled_sku_id = bundled_sku_id;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setShopProductVo(
            ProdDeatailsBean shopProductVo) {
        this.shopProductVo = shopProductVo;
    }

    public void setSkuVo(SkuVo skuVo) {
        this.skuVo = skuVo;
    }

    /**
     * Static nested class, so a SkuVo can be built without a BundleData and then attached through
     * setSkuVo.
     */
    public static class SkuVo {
        /**
         * Primitive int defaulting to 0. No check here ties it to the outer productNum.
         */
        private int amount;
        private String bundled_sku_id;
        private String id;
        /**
         * memPrice and price are float, so a value such as 0.1 is held only approximately, and
         * sums of several prices can drift.
         */
        private float memPrice;
        private float price;
        private String productId;
        /**
         * standardOne and standardTwo are free-form strings with no checks, and either may be
         * null.
         */
        private String standardOne;
        private String standardTwo;

        public int getAmount() {
            return amount;
        }

        public String getBundled_sku_id() {
            return bundled_sku_id;
        }

        public String getId() {
            return id;
        }

        public float getMemPrice() {
            return memPrice;
        }

        public float getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public String getStandardOne() {
            return standardOne;
        }

        public String getStandardTwo() {
            return standardTwo;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setBundled_sku_id(String bundled_sku_id) {
            this.bundled_sku_id = bundled_sku_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMemPrice(float memPrice) {
            this.memPrice = memPrice;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setStandardOne(String standardOne) {
            this.standardOne = standardOne;
        }

        public void setStandardTwo(String standardTwo) {
            this.standardTwo = standardTwo;
        }
    }
}
