/*
 * Converts numbers into display strings and rounded values: fixed one- and two-decimal forms, an
 * integer form, an optional-decimal form and an upper-case hex dump. formatDecimalString is the
 * lenient entry point that turns arbitrary text into the one-decimal form, falling back to "0".
 */
package com.solronor.ctmm.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字格式化工具类
 * 处理常见的数字格式化需求
 */
public class NumberFormatHelper {

    /**
     * 高精度四舍五入到6位小数
     */
    public static double roundToSixDigits(double number) {
        // new BigDecimal(double) keeps the double's exact binary value, so half-up rounding at six
        // places applies to that value, not to its shortest printed form.
        BigDecimal bigDecimal = new BigDecimal(number);
        BigDecimal scaledBigDecimal = bigDecimal.setScale(6, BigDecimal.ROUND_HALF_UP);
        return scaledBigDecimal.doubleValue();
    }

    /**
     * 格式化为一位小数字符串（如 "12.3"）
     */
    public static String formatOneDecimal(float value) {
        // DecimalFormat rounds half-even by default, so 12.25f gives "12.2", and it uses the
        // default locale's decimal separator.
        DecimalFormat df = new DecimalFormat("##0.0");
        return df.format(value);
    }

    /**
     * 安全解析数值字符串，自动处理空值和异常格式
     */
    public static String formatDecimalString(String source) {
        if (ClipboardUtils.isNullOrEmpty(source))
            return "0";
        else {
            // Text starting or ending with a dot returns "0" even when it would parse, so ".5"
            // gives "0" rather than "0.5".
            if (source.startsWith(".")
                    || source.endsWith(".")
                    || ".".equals(source)) {
                return "0";
            }
            try {
                float sourceF = Float.valueOf(source);
                return formatOneDecimal(sourceF);
            } catch (NumberFormatException e) {
                return "0";
            }
        }
    }

    /**
     * 字节数组转十六进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns negative bytes unsigned, so -1 gives "ff" and then "FF";
            // single-digit values get a leading zero so every byte yields two characters.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            result += hex.toUpperCase();
        }
        return result;
    }

    /**
     * 数值转整数字符串
     */
    public static String formatInteger(double targetValue) {
        String finalValue = "0";
        try {
            // Half-even rounding applies: 2.5 gives "2" and 3.5 gives "4".
            DecimalFormat df = new DecimalFormat("0");
            finalValue = df.format(targetValue);
        } catch (NumberFormatException e) {
            finalValue = "0";
            e.printStackTrace();
        }
        return finalValue;
    }

    /**
     * 格式化为两位小数字符串（如 "12.34"）
     */
    public static String formatTwoDecimals(float doubleValue) {
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(doubleValue);
    }

    /**
     * 格式化为最多一位小数且去掉末尾的零（如 "12.34" → "12.3"，"12.0" → "12"）
     */
    public static String formatOptionalDecimal(float result) {
        // The integer part is optional too, so 12.0f gives "12" and 0.5f gives ".5".
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        return decimalFormat.format(result);
    }
}
