/*
 * Splits a Date into year, 1-based month and day using the default time zone and locale that
 * Calendar.getInstance picks.
 */
package com.selvolio.yjj.view.widgets.calendar;

import java.util.Calendar;
import java.util.Date;

/**
 * 日历工具。
 */
public class CalendarUtil {

    /** 返回 {年, 月(1-12), 日} */
    public static int[] getYMD(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.MONTH is zero-based, hence the +1.
        return new int[]{cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)};
    }
}
