/*
 * Parses a date string with a pattern given by the caller into epoch milliseconds, and reads the
 * current time.
 */
package com.selvolio.yjj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {

    public static long getMsec(String date, String pattern) {
        try {
            // Unparseable or null text returns 0. A malformed pattern throws
            // IllegalArgumentException, which is not caught.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static long getNowMsec() {
        return System.currentTimeMillis();
    }
}
