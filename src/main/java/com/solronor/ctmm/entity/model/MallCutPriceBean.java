package com.solronor.ctmm.entity.model;

/**
 * 描述：商城砍价商品。代码中没有读取它的字段
 */
public class MallCutPriceBean {
}
