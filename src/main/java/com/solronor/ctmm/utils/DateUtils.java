/*
 * Date helpers that turn millisecond or Date values into "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" text.
 * They also reformat or compare date strings after parsing them, and split the time left until a
 * target into days, hours, minutes and seconds. Every pattern uses Locale.CHINA.
 */
package com.solronor.ctmm.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具类
 */
public class DateUtils {

    /**
     * 消息时间格式，如 "2024-05-01 08:30"
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    /**
     * Day-only pattern used by both formatDate overloads that take a time value.
     */
    private static final String DAY_PATTERN = "yyyy-MM-dd";
    /**
     * Pattern of the time strings that isBefore parses.
     */
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 毫秒时间转 "yyyy-MM-dd HH:mm"
     */
    public static String format(long millis) {
        // Reuses the shared DATE_FORMAT instance; the other methods build a new SimpleDateFormat
        // on each call.
        return DATE_FORMAT.format(new Date(millis));
    }

    /**
     * 毫秒时间转日期 "yyyy-MM-dd"
     */
    public static String formatDate(long millis) {
        return formatDate(new Date(millis));
    }

    /**
     * 日期转 "yyyy-MM-dd"
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(date);
    }

    /**
     * 按 fromPattern 解析 value 再按 toPattern 输出，如 ("yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日",
     * "2024-05-01 08:30:00") 得 "2024年05月01日"；解析失败原样返回
     */
    public static String formatDate(String fromPattern, String toPattern, String value) {
        // A value rejected by ClipboardUtils.isNullOrEmpty returns "" without any parsing.
        if (ClipboardUtils.isNullOrEmpty(value)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(value);
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return value;
        }
    }

    /**
     * date 是否早于 "yyyy-MM-dd HH:mm:ss" 格式的 time；time 为空或解析失败返回 false
     */
    public static boolean isBefore(Date date, String time) {
        if (ClipboardUtils.isNullOrEmpty(time)) {
            return false;
        }
        try {
            // Date.before is strict, so a date equal to the parsed time also yields false.
            return date.before(new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 距 targetMillis 的剩余时间，拆成两位数的 {天, 时, 分, 秒}；已过期全为 "00"
     */
    public static String[] formatCountdown(long targetMillis) {
        // Integer division drops the leftover milliseconds, and max clamps a past target to 0.
        // Example: 90061 seconds gives 1 day, 3661 % 86400 / 3600 = 1 hour, 61 / 60 = 1 minute and
        // 1 second, so {"01","01","01","01"}. %02d sets only a minimum width, so 120 days prints
        // "120".
        long seconds = Math.max(0, (targetMillis - System.currentTimeMillis()) / 1000);
        return new String[]{
                String.format(Locale.CHINA, "%02d", seconds / 86400),
                String.format(Locale.CHINA, "%02d", seconds % 86400 / 3600),
                String.format(Locale.CHINA, "%02d", seconds % 3600 / 60),
                String.format(Locale.CHINA, "%02d", seconds % 60)
        };
    }
}
