/*
 * Declares resetting a password with phone number, verification code, new password and user
 * account.
 */
package com.selvolio.yjj.modle.interactor.inf;

public interface ResetPwdInteractor extends BaseInteractor {
    /**
     * 修改密码
     * */
    void reSetPwd(String mobilephone, String validcode, String newPwd,
                  String userAccount);


    interface CallBack {

        void onSuccess();

        void onFailure(int code, String msg);
    }
}
