package com.selvolio.yjj.presenter.inf;

import com.selvolio.yjj.modle.entity.req.AnswerBagBody;

/**
 * 我的作答包
 */
public interface AnswerBagPresenter extends BasePresenter {
    /**
     * 我的作答包
     *
     * @param body
     */
    void getMyAnswerBag(AnswerBagBody body);

    /**
     * 获取作答包列表
     */
    void getAnswerBag(int userId, int page, String subjectId);


}
