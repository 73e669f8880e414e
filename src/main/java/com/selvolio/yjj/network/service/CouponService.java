/*
 * Coupon endpoints keyed by the user's openId: coupons given on sign-in and on registration, a
 * paged list of the user's coupons, and claiming a coupon by its code.
 */
package com.selvolio.yjj.network.service;

import com.selvolio.yjj.modle.entity.res.BaseResEntity;
import com.selvolio.yjj.modle.entity.res.CouponEntity;
import com.selvolio.yjj.modle.entity.res.RegisterCoupon;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CouponService {
    @GET("/promotion/signInToGiveAwayCoupons")
    Observable<BaseResEntity<String>> getLoginCoupon(@Query("openId") String openId);

    @GET("/promotion/registerToGiveAwayCoupon")
    Observable<BaseResEntity<RegisterCoupon>> getRegisterCoupon(@Query("openId") String openId);

    /**
     * useFlag is sent as an int query filter next to the paging values.
     */
    @GET("/promotion/couponCodePageForUser")
    Observable<BaseResEntity<CouponEntity>> getMyCoupon(@Query("openId") String openId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("useFlag") int useFlag);

    /**
     * Both the openId and the coupon code travel in the query string of a GET.
     */
    @GET("/promotion/receiveCouponCode")
    Observable<BaseResEntity<String>> getCouponCode(@Query("openId") String openId, @Query("couponCode") String couponCode);
}
