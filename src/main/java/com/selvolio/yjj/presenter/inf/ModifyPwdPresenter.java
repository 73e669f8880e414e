/*
 * Presenter contract that takes the old and new passwords to change the password.
 */
package com.selvolio.yjj.presenter.inf;

/**
 * 修改密码
 * <p/>
 */
public interface ModifyPwdPresenter extends BasePresenter {
    void modifyPwd(String oldPwd, String newPwd);
}
