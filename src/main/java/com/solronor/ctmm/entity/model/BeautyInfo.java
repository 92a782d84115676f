/*
 * Field names use snake_case while the getters use camelCase, so anything that fills the object by
 * field name must use the snake_case form. Colours stay strings for the caller to parse, sizes are
 * plain ints, and the tab list is null, not empty, until assigned.
 */
package com.solronor.ctmm.entity.model;

import java.util.List;

/**
 * 美颜面板配置：标签栏文字样式与标签列表
 */
public class BeautyInfo {
    private String beauty_tab_name_color_normal;
    private String beauty_tab_name_color_select;
    private int beauty_tab_name_size;
    private int beauty_tab_name_width;
    private int beauty_tab_name_height;
    private List<TabInfo> beauty_tab_list;

    public String getBeautyTabNameColorNormal() {
        return beauty_tab_name_color_normal;
    }

    public String getBeautyTabNameColorSelect() {
        return beauty_tab_name_color_select;
    }

    public int getBeautyTabNameSize() {
        return beauty_tab_name_size;
    }

    public int getBeautyTabNameWidth() {
        return beauty_tab_name_width;
    }

    public int getBeautyTabNameHeight() {
        return beauty_tab_name_height;
    }

    public List<TabInfo> getBeautyTabList() {
        return beauty_tab_list;
    }
}
