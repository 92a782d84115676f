/*
 * Adds to BaseData a holder for a list of AdvertByIsStartBean.
 */
package com.solronor.ctmm.entity.model;

import java.util.List;

public class AdvertByIsStartData extends BaseData {

    /**
     * Non-null on a new instance; the inner list starts null and has no setter.
     */
    private AdvertByIsStartBeanList data = new AdvertByIsStartBeanList();

    public AdvertByIsStartBeanList getData() {
        return data;
    }

    public static class AdvertByIsStartBeanList{
        private List<AdvertByIsStartBean> imgsAndTimes;

        public List<AdvertByIsStartBean> getImgsAndTimes() {
            return imgsAndTimes;
        }
    }
}
