package com.selvolio.yjj.presenter.inf;

/**
 * 优惠平台
 * <p/>
 */
public interface CouponPresenter extends BasePresenter {


    /**
     * 获取我的优惠券
     * status :-1=全部；0=未使用；1=已使用；2=已过期；
     */

    void getMyCoupon(String userId, int status, int page, int pageSize);


    /**
     * 优惠码
     */
    void getCouponCode(String userid, String couponId);

    /**
     * 登录提示优惠信息接口
     */
    void getLoginCode(String isRead);

    /**
     * 注册提示优惠信息接口
     */
    void getRegisterCode(String isRead);
}
