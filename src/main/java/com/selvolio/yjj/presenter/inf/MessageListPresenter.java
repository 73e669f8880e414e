/*
 * Presenter contract for message lists, unread counts per message type, marking one or all
 * messages read, and confirming a bind.
 */
package com.selvolio.yjj.presenter.inf;

import com.selvolio.yjj.modle.entity.req.ConfirmbindBody;
import com.selvolio.yjj.view.activity.MessageListActivity;

/**
 * 消息列表
 * <p/>
 */
public interface MessageListPresenter extends BasePresenter {
    void getMessageList(String type, int countId, int readed, int page,int pageSize);
    /**
     * 获取消息类型未读信息条数
     */
    void getMsgCount(String userId, String messages);


    /**
     * Overload of getMessageList that takes two strings and no paging arguments. Java picks the
     * overload from the argument types.
     */
    void getMessageList(String messages, String studentid);


    /**
     * 消息标记为已读
     */
    void getSetRead(MessageListActivity.Msgsetread msgsetread);

    /**
     * 一键标记为已读
     */
    void getSetReadall(String userid, String messages);

    /**
     * 确认绑定
     */
    void getConfirmbind(ConfirmbindBody confirmbindBody);

}
