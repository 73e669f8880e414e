/*
 * Presenter contract for requesting a child list, plus BasePresenter's view-destroyed callback.
 */
package com.selvolio.yjj.presenter.inf;

/**
 * 获取孩子列表
 * <p/>
 */
public interface GetChildrenPresenter extends BasePresenter {
    void getChildren(String isRead, int status);
}
