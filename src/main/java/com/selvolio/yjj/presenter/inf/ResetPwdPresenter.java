/*
 * Presenter contract that resets a password from a phone number, a code, a new password and its
 * confirmation.
 */
package com.selvolio.yjj.presenter.inf;

/**
 * 重置密码
 * <p/>
 */
public interface ResetPwdPresenter extends BasePresenter {
    void reSetPwd(String phoneNum, String code, String newPwd, String confirmPwd);
}
