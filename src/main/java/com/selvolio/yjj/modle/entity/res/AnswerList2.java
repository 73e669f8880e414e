/*
 * Wraps one AnswerList.SolutionsBean so that it can sit in a multi-type list adapter.
 */
package com.selvolio.yjj.modle.entity.res;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AnswerList2 implements MultiItemEntity{



    public AnswerList.SolutionsBean solutionsBean;

    public AnswerList2(AnswerList.SolutionsBean solutionsBean) {
        this.solutionsBean = solutionsBean;
    }

    public AnswerList.SolutionsBean getSolutionsBean() {
        return solutionsBean;
    }

    public void setSolutionsBean(AnswerList.SolutionsBean solutionsBean) {
        this.solutionsBean = solutionsBean;
    }

    /**
     * Always returns 1, so every instance maps to the same item type whatever bean it wraps.
     */
    @Override
    public int getItemType() {
        return 1;
    }


}
