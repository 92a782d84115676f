/*
 * Groups a member level and a discount node with a strategy type and a flag for showing the member
 * discount. LevelBean and NodeBean are inner non-static classes, so creating one needs an
 * enclosing DiscountBean instance. level and node start null.
 */
package com.solronor.ctmm.entity.model;

public class DiscountBean {

    private LevelBean level;
    private NodeBean node;
    private int strategyType;
    /**
     * Its getter is isShowMemberDiscount and its setter is setShowMemberDiscount. The bean
     * property is therefore named showMemberDiscount, even though the field keeps the is prefix.
     */
    private boolean isShowMemberDiscount;

    public LevelBean getLevel() {
        return level;
    }

    public NodeBean getNode() {
        return node;
    }

    public int getStrategyType() {
        return strategyType;
    }

    public boolean isShowMemberDiscount() {
        return isShowMemberDiscount;
    }

    public void setLevel(LevelBean level) {
        this.level = level;
    }

    public void setNode(NodeBean node) {
        this.node = node;
    }

    public void setShowMemberDiscount(boolean showMemberDiscount) {
        isShowMemberDiscount = showMemberDiscount;
    }

    public void setStrategyType(int strategyType) {
        this.strategyType = strategyType;
    }

    public class LevelBean {

        /**
         * chinaLevel and chineseLevel are separate fields, each with its own accessors.
         */
        private String chinaLevel;
        private String levelImg;
        private String chineseLevel;

        public String getChinaLevel() {
            return chinaLevel;
        }

        public String getChineseLevel() {
            return chineseLevel;
        }

        public String getLevelImg() {
            return levelImg;
        }

        public void setChinaLevel(String chinaLevel) {
            this.chinaLevel = chinaLevel;
        }

        public void setChineseLevel(String chineseLevel) {
            this.chineseLevel = chineseLevel;
        }

        public void setLevelImg(String levelImg) {
            this.levelImg = levelImg;
        }
    }

    public class NodeBean {

        /**
         * A float that stays 0 until setDiscount is called.
         */
        private float discount;

        public float getDiscount() {
            return discount;
        }

        public void setDiscount(float discount) {
            this.discount = discount;
        }
    }
}
