/*
 * Declares fetching notification settings for a user and student pair and updating send status
 * from a SetSendBody, each with its own success and failure callback.
 */
package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.req.SetSendBody;
import com.selvolio.yjj.modle.entity.res.MessageSetEntity;

public interface MessageSetInteractor extends BaseInteractor{
    /**
     * 接校温馨服务
     * */
    void getMessageSet(String userId, String studentId);
    /**
     * 发送状态修改
     * */
    void getSetSend(SetSendBody body);

    interface CallBack {
        void onGetMessageSetSuccess(MessageSetEntity entity);
        void onGetMessageSetFailure(int code, String msg);
        void onGetSetSendSuccess(String msg);
        void onGetSetSendFailure(int code, String msg);
    }
}
