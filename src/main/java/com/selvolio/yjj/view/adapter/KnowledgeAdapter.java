/*
 * Turns knowledge beans into their names, in list order, and passes the names to
 * TopicKnowledgeAdapter for display.
 */
package com.selvolio.yjj.view.adapter;

import android.content.Context;

import com.selvolio.yjj.modle.entity.res.AnswerDetailsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 答疑详情里的知识点列表，显示方式同 TopicKnowledgeAdapter。
 */
public class KnowledgeAdapter extends TopicKnowledgeAdapter {

    public KnowledgeAdapter(Context mContext, List<AnswerDetailsEntity.SolvesBean.KnowledgeBean> list) {
        super(mContext, names(list));
    }

    /**
     * A null list gives an empty list, and a null name is kept as a null entry.
     */
    private static List<String> names(List<AnswerDetailsEntity.SolvesBean.KnowledgeBean> list) {
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (AnswerDetailsEntity.SolvesBean.KnowledgeBean bean : list) {
                names.add(bean.getKnowledgeName());
            }
        }
        return names;
    }
}
