/*
 * Fetches coupon data for one user through CouponService: the paged list of the user's coupons,
 * the check of a coupon code, and the coupons tied to login and to registration. Each method wraps
 * one service call in a new HttpUtil, logs its parameters, and passes the typed reply to the
 * matching success method of the callback without checking it. All four methods send their
 * failures to onGetMyCouponFailure, so the failure method alone does not show which request
 * failed. The service is built once in the constructor and shared by every call, while httpUtil
 * keeps only the latest request for cancel.
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;
import android.util.Log;

import com.selvolio.yjj.modle.entity.res.CouponEntity;
import com.selvolio.yjj.modle.entity.res.RegisterCoupon;
import com.selvolio.yjj.modle.interactor.inf.CouponInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.CouponService;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

public class CouponInteractorImpl implements CouponInteractor {
    private static final String TAG = CouponInteractorImpl.class.getName();
    private Context mContext;
    /**
     * Each request method replaces this field, so cancel reaches only the request started last; an
     * earlier request that is still running can no longer be stopped from here.
     */
    private HttpUtil httpUtil;
    private CouponInteractor.CallBack mCallBack;
    /**
     * Built once in the constructor and reused by all four request methods.
     */
    CouponService service;

    public CouponInteractorImpl(Context context, CouponInteractor.CallBack callBack) {
        mContext = context;
        mCallBack = callBack;
        // Because the service is built here, each request only has to create its HttpUtil wrapper
        // and not a new Retrofit client.
        service = new RetrofitUtil.Builder().build().create(CouponService.class);

    }

    @Override
    public void cancel() {
        // httpUtil stays null until a request has been started, so an early cancel does nothing.
        if (httpUtil != null) {
            httpUtil.cancel();
        }
    }

    @Override
    public void getMyCoupon(final String openId, final int pageNo, final int pageSize, final int useFlag) {
        TLog.e(TAG, "getMyCoupon: 请求参数 == " + openId + "   " + pageNo + "      " + pageSize + "    " + useFlag);
        httpUtil = new HttpUtil().setOnObservableLintener(new HttpUtil.OnObservableLintener() {
            @Override
            public Observable onObserver() {

                // This runs when start is called, not when the listener is registered.
                return service.getMyCoupon(openId, pageNo, pageSize, useFlag);
            }
        }).setOnFailureListener(new HttpUtil.OnFailureListener() {
            @Override
            public void onFailure(int errorCode, Throwable throwable) {
                TLog.e(TAG, "获取我的优惠劵失败<code:" + errorCode + "message:" + throwable.getMessage() + ">");
                // HttpUtil's error code and the throwable's message are passed on unchanged.
                mCallBack.onGetMyCouponFailure(errorCode, throwable.getMessage());
            }
        }).setOnResponseListener(new HttpUtil.OnResponseListener<CouponEntity>() {
            @Override
            public void onResponse(CouponEntity info) {
                Log.e(TAG, "获取我的优惠劵成功  onResponse: " + info);
                // info is passed on as received, with no null check, so the callback has to handle
                // whatever the server returned.
                mCallBack.onGetMyCouponSucceed(info);
            }
        });
        httpUtil.start();
    }


    @Override
    public void getCouponCode(final String openId, final String couponCode) {
        TLog.e(TAG, "getCouponCode: 请求参数 == " + openId + "   " + couponCode);
        httpUtil = new HttpUtil().setOnObservableLintener(new HttpUtil.OnObservableLintener() {
            @Override
            public Observable onObserver() {

                return service.getCouponCode(openId, couponCode);
            }
        }).setOnFailureListener(new HttpUtil.OnFailureListener() {
            @Override
            public void onFailure(int errorCode, Throwable throwable) {
                TLog.e(TAG, "验证优惠码失败<code:" + errorCode + "message:" + throwable.getMessage() + ">");
                // Failures of the code check go to the same failure method as the coupon list.
                mCallBack.onGetMyCouponFailure(errorCode, throwable.getMessage());
            }
        }).setOnResponseListener(new HttpUtil.OnResponseListener<String>() {
            @Override
            public void onResponse(String info) {
                Log.e(TAG, "验证优惠码成功  onResponse: " + info);
                // The reply string goes to the callback exactly as received.
                mCallBack.onGetCouponCodeSucceed(info);
            }
        });
        httpUtil.start();
    }

    @Override
    public void getLoginCoupon(final String openId) {
        TLog.e(TAG, "getLoginCoupon: 请求参数 == " + openId);
        httpUtil = new HttpUtil().setOnObservableLintener(new HttpUtil.OnObservableLintener() {
            @Override
            public Observable onObserver() {

                return service.getLoginCoupon(openId);
            }
        }).setOnFailureListener(new HttpUtil.OnFailureListener() {
            @Override
            public void onFailure(int errorCode, Throwable throwable) {
                TLog.e(TAG, "登陆优惠劵失败<code:" + errorCode + "message:" + throwable.getMessage() + ">");
                // Login-coupon failures also use onGetMyCouponFailure.
                mCallBack.onGetMyCouponFailure(errorCode, throwable.getMessage());
            }
        }).setOnResponseListener(new HttpUtil.OnResponseListener<RegisterCoupon>() {
            @Override
            public void onResponse(RegisterCoupon info) {
                Log.e(TAG, "登陆优惠劵成功  onResponse: " + info);
                // The RegisterCoupon reply is passed on unchecked; it is the same type the
                // registration request returns.
                mCallBack.onGetLoginCouponSucceed(info);
            }
        });
        httpUtil.start();
    }

    @Override
    public void getRegisterCode(final String openId) {
        TLog.e(TAG, "getRegisterCoupon: 请求参数 == " + openId);
        httpUtil = new HttpUtil().setOnObservableLintener(new HttpUtil.OnObservableLintener() {
            @Override
            public Observable onObserver() {

                // This method calls getRegisterCoupon on the service and answers with a
                // RegisterCoupon, following the same pattern as getLoginCoupon.
                return service.getRegisterCoupon(openId);
            }
        }).setOnFailureListener(new HttpUtil.OnFailureListener() {
            @Override
            public void onFailure(int errorCode, Throwable throwable) {
                TLog.e(TAG, "注册优惠劵失败<code:" + errorCode + "message:" + throwable.getMessage() + ">");
                mCallBack.onGetMyCouponFailure(errorCode, throwable.getMessage());
            }
        }).setOnResponseListener(new HttpUtil.OnResponseListener<RegisterCoupon>() {
            @Override
            public void onResponse(RegisterCoupon info) {
                Log.e(TAG, "注册优惠劵成功  onResponse: " + info);
                mCallBack.onGetRegisterCouponSucceed(info);
            }
        });
        // Starting the request replaces whatever request httpUtil held before.
        httpUtil.start();

    }
}
