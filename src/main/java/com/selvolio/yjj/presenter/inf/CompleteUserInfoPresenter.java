package com.selvolio.yjj.presenter.inf;

import com.selvolio.yjj.modle.entity.req.CompleteUserInfoBody;

/**
 * 完善个人资料
 * <p/>
 */
public interface CompleteUserInfoPresenter extends BasePresenter {
    /**
     * 完善个人资料
     */

    void completeUserInfo(CompleteUserInfoBody completeUserInfoBody);
}
