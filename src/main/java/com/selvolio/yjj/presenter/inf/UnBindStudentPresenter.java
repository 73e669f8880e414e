package com.selvolio.yjj.presenter.inf;

import com.selvolio.yjj.modle.entity.res.ChildInfo;

/**
 * 解除绑定
 * <p/>
 */
public interface UnBindStudentPresenter extends BasePresenter {

    /**
     * 解除与某学生的绑定
     */
    void unBindstudent(ChildInfo items, String acountid, String messageid);
}
