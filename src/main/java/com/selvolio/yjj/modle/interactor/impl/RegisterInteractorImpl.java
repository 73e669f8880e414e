/*
 * Runs the registration flow: checks for account, phone and email, a request for a verification
 * code to a mobile number, and the final register call. Each runs as its own HttpUtil recorded in
 * httpUtils. The three checks share verify, which turns a result of 0 into onVerifySuccess and
 * stores the checked value in a Constant field for the later register step. Any other result or
 * error goes to onVerifyFailure with the same type number. cancel stops every recorded request and
 * drops the Context.
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;

import com.selvolio.yjj.constant.Constant;
import com.selvolio.yjj.modle.entity.req.RegisterBody;
import com.selvolio.yjj.modle.interactor.inf.RegisterInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.RegisterService;
import com.selvolio.yjj.utils.TLog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 描述：注册业务实现。校验类型：1 账号，2 手机号，3 邮箱，4 验证码；
 * 校验结果 0 为可用，其余值作为错误码回调 onVerifyFailure(type, code)
 */
public class RegisterInteractorImpl implements RegisterInteractor {
    private static final String TAG = RegisterInteractorImpl.class.getName();
    /** 获取验证码的用途：注册 */
    private static final int VERIFY_CODE_TYPE_REGISTER = 1;
    private Context mContext;
    private CallBack mCallBack;
    private HttpUtil httpUtil;
    /**
     * Holds every request started by this interactor so cancel can stop all of them; httpUtil only
     * refers to the most recent.
     */
    private final List<HttpUtil> httpUtils = new ArrayList<>();
    private RegisterService service;

    public RegisterInteractorImpl(Context context, CallBack callBack) {
        this.mContext = context;
        this.mCallBack = callBack;
        service = new RetrofitUtil.Builder().build().create(RegisterService.class);
    }

    @Override
    public void register(final RegisterBody body) {
        TLog.d(TAG, "register(): 请求参数  ==  " + body.toString());
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return service.register(body);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        TLog.d(TAG, "注册失败<code:" + code + ",message:" + e.getMessage() + ">");
                        mCallBack.onRegisterFailure(code, e.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        TLog.d(TAG, "注册成功  onResponse: " + response);
                        // The string result is passed to the callback unchanged.
                        mCallBack.onRegisterSuccess(response);
                    }
                });
        httpUtils.add(httpUtil);
        httpUtil.start();
    }

    /**
     * Shared path for the three checks. The caller supplies the type number, the value to store on
     * success, and a lambda that builds the service call, so each verifyX method is a single line.
     */
    private void verify(final int type, final String value, HttpUtil.OnObservableLintener observable) {
        httpUtil = new HttpUtil()
                .setOnObservableLintener(observable)
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        TLog.d(TAG, "校验失败 type=" + type + "<code:" + code + ",message:" + e.getMessage() + ">");
                        // Errors and non-200 body codes report the code chosen by HttpUtil (HTTP
                        // status, body code, or -1) as the failure code for this type.
                        mCallBack.onVerifyFailure(type, code);
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<Integer>() {
                    @Override
                    public void onResponse(Integer response) {
                        TLog.d(TAG, "校验结果 type=" + type + "  onResponse: " + response);
                        // The null check must come first, because comparing with 0 unboxes the
                        // Integer. For example, a result of 3 for type 2 calls onVerifyFailure(2,
                        // 3), and a null result sends -1.
                        if (response != null && response == 0) {
                            // 校验通过的值留给 NewPassActivity 组装注册请求
                            if (type == 1) Constant.REGISTER_ACCOUNT = value;
                            else if (type == 2) Constant.REGISTER_MOBILE_PHONE = value;
                            else Constant.REGISTER_EMAIL = value;
                            // The Constant field is assigned before this callback, so code run
                            // from onVerifySuccess already sees the new value.
                            mCallBack.onVerifySuccess(type);
                        } else {
                            mCallBack.onVerifyFailure(type, response == null ? -1 : response);
                        }
                    }
                });
        httpUtils.add(httpUtil);
        httpUtil.start();
    }

    @Override
    public void verifyAccount(final String account) {
        verify(1, account, () -> service.verifyaccount(account));
    }

    @Override
    public void verifyTel(final String tel) {
        verify(2, tel, () -> service.verifytel(tel));
    }

    @Override
    public void verifyEmail(final String email) {
        verify(3, email, () -> service.verifyemail(email));
    }

    @Override
    public void getVerifyCode(final String mobilephone) {
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return service.getverifycode(mobilephone, VERIFY_CODE_TYPE_REGISTER);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        TLog.d(TAG, "获取验证码失败<code:" + code + ",message:" + e.getMessage() + ">");
                        // Both outcomes of a code request report as type 4, which keeps them apart
                        // from the three field checks in the callback.
                        mCallBack.onVerifyFailure(4, code);
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        TLog.d(TAG, "获取验证码成功  onResponse: " + response);
                        // Any 200 reply counts as success here; unlike verify, the result value is
                        // not inspected and nothing is stored.
                        mCallBack.onVerifySuccess(4);
                    }
                });
        httpUtils.add(httpUtil);
        httpUtil.start();
    }

    @Override
    public void cancel() {
        // Disposes every recorded request and clears the list, so a later cancel does not touch
        // these requests again.
        for (HttpUtil util : httpUtils) {
            util.cancel();
        }
        httpUtils.clear();
        mContext = null;
    }
}
