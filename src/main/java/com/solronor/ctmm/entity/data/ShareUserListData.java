/*
 * Wraps a UserList whose records field holds the UserBean entries.
 */
package com.solronor.ctmm.entity.data;

import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.UserBean;

import java.util.List;

public class ShareUserListData extends BaseData {

    /**
     * This is created up front with no setter, so getData never returns null.
     */
    private UserList data = new UserList();

    public UserList getData() {
        return data;
    }

    public static class UserList {
        /**
         * This has no initializer, so getRecords returns null until setRecords runs; check it
         * before iterating.
         */
        private List<UserBean> records;

        public List<UserBean> getRecords() {
            return records;
        }

        public void setRecords(List<UserBean> records) {
            this.records = records;
        }
    }
}
