/*
 * Presenter that submits the user's completed profile through CompleteUserInforInteractor. On
 * success the view moves to the main screen, and a failure becomes a toast.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.modle.entity.req.CompleteUserInfoBody;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;
import com.selvolio.yjj.modle.interactor.impl.CompleteUserInforInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.CompleteUserInforInteractor;
import com.selvolio.yjj.presenter.inf.CompleteUserInfoPresenter;
import com.selvolio.yjj.view.inf.CompleteUserInfoView;

public class CompleteUserInfoPresenterImpl implements CompleteUserInfoPresenter,CompleteUserInforInteractor.CompleteUserInfoCallback {
    private CompleteUserInfoView mView;
    private Context mContext;
    private CompleteUserInforInteractor mInteractor;

    public CompleteUserInfoPresenterImpl(Context context,CompleteUserInfoView completeUserInfoView) {
        mContext = context;
        mView = completeUserInfoView;
        mInteractor = new CompleteUserInforInteractorImpl(context,this);
    }

    @Override
    public void onSuccess(UserInfoEntity entity) {
        // The returned UserInfoEntity is not passed on; success only triggers navigation.
        mView.goToMain();
    }

    @Override
    public void onFailure(int code) {
        // Code 5001 gets a fixed message, and any other code is shown as its bare number; for
        // example, 401 shows the text "401".
        switch (code){
            case 5001:
                mView.showViewToast("认证服务器异常");
                break;
            default:
                mView.showViewToast(code+"");
                break;

        }
    }

    @Override
    public void completeUserInfo(CompleteUserInfoBody info) {
        mInteractor.completeUserInfo(info);
    }

    @Override
    public void onViewDestory() {
        mInteractor.cancel();
    }
}
