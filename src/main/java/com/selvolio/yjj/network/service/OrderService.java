/*
 * Order endpoints: one order's details by order number, the user's paged orders filtered by an int
 * status, and cancellation. The paths have no leading slash, so they resolve against the base
 * URL's path.
 */
package com.selvolio.yjj.network.service;

import com.selvolio.yjj.modle.entity.res.BaseResEntity;
import com.selvolio.yjj.modle.entity.res.OrderInfoEntity;
import com.selvolio.yjj.modle.entity.res.OrderListEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface OrderService {
    @GET("order/detail")
    Observable<BaseResEntity<OrderInfoEntity>> getOrderInfo(@Query("orderNo") String orderNo);

    @GET("order/user/orders")
    Observable<BaseResEntity<OrderListEntity>> getOrderList(@Query("openId") String openId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("status") int status);

    /**
     * Cancellation is a PUT with the order number in the query string and no body.
     */
    @PUT("order/cancel")
    Observable<BaseResEntity<String>> orderCancel(@Query("orderNo") String orderNo);
}
