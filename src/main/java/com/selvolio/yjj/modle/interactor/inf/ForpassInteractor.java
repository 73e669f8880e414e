/*
 * Declares the forgotten-password phone lookup and a verification-code request; CallBack pairs a
 * success and a failure method with each.
 */
package com.selvolio.yjj.modle.interactor.inf;

public interface ForpassInteractor extends BaseInteractor {
    /**
     * 忘记密码
     * */
    void findmobilephone(String tel);
    /**
     * 获取验证码
     * */
    void getVerifyCode(String mobilephone);
    interface CallBack {
        void onFindSuccess(String result);
        void onFindFailure(int code, String msg);
        void onGetVerifyCodeSuccess();
        void onGetVerifyCodeFailure(int statusCode, String msg);
    }
}
