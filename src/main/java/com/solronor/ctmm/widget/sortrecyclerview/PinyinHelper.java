/*
 * Converts text to pinyin with pinyin4j, one char at a time. A character that has a reading
 * becomes its first reading, in lowercase and without tone marks; any other character is kept as
 * it is. toPinyin joins whole syllables, while toPinyinInitials keeps only the first letter of
 * each.
 */
package com.solronor.ctmm.widget.sortrecyclerview;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（用于好友列表按首字母排序和搜索），非汉字原样保留
 */
public class PinyinHelper {

    /**
     * Shared by every call and configured once in the static block; WITH_V writes ü as v, e.g. 女
     * gives nv.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 全拼，如"张三"返回"zhangsan"
     */
    public static String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (char c : text.toCharArray()) {
            String pinyin = toPinyin(c);
            sb.append(pinyin != null ? pinyin : String.valueOf(c));
        }
        return sb.toString();
    }

    /**
     * 拼音首字母，如"张三"返回"zs"
     */
    public static String toPinyinInitials(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (char c : text.toCharArray()) {
            String pinyin = toPinyin(c);
            // Characters without a reading are appended unchanged, e.g. "Tom张" gives "Tomz".
            sb.append(pinyin != null ? pinyin.charAt(0) : c);
        }
        return sb.toString();
    }

    /**
     * 单个汉字的拼音（多音字取第一个读音），不是汉字时返回null
     */
    private static String toPinyin(char c) {
        try {
            String[] pinyins = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            // pinyin4j returns null for a character it has no reading for; an empty array is
            // treated the same way.
            return pinyins != null && pinyins.length > 0 ? pinyins[0] : null;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // A format error also yields null, so the character is kept as it is.
            return null;
        }
    }
}
