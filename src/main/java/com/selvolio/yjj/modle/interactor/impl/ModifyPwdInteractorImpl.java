/*
 * Sends a change-password request for the current user and reports the outcome to the CallBack
 * given at construction. modifyPwd builds the body from the stored openId and both passwords
 * passed through MD5.hexdigest. It then starts an HttpUtil whose listeners turn the reply into
 * onSuccess or onFailure. cancel stops the HttpUtil held from the latest call.
 */
package com.selvolio.yjj.modle.interactor.impl;

import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.req.ModifyPwdBody;
import com.selvolio.yjj.modle.interactor.inf.ModifyPwdInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.UserService;
import com.selvolio.yjj.utils.MD5;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

/**
 * 描述：修改密码业务实现
 */
public class ModifyPwdInteractorImpl implements ModifyPwdInteractor {
    private static final String TAG = ModifyPwdInteractorImpl.class.getName();
    private CallBack mCallBack;
    private HttpUtil httpUtil;
    private UserService service;

    public ModifyPwdInteractorImpl(CallBack callBack) {
        this.mCallBack = callBack;
        // The Retrofit service is built once per interactor and reused for every request.
        service = new RetrofitUtil.Builder().build().create(UserService.class);
    }

    @Override
    public void modifyPwd(String oldPwd, String newPwd) {
        final ModifyPwdBody body = new ModifyPwdBody(UserManager.getInstance().getOpenId(),
                MD5.hexdigest(oldPwd), MD5.hexdigest(newPwd));
        TLog.d(TAG, "modifyPwd(): 请求参数  ==  " + body.toString());

        // Each call replaces httpUtil, so cancel reaches only the request started most recently.
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return service.modifypassword(body);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        TLog.d(TAG, "修改密码失败<code:" + code + ",message:" + e.getMessage() + ">");
                        // Errors and non-200 body codes arrive here from HttpUtil with the HTTP
                        // status, the body code, or -1 for other errors.
                        mCallBack.onFailure(code, e.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<Integer>() {
                    @Override
                    public void onResponse(Integer response) {
                        TLog.d(TAG, "修改密码  onResponse: " + response);
                        // The null check must come first, because comparing with 1 unboxes the
                        // Integer. Only a result of exactly 1 counts as success; for example, a
                        // result of 0, 2 or null becomes onFailure(-1, ...).
                        if (response != null && 1 == response) {
                            mCallBack.onSuccess();
                        } else {
                            mCallBack.onFailure(-1, "修改密码失败");
                        }
                    }
                });
        httpUtil.start();
    }

    @Override
    public void cancel() {
        if (httpUtil != null) {
            httpUtil.cancel();
        }
    }
}
