package com.selvolio.yjj.presenter.inf;

import com.selvolio.yjj.modle.entity.req.RegisterBody;

/**
 * 注册页面业务逻辑接口
 * <p/>
 */
public interface RegisterPresenter extends BasePresenter {
    /**
     * 注册
     *
     * @param registerBody
     */
    void register(RegisterBody registerBody);


    /**
     * 验证手机号是否已经注册
     *
     * @param phone
     */
    void verifytel(String phone);

    /**
     * 验证邮箱是否已经注册
     *
     * @param email
     */
    void verifyemail(String email);

    /**
     * 注册时验证账号是否注册
     */
    void verifyAccount(String userId);

    /**
     * 根据手机号获取验证码
     */
    void getverifycode(String mobilephone);
}
