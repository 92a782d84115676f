/*
 * Response with a device list that starts as an empty ArrayList, so getData returns a list rather
 * than null unless something else reassigns it.
 */
package com.solronor.ctmm.entity.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的设备列表
 */
public class DeviceListData extends BaseData {

    private List<DeviceBean> data = new ArrayList<>();

    public List<DeviceBean> getData() {
        return data;
    }
}
