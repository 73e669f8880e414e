/*
 * Passes a password reset request to an interactor and reacts to its callback. Success shows a
 * toast and sends the view to login; failure toasts the server's message. The constructor makes
 * the presenter the interactor's callback.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.modle.interactor.impl.ResetPwdInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.ResetPwdInteractor;
import com.selvolio.yjj.presenter.inf.ResetPwdPresenter;
import com.selvolio.yjj.view.inf.ResetPwdView;

public class ResetPwdPresenterImpl implements ResetPwdPresenter,ResetPwdInteractor.CallBack{

    private Context mContext;
    private ResetPwdView mResetPwdView;
    private ResetPwdInteractor mInteractor;

    public ResetPwdPresenterImpl(Context mContext, ResetPwdView mResetPwdView){
        this.mContext =mContext;
        this.mResetPwdView = mResetPwdView;
        mInteractor = new ResetPwdInteractorImpl(mContext,this);
    }

    @Override
    public void onViewDestory() {
        mInteractor.cancel();
    }

    @Override
    public void reSetPwd(String account_type, String account, String pwd, String identifyingCode) {
        // None of the four arguments is checked here before the request goes out.
        mInteractor.reSetPwd(account_type, account, pwd, identifyingCode);
    }

    @Override
    public void onSuccess() {
        mResetPwdView.showViewToast("密码重置成功，请重新登录");
        mResetPwdView.goToLogin();
    }

    @Override
    public void onFailure(int statusCode,String message) {
        // Only the message reaches the user; statusCode is dropped.
        mResetPwdView.showViewToast(message);
    }
}
