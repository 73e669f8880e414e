/*
 * Sends a password-reset request and reports the outcome to a callback. The constructor builds a
 * UserService proxy once through RetrofitUtil. reSetPwd hashes the password with MD5, wraps the
 * fields in a ResetPwdBody, and runs the request through an HttpUtil. That HttpUtil gets its
 * observable supplier and its failure and response listeners before start() is called. It is kept
 * in a field so cancel() can reach the request in flight.
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;
import android.util.Log;

import com.selvolio.yjj.modle.entity.req.ResetPwdBody;
import com.selvolio.yjj.modle.interactor.inf.ResetPwdInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.UserService;
import com.selvolio.yjj.utils.MD5;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

public class ResetPwdInteractorImpl implements ResetPwdInteractor {
    private static final String TAG = ResetPwdInteractorImpl.class.getName();

    private Context mContext;
    UserService service;

    private CallBack mCallBack;
    /**
     * Null until the first reSetPwd call, which is why cancel() checks it; each call replaces it,
     * so cancel() reaches only the latest request.
     */
    private HttpUtil httpUtil;

    public ResetPwdInteractorImpl(Context context, CallBack loginCallback) {
        mContext = context;
        mCallBack = loginCallback;
        service = new RetrofitUtil.Builder().build().create(UserService.class);
    }

    @Override
    public void cancel() {
        if (httpUtil != null)
            httpUtil.cancel();
    }

    @Override
    public void reSetPwd(String account, String mobilePhone, String password, String verifyCode) {
        // Only the MD5 hex digest of the password goes into the body; account, phone and verify
        // code pass through unchanged.
        final ResetPwdBody body = new ResetPwdBody(account, mobilePhone, MD5.hexdigest(password), verifyCode);
        Log.d(TAG, "reSetPwd:  重置密码参数 == " + body.toString());

        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {

                    @Override
                    public Observable onObserver() {
                        return service.resetpassword(body);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int errorCode, Throwable throwable) {
                        TLog.d(TAG, " 重置密码失败<code:" + errorCode + ",message:" + throwable.getMessage() + ">");
                        mCallBack.onFailure(errorCode, throwable.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<Integer>() {
                    @Override
                    public void onResponse(Integer response) {
                        Log.d(TAG, " 重置密码成功  onResponse: " + response);
                        // The server reports success as the integer 1; any other value, such as 0,
                        // is turned into a failure with code -1 and a fixed message, so the
                        // callback sees a single failure path.
                        if (1 == response)
                            mCallBack.onSuccess();
                        else
                            mCallBack.onFailure(-1, "重置密码失败");
                    }
                });
        httpUtil.start();
    }
}
