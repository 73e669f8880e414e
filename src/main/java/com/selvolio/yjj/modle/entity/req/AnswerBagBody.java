/*
 * Carries a page number, a page size and an openId for a paged request; the constructor sets all
 * three, and the public fields stay writable afterwards.
 */
package com.selvolio.yjj.modle.entity.req;

/**
 * description：答题卡
 */
public class AnswerBagBody {
    public AnswerBagBody(int pageNo, int pageSize, String openId) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.openId = openId;
    }

    public int pageNo;
    public int pageSize;
    public String openId;

}
