/*
 * Holds five int flags and an openId. The flags are ints rather than booleans, so any integer can
 * be stored, and the class does not restrict them to 0 and 1.
 */
package com.selvolio.yjj.modle.entity.req;

/**
 * description： 设置 接收消息
 */

public class SetSendBody {

    /**
     * isSend : 0
     * isSendCourse : 0
     * isSendSystem : 0
     * isSendStation : 0
     * openId : 0
     * isTeacher : 0
     */

    public int isSend;
    public int isSendCourse;
    public int isSendSystem;
    public int isSendStation;
    public String openId;
    public int isTeacher;

    public SetSendBody(int isSend, int isSendCourse, int isSendSystem, int isSendStation, String openId, int isTeacher) {
        this.isSend = isSend;
        this.isSendCourse = isSendCourse;
        this.isSendSystem = isSendSystem;
        this.isSendStation = isSendStation;
        this.openId = openId;
        this.isTeacher = isTeacher;
    }
}
