/*
 * Runs the forgotten-password screen: it looks up an account by mobile number and requests a
 * verification code. Both requests go through one interactor, which reports back to this presenter
 * through four callbacks. A successful lookup opens ForgetVerfyActivity with the returned openId.
 * A sent code and every failure are shown as toasts. The screen calls onViewDestory when it goes
 * away.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.modle.interactor.impl.ForgetPassInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.ForpassInteractor;
import com.selvolio.yjj.presenter.inf.ForgetPassPresenter;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.view.activity.ForgetVerfyActivity;
import com.selvolio.yjj.view.inf.ForgetPassView;

public class ForgetPassPresenterImpl implements ForgetPassPresenter, ForpassInteractor.CallBack {

    private Context mContext;
    private ForgetPassView mForgetPassView;
    private ForpassInteractor mInteractor;

    public ForgetPassPresenterImpl(Context context, ForgetPassView forgetPassView) {
        mContext = context;
        mForgetPassView = forgetPassView;
        mInteractor = new ForgetPassInteractorImpl(mContext, this);
    }

    @Override
    public void getverifycode(String mobile) {
        // Unlike findmobilephone, this makes no empty check, so the number goes straight to the
        // interactor as given.
        mInteractor.getVerifyCode(mobile);
    }

    @Override
    public void findmobilephone(String mobile) {
        // Only emptiness is checked, not the format of the number, before the lookup is sent.
        if (StringUtil.isEmpty(mobile)) {
            mForgetPassView.showViewToast("用户名不能为空");
            return;
        }
        mInteractor.findmobilephone(mobile);
    }

    @Override
    public void onViewDestory() {
        mInteractor.cancel();
    }

    @Override
    public void onGetVerifyCodeSuccess() {
        mForgetPassView.showViewToast("验证码已发送成功");
    }

    @Override
    public void onGetVerifyCodeFailure(int status, String errorMsg) {
        // The server's message is shown word for word, and the status code is not used.
        mForgetPassView.showViewToast(errorMsg);
    }

    @Override
    public void onFindSuccess(String openId) {
        mForgetPassView.goToClass(ForgetVerfyActivity.class, openId);
    }

    @Override
    public void onFindFailure(int status, String errorMsg) {
        mForgetPassView.showViewToast(errorMsg);
    }
}
