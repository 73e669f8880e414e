/*
 * Checks the old and new passwords and asks an interactor to change the password. The user is sent
 * back to the login screen after a success, and after a failure with status 60000. The presenter
 * is the interactor's callback, and onViewDestory cancels pending work when the screen goes away.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.modle.interactor.impl.ModifyPwdInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.ModifyPwdInteractor;
import com.selvolio.yjj.presenter.inf.ModifyPwdPresenter;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.view.inf.ModifyPwdView;

public class ModifyPwdPresenterImpl implements ModifyPwdPresenter , ModifyPwdInteractor.CallBack {

    private Context mContext;
    private ModifyPwdView mView;
    private ModifyPwdInteractor mInteractor;

    public ModifyPwdPresenterImpl(Context context, ModifyPwdView view) {
        this.mContext = context;
        this.mView = view;
        this.mInteractor = new ModifyPwdInteractorImpl(this);
    }

    @Override
    public void onViewDestory() {
        mInteractor.cancel();
    }

    @Override
    public void modifyPwd(String old, String newPwd) {
        // Only emptiness is checked. A new password equal to the old one, or a short one, is
        // passed on.
        if (StringUtil.isEmpty(old)) {
            mView.showViewToast("原密码不能为空");
            return;
        }
        if (StringUtil.isEmpty(newPwd)) {
            mView.showViewToast("新密码不能为空");
            return;
        }
        mInteractor.modifyPwd(old, newPwd);
    }

    @Override
    public void onSuccess() {
        // After a successful change the user is told to log in again and is taken to the login
        // screen.
        mView.showViewToast("密码修改成功，请重新登录");
        mView.goToLogin();
    }

    @Override
    public void onFailure(int status, String msg) {
        mView.showViewToast(msg);
        // The message is always shown. Status 60000 also sends the user to login, and any other
        // status keeps them on this screen.
        if (status == 60000) {
            mView.goToLogin();
        }
    }
}
