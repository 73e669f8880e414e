/*
 * Presenter contract for requesting subject categories, plus BasePresenter's view-destroyed
 * callback.
 */
package com.selvolio.yjj.presenter.inf;

/**
 * 获取学科分类
 * <p/>
 */
public interface GetSubjectPresenter extends BasePresenter {
    void getSubject(String isRead);
}
