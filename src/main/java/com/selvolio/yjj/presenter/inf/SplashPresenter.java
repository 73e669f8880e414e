/*
 * Splash-screen presenter contract for automatic login, fetching the child list, and setup.
 */
package com.selvolio.yjj.presenter.inf;

import android.content.Context;

import com.selvolio.yjj.view.inf.SplashView;

/**
 * 闪屏页presenter层接口
 * <p/>
 */
public interface SplashPresenter extends BasePresenter {

    /**
     * 自动登录
     *
     * @param userId
     * @param pwd
     */
    void login(String userId, String pwd);

    /**
     * 获取孩子列表
     */
    void getChildren(String userId, int type);


    /**
     * Receives the Context and SplashView it works with as arguments.
     */
    void initialized(Context context, SplashView splashView);
}
