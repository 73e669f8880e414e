package com.selvolio.yjj.presenter.inf;

/**
 * 忘记密码
 * <p/>
 */
public interface ForgetPassPresenter extends BasePresenter {

    /**
     * 根据手机号获取验证码
     */
    void getverifycode(String mobilephone);

    /**
     * 验证手机号是否存在
     */
    void findmobilephone(String mobilephone);
}
