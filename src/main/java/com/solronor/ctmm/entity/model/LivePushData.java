/*
 * Carries one LivePushBean, created with the instance and replaceable through setData.
 */
package com.solronor.ctmm.entity.model;

public class LivePushData extends BaseData{
    private LivePushBean data = new LivePushBean();

    public LivePushBean getData() {
        return data;
    }

    public void setData(LivePushBean data) {
        this.data = data;
    }
}
