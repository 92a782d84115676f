/*
 * Wraps a RecommendData as data. It starts as a new instance rather than null, though its own
 * lists are still null.
 */
package com.solronor.ctmm.entity.model;

/**
 * 描述：推荐返回数据
 */
public class RecommendListData extends BaseData {
    private RecommendData data = new RecommendData();

    public RecommendData getData() {
        return data;
    }

    public void setData(RecommendData data) {
        this.data = data;
    }
}
