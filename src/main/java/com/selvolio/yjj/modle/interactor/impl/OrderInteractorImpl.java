/*
 * Fetches a page of the current user's orders and cancels single orders, reporting through an
 * OrderCallBack. List and cancel requests use separate HttpUtil fields, so starting one does not
 * replace the other, and cancel() can stop the latest of each. A successful order cancel asks the
 * callback to refresh the list instead of changing it here.
 */
package com.selvolio.yjj.modle.interactor.impl;

import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.OrderListEntity;
import com.selvolio.yjj.modle.interactor.inf.OrderInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.OrderService;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

/**
 * 描述：订单业务实现。getOrderList 的参数按 OrderPresenterImpl 的传入顺序为 (status, pageNo, pageSize)
 */
public class OrderInteractorImpl implements OrderInteractor {
    private static final String TAG = OrderInteractorImpl.class.getName();
    private OrderCallBack mCallBack;
    private HttpUtil httpUtil;
    private HttpUtil cancelHttpUtil;
    private OrderService service;

    public OrderInteractorImpl(OrderCallBack callBack) {
        this.mCallBack = callBack;
        service = new RetrofitUtil.Builder().build().create(OrderService.class);
    }

    @Override
    public void getOrderList(final int status, final int pageNo, final int pageSize) {
        // The openId is read from UserManager once, at call time, and captured for the request.
        final String openId = UserManager.getInstance().getOpenId();
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        // The service takes openId, pageNo, pageSize and then status, a different
                        // order from this method's parameters. For example, getOrderList(2, 1, 10)
                        // sends pageNo 1, pageSize 10 and status 2.
                        return service.getOrderList(openId, pageNo, pageSize, status);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        TLog.d(TAG, "获取订单列表失败<code:" + code + ",message:" + e.getMessage() + ">");
                        // Only the message goes to showErr; the error code appears only in the
                        // log.
                        mCallBack.showErr(e.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<OrderListEntity>() {
                    @Override
                    public void onResponse(OrderListEntity response) {
                        // A 200 reply with a null result is shown as an error with a fixed
                        // message, so setOrderList is never called with null.
                        if (response != null) {
                            mCallBack.setOrderList(response);
                        } else {
                            mCallBack.showErr("获取订单列表失败");
                        }
                    }
                });
        httpUtil.start();
    }

    @Override
    public void orderCancel(final String orderNo) {
        cancelHttpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return service.orderCancel(orderNo);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        TLog.d(TAG, "取消订单失败<code:" + code + ",message:" + e.getMessage() + ">");
                        mCallBack.showErr(e.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        TLog.d(TAG, "取消订单成功  onResponse: " + response);
                        // The reply body is only logged. refreshOrderList lets the callback fetch
                        // the list again, so the list is not edited here.
                        mCallBack.refreshOrderList();
                    }
                });
        cancelHttpUtil.start();
    }

    @Override
    public void cancel() {
        // Each field is null until its request has been started once, which is why each one has
        // its own check.
        if (httpUtil != null) {
            httpUtil.cancel();
        }
        if (cancelHttpUtil != null) {
            cancelHttpUtil.cancel();
        }
    }
}
