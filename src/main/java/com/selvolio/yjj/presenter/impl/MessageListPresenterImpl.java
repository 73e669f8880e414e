/*
 * Sends the message-centre requests to one interactor and passes each result to the view. These
 * requests are list loads in two forms, marking one message or all messages as read, confirming a
 * bind, and fetching message counts. The presenter keeps no state of its own apart from the view
 * and the interactor.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.modle.entity.req.ConfirmbindBody;
import com.selvolio.yjj.modle.entity.res.MessageListEntity;
import com.selvolio.yjj.modle.entity.res.MessageListNextEntity;
import com.selvolio.yjj.modle.interactor.impl.MessageListInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.MessageListInteractor;
import com.selvolio.yjj.presenter.inf.MessageListPresenter;
import com.selvolio.yjj.view.activity.MessageListActivity;
import com.selvolio.yjj.view.inf.MessageListView;

import java.util.List;

public class MessageListPresenterImpl implements MessageListPresenter, MessageListInteractor.CallBack {

    private Context mContext;
    private MessageListView messageListView;
    private MessageListInteractor mInteractor;

    public MessageListPresenterImpl(Context context, MessageListView messageListView) {
        this.mContext = context;
        this.messageListView = messageListView;
        this.mInteractor = new MessageListInteractorImpl(mContext, this);
    }

    @Override
    public void getMessageList(String openId, String params) {

        // This overload passes a ready-built params string. The next overload passes the message
        // type, read flag and paging values separately.
        mInteractor.getMessageList(openId,params);

    }

    @Override
    public void getMessageList(String openId, int messType, int setRead, int pageNum, int pageSize) {

        mInteractor.getMessageList(openId,messType,setRead,pageNum,pageSize);

    }


    @Override
    public void getSetReadall(String openId, String params) {

        mInteractor.getSetreadall(openId,params);

    }

    @Override
    public void getSetRead(MessageListActivity.Msgsetread id) {

        mInteractor.getSetRead(id);

    }

    @Override
    public void getConfirmbind(ConfirmbindBody curposition) {

        mInteractor.getConfirmbind(curposition);

    }

    @Override
    public void getMsgCount(String openId,String params) {

        mInteractor.getMsgCount(openId,params);

    }

    @Override
    public void onGetMessageListSucceed(List<MessageListEntity> messageListEntities) {
        // The view receives a plain list of entries. The other success callback below brings a
        // MessageListNextEntity instead.
        messageListView.getMessageList(messageListEntities);
    }

    @Override
    public void onGetMessageListNextSucceed(MessageListNextEntity messageListNextEntities) {

        messageListView.getMessageListNext(messageListNextEntities);

    }

    @Override
    public void onGetMessageListFailure(int status, String errorMsg) {

        // The status and message are passed through so the view can decide how to show the
        // failure.
        messageListView.onGetMessageListFailure(status,errorMsg);
    }

    @Override
    public void onGetSetreadallSucceed(String result) {

        // The same result goes to both setReadAll and setSetRead, in that order, so both parts of
        // the view see it.
        messageListView.setReadAll(result);
        messageListView.setSetRead(result);
    }

    @Override
    public void onGetConfirmbindSucceed(int resultbody) {

        // The int result of the bind confirmation is passed on unchanged. The view decides what
        // each value means.
        messageListView.setConfirmbind(resultbody);

    }

    @Override
    public void onGetMsgCountSucceed(List<Integer> response) {

        // The list of counts is passed on as received, and the presenter adds no meaning to any
        // position in it.
        messageListView.onGetMsgCount(response);

    }

    @Override
    public void onViewDestory() {
        mInteractor.cancel();
    }
}
