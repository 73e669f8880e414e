/*
 * Latest message of one type: an int msgType, its text and a createTime string, all read-only.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 各类消息的最新一条
 */
public class MessageListEntity {
    private int msgType;
    private String msgText;
    private String createTime;

    public int getMsgType() {
        return msgType;
    }

    public String getMsgText() {
        return msgText;
    }

    public String getCreateTime() {
        return createTime;
    }
}
