/*
 * Response wrapper whose data list starts empty, so without an assignment getData returns an empty
 * list, not null.
 */
package com.solronor.ctmm.entity.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：收货地址列表
 */
public class AddressListData extends BaseData {

    private List<AddressBean> data = new ArrayList<>();

    public List<AddressBean> getData() {
        return data;
    }
}
