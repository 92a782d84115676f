/*
 * Combines one user's profile with a list of their foot measurement records. SubHistoryBean holds
 * a UserInfo and a SubHistory, and SubHistory holds the list of History records. None of these
 * references is initialized, so info, history and the list are all null until set, and code that
 * walks from this bean down to a record must check each level for null. Every field is set and
 * read on its own through a plain getter and setter, with no checks or conversions.
 */
package com.solronor.ctmm.entity.model;

import java.util.List;

public class SubHistoryBean {
    /**
     * Null until setInfo is called. A UserInfo must be built from an existing SubHistoryBean
     * because UserInfo is an inner class.
     */
    private UserInfo info;

    private SubHistory history;

    public SubHistory getHistory() {
        return history;
    }

    public void setHistory(SubHistory history) {
        this.history = history;
    }

    public UserInfo getInfo() {
        return info;
    }

    public void setInfo(UserInfo info) {
        this.info = info;
    }

    /**
     * Static nested type, so it can be built on its own. Its data list stays null until set, and
     * an empty list and a missing list are different cases for callers.
     */
    public static class SubHistory {
        private List<History> data;

        public List<History> getData() {
            return data;
        }

        public void setData(List<History> data) {
            this.data = data;
        }

        /**
         * One measurement record. The int fields footArch, footType and footVarus read as 0 when
         * never set, so an unset value cannot be told apart from a real 0. The Double fields
         * footLength, instepHigh, soleThickness and soleWidth stay null instead.
         */
        public static class History {

            /**
             * createBy : string
             * createDate : string
             * footArch : 0
             * footLength : 0
             * footType : 0
             * footVarus : 0
             * instepHigh : 0
             * mmCode : string
             * soleThickness : 0
             * soleWidth : 0
             * updateBy : string
             * updateDate : string
             * userCode : string
             */

            private String createBy;
            /**
             * Creation and update times are held as plain strings; nothing here parses or orders
             * them.
             */
            private String createDate;
            private int footArch;
            private Double footLength;
            private int footType;
            private int footVarus;
            private Double instepHigh;
            private String mmCode;
            private Double soleThickness;
            private Double soleWidth;
            private String updateBy;
            private String updateDate;
            private String userCode;

            public String getCreateBy() {
                return createBy;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getFootArch() {
                return footArch;
            }

            /**
             * May return null. Unboxing it directly, as in double len = h.getFootLength();, then
             * throws NullPointerException, so check for null first; the same holds for the other
             * three Double getters.
             */
            public Double getFootLength() {
                return footLength;
            }

            public int getFootType() {
                return footType;
            }

            public int getFootVarus() {
                return footVarus;
            }

            public Double getInstepHigh() {
                return instepHigh;
            }

            public String getMmCode() {
                return mmCode;
            }

            public Double getSoleThickness() {
                return soleThickness;
            }

            public Double getSoleWidth() {
                return soleWidth;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public String getUserCode() {
                return userCode;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setFootArch(int footArch) {
                this.footArch = footArch;
            }

            public void setFootLength(Double footLength) {
                this.footLength = footLength;
            }

            public void setFootType(int footType) {
                this.footType = footType;
            }

            public void setFootVarus(int footVarus) {
                this.footVarus = footVarus;
            }

            public void setInstepHigh(Double instepHigh) {
                this.instepHigh = instepHigh;
            }

            public void setMmCode(String mmCode) {
                this.mmCode = mmCode;
            }

            public void setSoleThickness(Double soleThickness) {
                this.soleThickness = soleThickness;
            }

            public void setSoleWidth(Double soleWidth) {
                this.soleWidth = soleWidth;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public void setUserCode(String userCode) {
                this.userCode = userCode;
            }
        }
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing SubHistoryBean and is
     * created as bean.new UserInfo(); it cannot be made without one.
     */
    public class UserInfo {
        /**
         * age : 0
         * height : 0
         * sex : string
         * subaccountCode : string
         * userCode : string
         * userName : string
         * weight : 0
         */

        private int age;
        /**
         * height and weight are float and age is int, so all three read as 0 when never set, the
         * same as a real zero.
         */
        private float height;
        /**
         * Held as free text; nothing here limits which values sex may take.
         */
        private String sex;
        private String subaccountCode;
        private String userCode;
        private String userName;
        private float weight;

        public int getAge() {
            return age;
        }

        public float getHeight() {
            return height;
        }

        public String getSex() {
            return sex;
        }

        public String getSubaccountCode() {
            return subaccountCode;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getUserName() {
            return userName;
        }

        public float getWeight() {
            return weight;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSubaccountCode(String subaccountCode) {
            this.subaccountCode = subaccountCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }
    }

}
