package com.solronor.ctmm.entity.model;

/**
 * 描述：图片与显示时间。代码中没有读取它的字段
 */
public class ImageTimeBean {
}
