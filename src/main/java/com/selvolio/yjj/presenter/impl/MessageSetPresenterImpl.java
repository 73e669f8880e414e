/*
 * Loads a user's message notification settings and saves changes to them through one interactor,
 * which reports back to this presenter. Loaded settings fill in the view with initMessage, and the
 * result of a save goes to initSetSend. A failed save is shown as a toast built from the context
 * given to the constructor.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;
import android.widget.Toast;

import com.selvolio.yjj.modle.entity.req.SetSendBody;
import com.selvolio.yjj.modle.entity.res.MessageSetEntity;
import com.selvolio.yjj.modle.interactor.impl.MessageSetInteratorImpl;
import com.selvolio.yjj.modle.interactor.inf.MessageSetInteractor;
import com.selvolio.yjj.presenter.inf.MessageSetPresenter;
import com.selvolio.yjj.view.inf.MessageSetView;

public class MessageSetPresenterImpl implements MessageSetPresenter, MessageSetInteractor.CallBack {


    private Context mContext;
    private MessageSetView mMessageSetView;
    private MessageSetInteractor mInteractor;

    public MessageSetPresenterImpl(Context context, MessageSetView messageSetView) {
        this.mContext = context;
        this.mMessageSetView = messageSetView;
        this.mInteractor = new MessageSetInteratorImpl(mContext, this);
    }

    @Override
    public void onViewDestory() {
        mInteractor.cancel();
    }

    @Override
    public void getMessageSet(String openId, String params) {
        mInteractor.getMessageSet(openId, params);
    }

    @Override
    public void getSetSend(SetSendBody messageSetOpt) {
        // The SetSendBody built by the caller is passed on unchanged.
        mInteractor.getSetSend(messageSetOpt);
    }


    @Override
    public void onGetMessageSetSuccess(MessageSetEntity messageSetEntity) {
        mMessageSetView.initMessage(messageSetEntity);
    }

    /**
     * A failed load does nothing, so the view keeps whatever it showed before.
     */
    @Override
    public void onGetMessageSetFailure(int status, String errorMsg) {

    }

    @Override
    public void onGetSetSendSuccess(String result) {
        mMessageSetView.initSetSend(result);
    }

    /**
     * A failed send is reported to the user, so they can tell the setting was not saved.
     */
    @Override
    public void onGetSetSendFailure(int status, String errorMsg) {
        // The toast uses the stored context directly, not the view's showViewToast, and the status
        // is not used.
        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
