/*
 * Decides whether a lesson is locked by comparing its start string with the current clock,
 * formatted as text. Live lessons compare to the second and return 1 (not started), 0 (passed) or
 * 2 (exactly now). Recorded lessons compare by day and return only 1 or 0.
 */
package com.selvolio.yjj.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SyllabusUtils {

    //检查是否冻结  直播课以时间为准  录播课以日期为准
    public static int checkLockedStatus(boolean is_live,String starttime){
        int isLock = 1;//1表未开始 0表已开始 2表正是现在
        if (is_live){
            //直播如果当前时间之后值为-1,0是所选时间等于当前时间
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CANADA);
            String now_time = df.format(System.currentTimeMillis());
            // Comparing the strings gives time order only when starttime uses this exact
            // zero-padded pattern.
            if (starttime.compareTo(now_time) > 0) {//未开始
                isLock = 1;
            } else if (starttime.compareTo(now_time) < 0) {//已过期
                isLock = 0;
            } else {//是现在
                isLock = 2;
            }
        }else{
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA);
            String now_time = df.format(System.currentTimeMillis());
            //录播如果当前时间之后值为1 之前值为-1，0相等为0
            if (starttime.compareTo(now_time) > 0) {//未开始
                isLock = 1;
            } else if (starttime.compareTo(now_time) < 0) {//已开始
                isLock = 0;
            } else {//是现在
                // A recorded lesson dated today counts as started, so it is unlocked.
                isLock = 0;
            }
        }
        return isLock;
    }
}
