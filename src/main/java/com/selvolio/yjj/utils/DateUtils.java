/*
 * Formats and parses dates with fixed Chinese-locale patterns and builds month boundaries from a
 * cleared Calendar. Parse failures return 0 instead of throwing.
 */
package com.selvolio.yjj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具；月份从 1 开始，0 与 13 落到相邻年份
 */
public class DateUtils {
    private static final String YMD = "yyyy-MM-dd";
    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * Creates a new SimpleDateFormat on each call, because the class keeps mutable state and is
     * not thread-safe.
     */
    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static long parse(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static String getFirstDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // clear zeroes every field so the result falls at local midnight. month - 1 converts to
        // Calendar's zero-based month.
        cal.clear();
        cal.set(year, month - 1, 1);
        return format(cal.getTimeInMillis(), YMD);
    }

    public static String getEndDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        // getActualMaximum gives the month's own length, for example 29 for February in a leap
        // year, so the result is that month's last day.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(cal.getTimeInMillis(), YMD);
    }

    public static long yMdHms_2_long(String date) {
        return parse(date, YMDHMS);
    }

    /** 也接受选择器给出的 "2010年3月5日" */
    public static long yMd_2_long(String date) {
        // The pattern is chosen by whether 年 appears. The single M and d letters also accept
        // two-digit values, so both 3 and 03 parse.
        return parse(date, date != null && date.contains("年") ? "yyyy年M月d日" : YMD);
    }

    public static String long_2_yMd(long time) {
        return format(time, YMD);
    }

    public static String long_2_Hm(long time) {
        return format(time, "HH:mm");
    }

    public static String fillZero(int value) {
        // 7 gives "07" and 12 gives "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 日期（yyyy-MM-dd 开头）是否为今天
     */
    public static boolean IsToday(String date) {
        // Compares only the first ten characters with today's yyyy-MM-dd, so any time part after
        // them is ignored. Null or shorter strings give false.
        return date != null && date.length() >= 10 && date.substring(0, 10).equals(long_2_yMd(System.currentTimeMillis()));
    }
}
