/*
 * Presenter for a login confirmed by openId and uuid. scanLogin and affirmLogin go to
 * ConfirmLoginInteractor, which reports back with a type that tells the two outcomes apart for the
 * view.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.modle.interactor.impl.ConfirmLoginInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.ConfirmLoginInteractor;
import com.selvolio.yjj.presenter.inf.ConfirmLoginPresenter;
import com.selvolio.yjj.view.inf.ConfirmLoginView;

public class ConfirmLoginPresenterImpl implements ConfirmLoginPresenter,ConfirmLoginInteractor.Callback{

    private Context mContext;
    private ConfirmLoginInteractor mInteractor;
    private ConfirmLoginView mLoginView;

    public ConfirmLoginPresenterImpl(ConfirmLoginView view) {
        mLoginView = view;
        mInteractor = new ConfirmLoginInteractorImpl(this);
    }

    @Override
    public void onSuccess(int type) {
        // On success, type 1 enables the button and every other type finishes the login.
        if(type == 1){
            mLoginView.setBtnEnlabled(true);
        }else {
            mLoginView.finishLogin();
        }

    }

    @Override
    public void onFailure(int type, int code, String message) {
        // On failure, only type 1 sends the view back to scanning, but the message toast shows for
        // every type.
        if(type == 1){
            mLoginView.goToScan();
        }
        mLoginView.showViewToast(message);
    }


    @Override
    public void onViewDestory() {
        mInteractor.cancel();
        mContext = null;
    }

    @Override
    public void scanLogin(String openId, String uuid) {
        mInteractor.scanLogin(openId,uuid);
    }

    @Override
    public void affirmLogin(String openId, String uuid) {
        mInteractor.affirmLogin(openId,uuid);
    }
}
