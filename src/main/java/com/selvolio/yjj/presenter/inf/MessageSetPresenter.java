package com.selvolio.yjj.presenter.inf;

import com.selvolio.yjj.modle.entity.req.SetSendBody;

/**
 * 消息设置
 * <p/>
 */
public interface MessageSetPresenter extends BasePresenter {
    /**
     * 获取短信设置
     */

    void getMessageSet(String isreadresult, String studentids);

    /**
     * 设置短信状态接口
     */
    void getSetSend(SetSendBody setSendBody);
}
