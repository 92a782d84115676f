/*
 * Wraps one CheckPushBean, created up front, so getData is non-null unless setData is passed null.
 */
package com.solronor.ctmm.entity.data;

import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.CheckPushBean;

public class CheckPushData extends BaseData {

    private CheckPushBean data = new CheckPushBean();

    public CheckPushBean getData() {
        return data;
    }

    public void setData(CheckPushBean data) {
        this.data = data;
    }
}
