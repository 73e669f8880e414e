/*
 * Knowledge callbacks: an overview entity, a list of detail entities, or a failure with status
 * code and message.
 */
package com.selvolio.yjj.view.inf;

import com.selvolio.yjj.modle.entity.res.KnowledgeDetailsEntity;
import com.selvolio.yjj.modle.entity.res.KnowledgesEntity;

import java.util.List;

public interface KnowledgeView {
    void onGetKnowledgeSuccess(KnowledgesEntity res);

    void onGetKnowledgeDetailsSuccess(List<KnowledgeDetailsEntity> res);

    void onGetKnowledgeFailure(int statusCode, String message);
}
