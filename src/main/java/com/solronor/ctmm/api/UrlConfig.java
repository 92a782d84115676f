/*
 * Every address comes from one system property. shopUrl and shopBaseUrl both equal BASE_URL
 * followed by shop/.
 */
package com.solronor.ctmm.api;

/**
 * 描述：服务器地址。地址取自系统属性 ctmm.server（默认本机 127.0.0.1:8090）
 */
public class UrlConfig {
    public static final String BASE_URL = System.getProperty("ctmm.server", "http://127.0.0.1:8090/");
    /**
     * 接口地址
     */
    public static final String crashBaseUrl = BASE_URL;
    /**
     * 商城页面地址
     */
    public static final String shopUrl = BASE_URL + "shop/";
    public static final String shopBaseUrl = shopUrl;
}
