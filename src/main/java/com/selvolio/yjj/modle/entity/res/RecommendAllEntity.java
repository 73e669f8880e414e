/*
 * Page of recommended wares; each ListBean inherits every RecommendEntity field and adds none.
 */
package com.selvolio.yjj.modle.entity.res;

import java.util.List;

/**
 * 推荐商品分页
 */
public class RecommendAllEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** 分页中的商品：字段与推荐商品相同 */
    public static class ListBean extends RecommendEntity {
    }
}
