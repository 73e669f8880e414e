/*
 * Header row for an expandable multi-type list: it holds a date and, through
 * AbstractExpandableItem, child AnswerList2 items, and getItemType always reports 0.
 */
package com.selvolio.yjj.modle.entity.res;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 答疑列表的日期标题行，子项为当天的答疑（AnswerList2）
 */
public class AnswerList1 extends AbstractExpandableItem<AnswerList2> implements MultiItemEntity {
    private String date;

    public AnswerList1(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
