/*
 * Page of collected wares; each ListBean inherits every RecommendEntity field and adds none.
 */
package com.selvolio.yjj.modle.entity.res;

import java.util.List;

/**
 * 收藏分页
 */
public class CollectEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** 收藏的商品：字段与推荐商品相同 */
    public static class ListBean extends RecommendEntity {
    }
}
