/*
 * Exposes one Boolean flag through a nested data object that is created with the instance. There
 * is no setter for that data object.
 */
package com.solronor.ctmm.entity.model;

public class FootBatchRoleData extends BaseData{
    private FootBatchRoleDataBean data = new FootBatchRoleDataBean();

    public FootBatchRoleDataBean getData() {
        return data;
    }

    public class FootBatchRoleDataBean{
        /**
         * A boxed Boolean, so it stays null until set, and unboxing it to boolean while null
         * throws NullPointerException.
         */
        private Boolean isFootBathStaffFlag;

        public Boolean getIsFootBathStaffFlag() {
            return isFootBathStaffFlag;
        }

        public void setIsFootBathStaffFlag(Boolean b) {
            this.isFootBathStaffFlag = b;
        }
    }
}
