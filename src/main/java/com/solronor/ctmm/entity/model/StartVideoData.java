/*
 * Wraps a string payload that starts empty rather than null.
 */
package com.solronor.ctmm.entity.model;

public class StartVideoData extends BaseData {
    private String data = new String();

    public String getData() {
        return data;
    }
}
