/*
 * Holds four ranked fan lists, for week, month, quarter and year, each made of Relation entries.
 * An entry carries a user's name, avatar, level, order, rank value and fan counts. Both classes
 * are Serializable and only store values; nothing here sorts the lists, picks a period or computes
 * totals.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;
import java.util.List;

public class RelationBean implements Serializable {
    /**
     * Each list defaults to null and is kept by reference, so an empty period may appear either as
     * null or as an empty list, depending on what was set.
     */
    private List<Relation> monthFans;
    private List<Relation> quarterFans;
    private List<Relation> weekFans;
    private List<Relation> yearFans;

    public List<Relation> getMonthFans() {
        return monthFans;
    }

    public void setMonthFans(List<Relation> monthFans) {
        this.monthFans = monthFans;
    }

    public List<Relation> getQuarterFans() {
        return quarterFans;
    }

    public void setQuarterFans(List<Relation> quarterFans) {
        this.quarterFans = quarterFans;
    }

    public List<Relation> getWeekFans() {
        return weekFans;
    }

    public void setWeekFans(List<Relation> weekFans) {
        this.weekFans = weekFans;
    }

    public List<Relation> getYearFans() {
        return yearFans;
    }

    public void setYearFans(List<Relation> yearFans) {
        this.yearFans = yearFans;
    }

    /**
     * Static nested and Serializable, so entries can be written out along with the enclosing bean.
     * Every entry carries counts for all four periods whichever list it sits in; nothing here
     * picks one count to match its list.
     */
    public static class Relation implements Serializable {

        private String avatar;
        private int level;
        private int monthFans;
        /**
         * order is an int and defaults to 0 when unset. The bean keeps it only as a value and does
         * not use it to order any list.
         */
        private int order;
        /**
         * peopleNumber and rankValue are Strings, while the fan counts are ints. Comparing them
         * numerically needs parsing by the caller.
         */
        private String peopleNumber;
        private int quarterFans;
        private String rankValue;
        private int resId;
        private String userName;
        private int weekFans;
        private int yearFans;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getMonthFans() {
            return monthFans;
        }

        public void setMonthFans(int monthFans) {
            this.monthFans = monthFans;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getPeopleNumber() {
            return peopleNumber;
        }

        public void setPeopleNumber(String peopleNumber) {
            this.peopleNumber = peopleNumber;
        }

        public int getQuarterFans() {
            return quarterFans;
        }

        public void setQuarterFans(int quarterFans) {
            this.quarterFans = quarterFans;
        }

        public String getRankValue() {
            return rankValue;
        }

        public void setRankValue(String rankValue) {
            this.rankValue = rankValue;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getWeekFans() {
            return weekFans;
        }

        public void setWeekFans(int weekFans) {
            this.weekFans = weekFans;
        }

        public int getYearFans() {
            return yearFans;
        }

        public void setYearFans(int yearFans) {
            this.yearFans = yearFans;
        }
    }
}
