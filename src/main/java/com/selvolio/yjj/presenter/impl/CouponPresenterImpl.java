/*
 * Presenter for coupons. The view can ask for a paged, status-filtered coupon list, a coupon code
 * for a payCode, or the login and registration coupons. Each request goes to CouponInteractor
 * keyed by openId. Results come back through the CallBack methods here and are handed to
 * CouponView unchanged.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.modle.entity.res.CouponEntity;
import com.selvolio.yjj.modle.entity.res.RegisterCoupon;
import com.selvolio.yjj.modle.interactor.impl.CouponInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.CouponInteractor;
import com.selvolio.yjj.presenter.inf.CouponPresenter;
import com.selvolio.yjj.view.inf.CouponView;

public class CouponPresenterImpl implements CouponPresenter,CouponInteractor.CallBack {
    private Context mContext;
    private CouponInteractor mInteractor;
    private CouponView couponView;

    public CouponPresenterImpl(Context context, CouponView view) {
        mContext = context;
        couponView = view;
        mInteractor = new CouponInteractorImpl(context,this);
    }

    @Override
    public void onViewDestory() {
        mInteractor.cancel();
    }

    @Override
    public void getMyCoupon(String openId, int page, int size, int status) {
        // page, size and status pass through unchecked, in the order the interactor expects.
        mInteractor.getMyCoupon(openId,page,size,status);
    }

    @Override
    public void getCouponCode(String openId, String payCode) {
        mInteractor.getCouponCode(openId,payCode);
    }

    @Override
    public void getLoginCode(String openId) {
        // The view-facing getLoginCode forwards to the interactor's getLoginCoupon, and the reply
        // arrives in onGetLoginCouponSucceed.
        mInteractor.getLoginCoupon(openId);
    }

    @Override
    public void getRegisterCode(String openId) {
        mInteractor.getRegisterCode(openId);
    }


    @Override
    public void onGetMyCouponSucceed(CouponEntity response) {
        couponView.onMyCoupon(response);
    }

    @Override
    public void onGetCouponCodeSucceed(String response) {
        couponView.onCouponCode(response);
    }

    @Override
    public void onGetMyCouponFailure(int status, String message) {
        couponView.onGetMyCouponFailure(status,message);
    }

    /**
     * Register and login coupon results share the RegisterCoupon type but go to separate view
     * methods, getRegisterCode and getLoginCoupon.
     */
    @Override
    public void onGetRegisterCouponSucceed(RegisterCoupon response) {
        couponView.getRegisterCode(response);
    }

    @Override
    public void onGetLoginCouponSucceed(RegisterCoupon response) {
        couponView.getLoginCoupon(response);
    }
}
