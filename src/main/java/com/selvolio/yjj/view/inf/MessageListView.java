/*
 * Message-list callbacks covering fetched pages, read and read-all results, bind confirmation,
 * counts and failures.
 */
package com.selvolio.yjj.view.inf;

import com.selvolio.yjj.modle.entity.res.MessageListEntity;
import com.selvolio.yjj.modle.entity.res.MessageListNextEntity;

import java.util.List;

public interface MessageListView {
    void getMessageList(List<MessageListEntity> res);

    void getMessageListNext(MessageListNextEntity res);

    void onGetMessageListFailure(int statusCode, String message);

    void setSetRead(String code);

    void setReadAll(String code);

    /**
     * Bind confirmation reports an int code, unlike the string codes of the read callbacks.
     */
    void setConfirmbind(int code);

    void onGetMsgCount(List<Integer> msgCounts);
}
