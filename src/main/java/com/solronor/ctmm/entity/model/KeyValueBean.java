/*
 * Immutable after construction: the constructor sets the int key and the value and title Strings,
 * and only getters follow, so a change needs a new instance.
 */
package com.solronor.ctmm.entity.model;

/**
 * 匹配结果的一行：图标资源(key)、匹配值(value)、名称(title)
 */
public class KeyValueBean {
    private int key;
    private String value;
    private String title;

    public KeyValueBean(int key, String value, String title) {
        this.key = key;
        this.value = value;
        this.title = title;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }
}
