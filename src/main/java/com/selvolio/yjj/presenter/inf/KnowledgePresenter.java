package com.selvolio.yjj.presenter.inf;

import com.selvolio.yjj.modle.entity.req.KnowledgeDetailsBody;

/**
 * 知识回顾
 * <p/>
 */
public interface KnowledgePresenter extends BasePresenter {
    /**
     * 获取知识回顾
     * studentids,年级id
     */

    void getKnowledges(String isReadresult, int page, int pageSize, String subjectid, String gradeid, String student_ids);


    /**
     * 知识详情
     */
    void getKnowledgesDetails(KnowledgeDetailsBody body);
}
