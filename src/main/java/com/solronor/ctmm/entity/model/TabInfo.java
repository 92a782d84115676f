/*
 * Read-only description of one panel tab: id, name, item text colors and size, icon size and its
 * list of ItemInfo children. These are exposed through camel-case getters over snake_case fields.
 */
package com.solronor.ctmm.entity.model;

import java.util.List;

/**
 * 美颜面板的一个标签：名称、子项文字与图标样式、子项列表
 */
public class TabInfo {
    private long tab_id;
    private String tab_name;
    /**
     * Colors are kept as raw Strings; nothing here parses or validates them.
     */
    private String tab_item_name_color_normal;
    private String tab_item_name_color_select;
    private int tab_item_name_size;
    /**
     * dp；-1 为 MATCH_PARENT，-2 为 WRAP_CONTENT
     */
    private int tab_item_icon_width;
    private int tab_item_icon_height;
    /**
     * getTabItemList returns this list itself, or null if it was never filled.
     */
    private List<ItemInfo> tab_item_list;

    public long getTabId() {
        return tab_id;
    }

    public String getTabName() {
        return tab_name;
    }

    public String getTabItemNameColorNormal() {
        return tab_item_name_color_normal;
    }

    public String getTabItemNameColorSelect() {
        return tab_item_name_color_select;
    }

    public int getTabItemNameSize() {
        return tab_item_name_size;
    }

    public int getTabItemIconWidth() {
        return tab_item_icon_width;
    }

    public int getTabItemIconHeight() {
        return tab_item_icon_height;
    }

    public List<ItemInfo> getTabItemList() {
        return tab_item_list;
    }
}
