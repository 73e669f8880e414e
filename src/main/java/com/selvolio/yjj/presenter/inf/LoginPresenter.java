/*
 * Presenter contract for logging in and for fetching a child list by user id.
 */
package com.selvolio.yjj.presenter.inf;

public interface LoginPresenter extends BasePresenter {
    void login(String userids, String pwd);

    /**
     * 获取孩子列表
     */
    void getChildren(String userId, int type);
}
