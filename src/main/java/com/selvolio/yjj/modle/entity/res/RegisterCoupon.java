/*
 * Holds just a coupon name string, readable through getName.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 注册赠送的优惠券
 */
public class RegisterCoupon {
    private String name;

    public String getName() {
        return name;
    }
}
