/*
 * Wraps one ImageTimeBean, created at construction; with no setter, getData keeps returning that
 * instance.
 */
package com.solronor.ctmm.entity.data;

import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.ImageTimeBean;

/**
 * 图像时长
 */
public class ImageTimeData extends BaseData {
    private ImageTimeBean data = new ImageTimeBean();

    public ImageTimeBean getData() {
        return data;
    }
}
