/*
 * Handles the two server calls of a forgotten-password flow through RegisterService: requesting a
 * verification code and looking up the phone number that belongs to an account. Each method wraps
 * its call in a new HttpUtil, and the RegisterService is built once in the constructor and shared
 * by both. Both methods report failures through onGetVerifyCodeFailure, so the callback has one
 * failure path for either request. httpUtil keeps only the latest request, which is the one cancel
 * stops.
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;
import android.util.Log;

import com.selvolio.yjj.modle.interactor.inf.ForpassInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.RegisterService;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

public class ForgetPassInteractorImpl implements ForpassInteractor {
    private static final String TAG = ForgetPassInteractorImpl.class.getName();
    private Context mContext;
    private HttpUtil httpUtil;
    private ForpassInteractor.CallBack mCallBack;
    /**
     * Built once in the constructor and shared by both request methods.
     */
    RegisterService service;

    public ForgetPassInteractorImpl(Context context, ForpassInteractor.CallBack loginCallback) {
        mContext = context;
        mCallBack = loginCallback;
        service = new RetrofitUtil.Builder().build().create(RegisterService.class);
    }


    @Override
    public void getVerifyCode(final String body) {
        Log.d(TAG, "getVerifyCode: 请求参数 == " + body);
        httpUtil = new HttpUtil().setOnObservableLintener(new HttpUtil.OnObservableLintener() {
            @Override
            public Observable onObserver() {
                // body is passed through unchanged, and the second argument is the fixed value 4
                // on every call from this class.
                return service.getverifycode(body, 4);
            }
        }).setOnFailureListener(new HttpUtil.OnFailureListener() {
            @Override
            public void onFailure(int errorCode, Throwable throwable) {
                TLog.d(TAG, "获取验证码失败<code:" + errorCode + ",message:" + throwable.getMessage() + ">");
                mCallBack.onGetVerifyCodeFailure(errorCode, throwable.getMessage());
            }
        }).setOnResponseListener(new HttpUtil.OnResponseListener<String>() {
            @Override
            public void onResponse(String info) {
                Log.d(TAG, "获取验证码成功  onResponse: " + info);
                // The reply string is only logged; the success callback carries no data.
                mCallBack.onGetVerifyCodeSuccess();
            }
        });
        httpUtil.start();
    }

    @Override
    public void findmobilephone(final String account) {
        Log.d(TAG, "findmobilephone:  根据账号获取手机号码参数 == " + account);
        httpUtil = new HttpUtil().setOnObservableLintener(new HttpUtil.OnObservableLintener() {
            @Override
            public Observable onObserver() {
                return service.findmobilephone(account);
            }
        }).setOnFailureListener(new HttpUtil.OnFailureListener() {
            @Override
            public void onFailure(int errorCode, Throwable throwable) {
                TLog.d(TAG, " 根据账号获取手机号码失败<code:" + errorCode + ",message:" + throwable.getMessage() + ">");
                // Lookup failures reuse the verification-code failure method.
                mCallBack.onGetVerifyCodeFailure(errorCode, throwable.getMessage());
            }
        }).setOnResponseListener(new HttpUtil.OnResponseListener<String>() {
            @Override
            public void onResponse(String info) {
                Log.d(TAG, " 根据账号获取手机号码成功  onResponse: " + info);
                // The reply string goes to onFindSuccess unchanged, with no null or format check.
                mCallBack.onFindSuccess(info);
            }
        });
        httpUtil.start();
    }

    @Override
    public void cancel() {
        // httpUtil is null until the first request has started.
        if (httpUtil != null) {
            httpUtil.cancel();
        }
    }
}
