/*
 * Wraps one FootBean, created up front; there is no setter, so getData returns that same instance.
 */
package com.solronor.ctmm.entity.data;

import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.FootBean;

public class FootData extends BaseData {
    private FootBean data = new FootBean();

    public FootBean getData() {
        return data;
    }
}
