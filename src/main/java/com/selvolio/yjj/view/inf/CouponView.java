/*
 * Coupon callbacks: the user's coupons or a failure, a redeemed code result, and registration or
 * login coupons as RegisterCoupon.
 */
package com.selvolio.yjj.view.inf;

import com.selvolio.yjj.modle.entity.res.CouponEntity;
import com.selvolio.yjj.modle.entity.res.RegisterCoupon;

public interface CouponView {
    void onMyCoupon(CouponEntity res);

    void onGetMyCouponFailure(int statusCode, String message);

    void onCouponCode(String code);

    void getRegisterCode(RegisterCoupon code);

    void getLoginCoupon(RegisterCoupon code);
}
