/*
 * Read-only item with a long id, a name and two icon strings. Nothing here assigns them, so within
 * this class they keep their null and 0 defaults.
 */
package com.solronor.ctmm.entity.model;

/**
 * 美颜面板标签下的一个子项：名称与普通/选中图标
 */
public class ItemInfo {
    private long item_id;
    private String item_name;
    private String item_icon_normal;
    private String item_icon_select;

    public long getItemId() {
        return item_id;
    }

    public String getItemName() {
        return item_name;
    }

    public String getItemIconNormal() {
        return item_icon_normal;
    }

    public String getItemIconSelect() {
        return item_icon_select;
    }
}
