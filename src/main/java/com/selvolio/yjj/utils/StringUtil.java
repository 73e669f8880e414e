/*
 * Validates phone numbers and emails with precompiled patterns, trims text including wide spaces,
 * checks whether external storage is mounted, builds time-stamped file names and converts
 * full-width characters to half-width.
 */
package com.selvolio.yjj.utils;

import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {
    /**
     * Eleven digits in total: a 1, then a digit from 3 to 9, then nine more. Input is trimmed
     * before matching.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * The domain needs at least one dot, so user@host fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Random RANDOM = new Random();

    public static boolean isEmpty(String str) {
        // String.trim removes only characters up to the plain space, so a lone full-width space
        // does not count as empty here.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str.trim()).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    /**
     * 去掉首尾空白（含全角空格与不换行空格）
     */
    public static String trim(String str) {
        if (str == null) return "";
        // In Java, \s matches only ASCII whitespace by default, so the two wide spaces are listed
        // explicitly. Null gives an empty string.
        return str.replaceAll("^[\\s\\u3000\\u00a0]+|[\\s\\u3000\\u00a0]+$", "");
    }

    public static boolean isExitsSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 生成不重复的文件名：时间戳加随机数
     */
    public static String makeNumbers() {
        // Seventeen digits of local time down to the millisecond, then four random digits padded
        // with zeros: 21 characters in all.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date())
                + String.format(Locale.CHINA, "%04d", RANDOM.nextInt(10000));
    }

    /**
     * 全角转半角，避免 TextView 排版参差
     */
    public static String ToDBC(String input) {
        if (input == null) return "";
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 becomes a plain space. Characters from 65281 to 65374 move down by 65248, so
            // 65281 becomes 33.
            if (c[i] == 12288) {
                c[i] = ' ';
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }
}
