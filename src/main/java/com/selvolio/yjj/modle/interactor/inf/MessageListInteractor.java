/*
 * Declares message-center operations: paged message lists, unread counts, bind-request
 * confirmation, marking one or all messages read, and a bind-request list. Two getMessageList
 * overloads exist, one paged by token, page size, page number and two int types, the other keyed
 * by user id and a string type. All results come back through CallBack.
 */
package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.req.ConfirmbindBody;
import com.selvolio.yjj.modle.entity.res.MessageListEntity;
import com.selvolio.yjj.modle.entity.res.MessageListNextEntity;
import com.selvolio.yjj.view.activity.MessageListActivity;

import java.util.List;

public interface MessageListInteractor extends BaseInteractor{


    /**
     * 获取消息列表
     * */
    void getMessageList(String token, int pageSize, int pageNo,int msgType,int messageType);

    /**
     * 获取未读消息数
     * */
    void getMsgCount(String token, String type);
    /**
     * 申请绑定确认
     * */
    void getConfirmbind(ConfirmbindBody body);
    /**
     * 设置消息已读
     * */
    void getSetRead(MessageListActivity.Msgsetread body);
    /**
     * 申请绑定列表
     * */
    void getMessageList(String userId, String type);

    void getSetreadall(String userId,String msgId);

    interface CallBack {
        void onGetMessageListSucceed(List<MessageListEntity> entity);
        void onGetMessageListNextSucceed(MessageListNextEntity entity);
        /**
         * The only failure method here, shared by every request above.
         */
        void onGetMessageListFailure(int code, String msg);
        void onGetMsgCountSucceed(List<Integer> entity);
        /**
         * The bind-confirmation result arrives as an int rather than an entity.
         */
        void onGetConfirmbindSucceed(int msg);
        void onGetSetreadallSucceed(String studentList);
    }
}
