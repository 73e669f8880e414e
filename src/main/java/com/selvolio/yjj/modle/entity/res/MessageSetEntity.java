/*
 * Notification settings for one openId: four int switches, isSend, isSendCourse, isSendSystem and
 * isSendStation, plus an int isTeacher. All are read-only here and are stored as ints, not
 * booleans.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 消息设置
 */
public class MessageSetEntity {
    private int isSend;
    private int isSendCourse;
    private int isSendSystem;
    private int isSendStation;
    private String openId;
    private int isTeacher;

    public int getIsSend() {
        return isSend;
    }

    public int getIsSendCourse() {
        return isSendCourse;
    }

    public int getIsSendSystem() {
        return isSendSystem;
    }

    public int getIsSendStation() {
        return isSendStation;
    }

    public String getOpenId() {
        return openId;
    }

    public int getIsTeacher() {
        return isTeacher;
    }
}
