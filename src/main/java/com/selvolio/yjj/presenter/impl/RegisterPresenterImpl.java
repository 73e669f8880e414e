/*
 * Checks registration input locally, then hands it to an interactor and turns the interactor's
 * callbacks into toasts or navigation on the view. The constructor passes the presenter to the
 * interactor as its callback. Each request method therefore returns at once, and results arrive
 * later through onVerifySuccess, onVerifyFailure, onRegisterSuccess or onRegisterFailure.
 * onViewDestory cancels the interactor's pending work.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.Constant;
import com.selvolio.yjj.modle.entity.req.RegisterBody;
import com.selvolio.yjj.modle.interactor.impl.RegisterInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.RegisterInteractor;
import com.selvolio.yjj.presenter.inf.RegisterPresenter;
import com.selvolio.yjj.utils.MD5;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.activity.BindStudentActivity;
import com.selvolio.yjj.view.activity.MineInfoActivity;
import com.selvolio.yjj.view.inf.RegisterView;

/**
 * 注册
 */
public class RegisterPresenterImpl implements RegisterPresenter, RegisterInteractor.CallBack {

    private Context mContext;
    private RegisterView mRegisterView;
    private RegisterInteractor mInteractor;

    public RegisterPresenterImpl(Context context, RegisterView mRegisterView) {
        this.mContext = context;
        this.mRegisterView = mRegisterView;
        // Passing this makes the presenter the interactor's CallBack, which is how the on* methods
        // below get called.
        mInteractor = new RegisterInteractorImpl(context, this);
    }

    @Override
    public void verifyemail(String email) {
        // An address that fails the email check never reaches the interactor; the view gets the
        // error_email string resource instead.
        if (!StringUtil.isEmail(email)) {
            mRegisterView.showViewToast(mContext.getResources().getString(R.string.error_email));
        } else {
            mInteractor.verifyEmail(email);
        }
    }

    @Override
    public void verifytel(String username) {
        if (!StringUtil.isMobile(username)) {
            mRegisterView.showViewToast(mContext.getResources().getString(R.string.error_phone));
        } else {
            mInteractor.verifyTel(username);
        }
    }

    @Override
    public void getverifycode(String phone) {
        // The same mobile check and error_phone message as verifytel guard the request for a
        // verification code.
        if (!StringUtil.isMobile(phone)) {
            mRegisterView.showViewToast(mContext.getResources().getString(R.string.error_phone));
        } else {
            mInteractor.getVerifyCode(phone);
        }
    }

    @Override
    public void verifyAccount(String account) {
        // Only the empty string is rejected here, so an account made of spaces still goes to the
        // interactor.
        if (account.isEmpty()) {
            mRegisterView.showViewToast(mContext.getResources().getString(R.string.error_account_null));
        } else {
            mInteractor.verifyAccount(account);
        }
    }

    @Override
    public void register(RegisterBody register) {
        // The plain password in the body is replaced by its MD5 hex digest before sending. Passing
        // the same RegisterBody to register twice would hash the digest again.
        register.setPassword(MD5.hexdigest(register.getPassword()));
        mInteractor.register(register);
    }

    @Override
    public void onVerifySuccess(int type) {
        mRegisterView.verifySuccess(type);
    }

    @Override
    public void onVerifyFailure(int type, int errorCode) {
        // type picks the checked item: 1 user name, 2 phone number, 3 email, 4 sending the
        // verification code. For types 1 to 3, errorCode 1 means already registered and any other
        // code is a general failure. Type 4 ignores errorCode, and a type outside 1 to 4 shows
        // nothing.
        switch (type) {
            case 1:
                if (errorCode == 1) {
                    mRegisterView.showViewToast("该用户名已被注册");
                } else {
                    mRegisterView.showViewToast("该用户校验失败");
                }
                break;
            case 2:
                if (errorCode == 1) {
                    mRegisterView.showViewToast("该手机号已被注册");
                } else {
                    mRegisterView.showViewToast("该手机号验证失败");
                }
                break;
            case 3:
                if (errorCode == 1) {
                    mRegisterView.showViewToast("该邮箱验已被注册");
                } else {
                    mRegisterView.showViewToast("该邮箱验证失败");
                }
                break;
            case 4:
                mRegisterView.showViewToast("验证码发送失败");
                break;
        }
    }

    @Override
    public void onRegisterFailure(int statusCode, String message) {
        mRegisterView.showViewToast("注册失败:" + statusCode + " : " + message);
    }

    @Override
    public void onRegisterSuccess(String content) {
        // Constant.REGISTER_TYPE picks the next screen: "1" opens MineInfoActivity and "2" opens
        // BindStudentActivity, each given the server content. Any other value leaves the view
        // where it is with no message.
        if ("1".equals(Constant.REGISTER_TYPE))
        {
            mRegisterView.goToClass(MineInfoActivity.class,content);
            TLog.d("GifHeaderParser", "onRegisterSuccess(): MineInfoActivity传值1 ==  " + content);
        }else if ("2".equals(Constant.REGISTER_TYPE)){
            mRegisterView.goToClass(BindStudentActivity.class,content);
            TLog.d("GifHeaderParser", "onRegisterSuccess(): MineInfoActivity传值2 ==  " + content);
        }
    }

    @Override
    public void onViewDestory() {
        mInteractor.cancel();
    }
}
