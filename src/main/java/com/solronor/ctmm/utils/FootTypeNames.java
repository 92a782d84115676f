package com.solronor.ctmm.utils;

/**
 * 脚型数据的名称，按服务端返回的序号取值；0 表示没有该项数据
 */
public class FootTypeNames {

    /**
     * 足弓 1~5
     */
    public static final String[] archNames = {"", "高足弓", "偏高足弓", "正常足弓", "偏低足弓", "扁平足"};
    /**
     * 足内外翻 1~5
     */
    public static final String[] varusNames = {"", "重度内翻", "轻度内翻", "正常", "轻度外翻", "重度外翻"};
    /**
     * 脚型 1~3
     */
    public static final String[] typeNames = {"", "埃及脚", "罗马脚", "希腊脚"};
}
