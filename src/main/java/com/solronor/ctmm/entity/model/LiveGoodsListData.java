/*
 * Holds one page of LiveGoodsListBean records along with paging counts, all in public fields. data
 * and records both start null, so readers must check each one.
 */
package com.solronor.ctmm.entity.model;

import java.util.List;

public class LiveGoodsListData extends BaseData {

    public Data data;

    public static class Data{

        public int current;
        public int pages;
        public List<LiveGoodsListBean> records;
        public boolean searchCount;
        public int size;
        public int total;
    }
}
