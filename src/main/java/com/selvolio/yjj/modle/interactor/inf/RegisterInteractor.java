/*
 * Declares registration, availability checks for account, email and phone, and verification-code
 * requests, with results reported through CallBack.
 */
package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.req.RegisterBody;

public interface RegisterInteractor extends BaseInteractor {
    /**
     注册
     * */
    void register(RegisterBody body);

    interface CallBack {

        void onRegisterSuccess(String result);

        /**
         * One success method serves every verify check, and the int type is the only value that
         * can tell them apart.
         */
        void onVerifySuccess(int type);

        void onRegisterFailure(int statusCode, String msg);

        void onVerifyFailure(int statusCode, int type);

    }

    /**
     * 验证帐号
     * */
    void verifyAccount(String account);

    /**
     * 验证邮箱
     * */
    void verifyEmail(String email);

    /**
     *验证手机号
     * */
    void verifyTel(String tel);

    /**
     *    获取验证码
     * */
    void getVerifyCode(String mobilephone);

}
