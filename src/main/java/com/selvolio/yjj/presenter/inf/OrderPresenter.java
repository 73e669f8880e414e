package com.selvolio.yjj.presenter.inf;

/**
 * Description: 订单Interface
 */
public interface OrderPresenter extends BasePresenter {

    /**
     *  刷新订单列表
     */
    void refreshOrderList(int pageNum);

    /**
     *  加载更多订单列表
     */
    void loadMoreOrderList(int pageNum);

    /**
     * 订单取消
     *
     * @param id
     */
    void orderCancel(String id);
}
