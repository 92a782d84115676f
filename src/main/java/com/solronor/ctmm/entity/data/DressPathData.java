/*
 * Adds to the shared response fields a data object carrying one url string; data starts as an
 * empty DressPath, not null.
 */
package com.solronor.ctmm.entity.data;

import com.solronor.ctmm.entity.model.BaseData;

/**
 * 描述：视频上传后返回的地址
 */
public class DressPathData extends BaseData {

    private DressPath data = new DressPath();

    public DressPath getData() {
        return data;
    }

    public static class DressPath {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
