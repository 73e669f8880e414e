package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.res.CouponEntity;
import com.selvolio.yjj.modle.entity.res.RegisterCoupon;

/**
 * Coupon requests; each takes the session token.
 */
public interface CouponInteractor extends BaseInteractor {


    /**
     * 获取我的优惠券
     *
     * @param page
     * @param pageSize
     * @param type
     */
    void getMyCoupon(String token, int page, int pageSize, int type);

    /**
     * 获取优惠卷验证码
     *
     * @param cardId
     */
    void getCouponCode(String token, String cardId);

    /**
     * 获取新用户专享优惠卷
     */
    void getRegisterCode(String token);

    /**
     * 获取每日登陆领取优惠卷
     */
    void getLoginCoupon(String token);

    /**
     * onGetMyCouponFailure is the only failure method, shared by all four requests.
     */
    interface CallBack {
        /**
         * 获取我的优惠券
         *
         * @param entity
         */
        void onGetMyCouponSucceed(CouponEntity entity);

        void onGetMyCouponFailure(int code, String msg);

        /**
         * 获取新用户专享优惠卷
         *
         * @param entity
         */
        void onGetRegisterCouponSucceed(RegisterCoupon entity);

        /**
         * 获取每天登陆领取优惠卷
         *
         * @param entity
         */
        void onGetLoginCouponSucceed(RegisterCoupon entity);

        /**
         * 获取优惠券兑换码
         *
         * @param code
         */
        void onGetCouponCodeSucceed(String code);
    }

}
