/*
 * Declares changing a password from the old value to a new one, with an argument-free success
 * callback.
 */
package com.selvolio.yjj.modle.interactor.inf;

public interface ModifyPwdInteractor extends BaseInteractor {
    /**
     * 修改密码
     * */
    void modifyPwd(String oldPwd, String newPwd);

    interface CallBack{
        void onSuccess();
        void onFailure(int code, String msg);
    }
}
