/*
 * Shows a paged order list filtered by status and keeps every loaded page in one growing list.
 * refresh asks for page 1, and loadMore asks for the next page. The interactor calls setOrderList
 * with each page. setOrderList either replaces or appends the orders and then works out whether
 * more pages remain. mPageNo and canLoadMore are set only there, so loadMore depends on a page
 * having arrived first.
 */
package com.selvolio.yjj.presenter.impl;

import com.selvolio.yjj.modle.entity.res.OrderInfoEntity;
import com.selvolio.yjj.modle.entity.res.OrderListEntity;
import com.selvolio.yjj.modle.interactor.impl.OrderInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.OrderInteractor;
import com.selvolio.yjj.presenter.inf.OrderPresenter;
import com.selvolio.yjj.view.inf.OrderView;

import java.util.ArrayList;
import java.util.List;

public class OrderPresenterImpl implements OrderPresenter, OrderInteractor.OrderCallBack {
    private
    OrderView mOrderView;
    private
    OrderInteractor mOrderInteractor;
    private static final
    int PAGE_SIZE = 10;
    /**
     * mPageNo holds the next page to ask for. It changes only when setOrderList finds that more
     * orders remain.
     */
    private
    int mPageNo = 1;
    /**
     * canLoadMore starts false, so a loadMore call before any page arrives shows the "all loaded"
     * toast.
     */
    private
    boolean canLoadMore = false;
    List<OrderInfoEntity> orders;

    public OrderPresenterImpl(OrderView orderView) {
        this.mOrderView = orderView;
        this.mOrderInteractor = new OrderInteractorImpl(this);
        this.orders = new ArrayList<>();
    }

    @Override
    public void refreshOrderList(int status) {
        // A refresh always asks for page 1. The old orders are cleared only when that page
        // arrives, in setOrderList.
        mOrderInteractor.getOrderList(status, 1, PAGE_SIZE);
    }

    @Override
    public void loadMoreOrderList(final int status) {
        if (canLoadMore) {
            mOrderInteractor.getOrderList(status, mPageNo, PAGE_SIZE);
        } else {
            showErr("全部加载完毕");
        }
    }

    @Override
    public void orderCancel(String orderNo) {
        mOrderInteractor.orderCancel(orderNo);
    }

    @Override
    public void onViewDestory() {
        mOrderInteractor.cancel();
    }

    @Override
    public void showErr(String errorMsg) {
        mOrderView.showViewToast(errorMsg);
    }

    @Override
    public void setOrderList(OrderListEntity orderList) {
        // For example, with a total of 25: page 1 brings 10 orders, and since 10 < 25, mPageNo
        // becomes 2. Page 2 brings the count to 20, and mPageNo becomes 3. Page 3 brings it to 25,
        // which equals the total, so canLoadMore stays false.
        if (orderList.getPageNo() == 1) {
            orders.clear();
        }
        orders.addAll(orderList.getList());
        canLoadMore = false;
        if (orders.size() < orderList.getTotal()) {
            canLoadMore = true;
            mPageNo = orderList.getPageNo() + 1;
        }
        // Whether to show the empty view is decided by the server's total, not by the size of the
        // list held here.
        if (orderList.getTotal() > 0) {
            mOrderView.showOrderList(orders);
        } else {
            mOrderView.showNoDataView();
        }
    }

    @Override
    public void refreshOrderList() {
        // The interactor calls this, and it hands the refresh to the view instead of reloading the
        // list here.
        mOrderView.refreshOrderList();
    }

}
