/*
 * One page of orders: pageNo and total ints plus a list of OrderInfoEntity; total is stored, not
 * derived from the list size.
 */
package com.selvolio.yjj.modle.entity.res;

import java.util.List;

/**
 * 订单分页
 */
public class OrderListEntity {
    private int pageNo;
    private int total;
    private List<OrderInfoEntity> list;

    public int getPageNo() {
        return pageNo;
    }

    public int getTotal() {
        return total;
    }

    public List<OrderInfoEntity> getList() {
        return list;
    }
}
