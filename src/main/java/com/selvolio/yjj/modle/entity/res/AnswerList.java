/*
 * One date string with the solutions for that date; each SolutionsBean is an AnswerDateList with
 * no added fields.
 */
package com.selvolio.yjj.modle.entity.res;

import java.util.List;

/**
 * 按日期分组的答疑列表
 */
public class AnswerList {
    private String date;
    private List<SolutionsBean> solutions;

    public String getDate() {
        return date;
    }

    public List<SolutionsBean> getSolutions() {
        return solutions;
    }

    /** 某一天的答疑：字段与 AnswerDateList 相同 */
    public static class SolutionsBean extends AnswerDateList {
    }
}
