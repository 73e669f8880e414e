package com.selvolio.yjj.presenter.inf;

/**
 * 扫一扫登录
 * <p/>
 */
public interface ConfirmLoginPresenter extends BasePresenter {

    /**
     * 扫一扫登录
     *
     * @param userid
     * @param randomcode
     */
    void scanLogin(String userid,String randomcode);


    /**
     * 确认登录
     */
    void affirmLogin(String userid,String randomcode);
}
