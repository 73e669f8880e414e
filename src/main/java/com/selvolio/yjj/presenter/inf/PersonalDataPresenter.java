/*
 * Presenter contract for personal data. Unlike its siblings, it does not extend BasePresenter.
 */
package com.selvolio.yjj.presenter.inf;

/**
 * 个人资料
 * <p/>
 */
public interface PersonalDataPresenter {
    void uploadPortraitToUpyun(String serverCode);

    void initialized();

}
