/*
 * Declares paged order listing and order cancellation; OrderCallBack inherits showErr from
 * BaseCallBack, and its refreshOrderList carries no data.
 */
package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.res.OrderListEntity;

public interface OrderInteractor extends BaseInteractor {

    /**
     * 获取订单列表
     * */
    void getOrderList(int orderType,int size, int pageNo);
    /**
     * 订单取消
     * */
    void orderCancel(String orderId);

    interface OrderCallBack extends BaseCallBack {

        void setOrderList(OrderListEntity entityList);

        void refreshOrderList();
    }
}
