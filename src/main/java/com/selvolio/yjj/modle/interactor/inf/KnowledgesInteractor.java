/*
 * Declares exam-point queries: a paged list filtered by name, id and point, and card details from
 * a KnowledgeDetailsBody, both answered through Callback.
 */
package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.req.KnowledgeDetailsBody;
import com.selvolio.yjj.modle.entity.res.KnowledgeDetailsEntity;
import com.selvolio.yjj.modle.entity.res.KnowledgesEntity;

import java.util.List;

public interface KnowledgesInteractor extends BaseInteractor {
    /**
     * 考点列表
     * */
    void getKnowledges(String token,int pageSize,int pageNo,String knowledgeName,String knowledgeId,String knowledgePoint);

    /**
     * 考点列表知识卡片跳转详情
     * */
    void getKnowledgesDetails(KnowledgeDetailsBody body);

    interface Callback {

        void onGetMyKnowledgesSuccess(KnowledgesEntity entity);

        /**
         * The only failure method declared in Callback, so it covers both the list and the detail
         * requests.
         */
        void onGetMyKnowledgesFailure(int code, String msg);

        void onGetKnowledgeDetailsSuccess(List<KnowledgeDetailsEntity> entity);

    }
}
