/*
 * Page of messages that is Serializable along with its nested ListBean, so the whole page can be
 * serialized; each item keeps its id, type codes and read state as ints.
 */
package com.selvolio.yjj.modle.entity.res;

import java.io.Serializable;
import java.util.List;

/**
 * 消息分页
 */
public class MessageListNextEntity implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * ListBean must implement Serializable too, otherwise serializing a page with a non-empty list
     * would fail with NotSerializableException.
     */
    public static class ListBean implements Serializable {
        private int msgId;
        private int msgType;
        private int msgContentType;
        private int isRead;
        private String msgText;
        private String createTime;
        private String msgCondition;

        public int getMsgId() {
            return msgId;
        }

        public int getMsgType() {
            return msgType;
        }

        public int getMsgContentType() {
            return msgContentType;
        }

        public int getIsRead() {
            return isRead;
        }

        /**
         * isRead is an int flag and the only mutable field of a message.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getMsgText() {
            return msgText;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMsgCondition() {
            return msgCondition;
        }
    }
}
