/*
 * Wraps a UserBean list that starts empty; the getter hands out the live, mutable list.
 */
package com.solronor.ctmm.entity.model;

import java.util.ArrayList;
import java.util.List;

public class UserListData extends BaseData {

    private List<UserBean> data = new ArrayList<>();

    public List<UserBean> getData() {
        return data;
    }

}
