/*
 * Fields shared by each response wrapper that extends this class, all read-only here. Before
 * assignment, status is 0, msg and statusText are null, and result is false.
 */
package com.solronor.ctmm.entity.model;

/**
 * 描述：接口返回数据的公共部分。status 等于 Constants.maxCount 时表示成功，否则 msg（商城接口为 statusText）是服务器给出的提示
 */
public class BaseData {

    private int status;
    private String msg;
    // 商城服务返回的提示文字
    private String statusText;
    // 部分校验接口返回的结果
    private boolean result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatusText() {
        return statusText;
    }

    public boolean isResult() {
        return result;
    }
}
