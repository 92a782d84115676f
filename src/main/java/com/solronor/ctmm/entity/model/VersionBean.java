/*
 * Holds a list of Version records, plus the fields of the BaseData it extends. Each Version is a
 * set of string fields describing an app build. Unlike the sibling wrappers, records starts null
 * and has no setter, so getRecords returns null until something fills the field. Callers must
 * check for null before iterating.
 */
package com.solronor.ctmm.entity.model;

import java.util.List;

public class VersionBean extends BaseData {

    private List<Version> records;

    /**
     * Returns the live list reference, or null if never filled.
     */
    public List<Version> getRecords() {
        return records;
    }

    /**
     * Every field is a String, including the version code, so comparing versions needs the caller
     * to parse them. For example, "10" sorts before "9" as text.
     */
    public static class Version {
        private String appName;
        private String andVersionCode;
        private String andLink;
        private String andContent;
        private String andOutsideVcode;
        private String andUpdateType;

        public String getAndContent() {
            return andContent;
        }

        public String getAndLink() {
            return andLink;
        }

        public String getAndOutsideVcode() {
            return andOutsideVcode;
        }

        public String getAndUpdateType() {
            return andUpdateType;
        }

        public String getAndVersionCode() {
            return andVersionCode;
        }

        public String getAppName() {
            return appName;
        }

        public void setAndContent(String andContent) {
            this.andContent = andContent;
        }

        public void setAndLink(String andLink) {
            this.andLink = andLink;
        }

        public void setAndOutsideVcode(String andOutsideVcode) {
            this.andOutsideVcode = andOutsideVcode;
        }

        public void setAndUpdateType(String andUpdateType) {
            this.andUpdateType = andUpdateType;
        }

        public void setAndVersionCode(String andVersionCode) {
            this.andVersionCode = andVersionCode;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        /**
         * Each value is wrapped in single quotes, so a null field prints as 'null' and cannot be
         * told apart from the literal text null.
         */
        @Override
        public String toString() {
            return "Version{" +
                    "appName='" + appName + '\'' +
                    ", andVersionCode='" + andVersionCode + '\'' +
                    ", andLink='" + andLink + '\'' +
                    ", andContent='" + andContent + '\'' +
                    ", andOutsideVcode='" + andOutsideVcode + '\'' +
                    ", andUpdateType='" + andUpdateType + '\'' +
                    '}';
        }
    }
}
