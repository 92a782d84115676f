/*
 * Wraps a ShareBean as data, which starts as a new instance, not null.
 */
package com.solronor.ctmm.entity.model;

/**
 * 描述：赠送列表信息
 */
public class ShareData extends BaseData {
    private ShareBean data = new ShareBean();

    public ShareBean getData() {
        return data;
    }
}
