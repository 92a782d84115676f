/*
 * Response whose data is a single String, read through getData only.
 */
package com.solronor.ctmm.entity.model;

/**
 * 描述：data 为字符串的返回数据
 */
public class StringData extends BaseData {

    private String data;

    public String getData() {
        return data;
    }
}
