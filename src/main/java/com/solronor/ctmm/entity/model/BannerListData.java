/*
 * Adds to BaseData a holder of three BannerBean lists.
 */
package com.solronor.ctmm.entity.model;

import java.util.List;

public class BannerListData extends BaseData{
    /**
     * Created eagerly, so getData() is non-null on a new instance; each list inside starts null
     * and has only a getter.
     */
    private BannerData data=new BannerData();
    public BannerData getData() {
        return data;
    }

    public static class BannerData{
        private List<BannerBean> categoryLists;

        private List<BannerBean> merchantList;

        private List<BannerBean> records;

        public List<BannerBean> getCategoryLists() {
            return categoryLists;
        }

        public List<BannerBean> getMerchantList() {
            return merchantList;
        }

        public List<BannerBean> getRecords() {
            return records;
        }
    }
}
