/*
 * Sends the two steps of a scan-to-confirm login to the server, each as a one-shot HttpUtil
 * request whose body is a ConfirmLoginBody holding the uuid and openId. scanLogin reports to the
 * shared callback with stage code 1 and affirmLogin with stage code 2, so one Callback can tell
 * the two steps apart. Both methods store their request in the httpUtil field, and cancel stops
 * whichever request was started last. A server reply counts as success only when it is the integer
 * 1, and any other value becomes a failure with error code -1.
 */
package com.selvolio.yjj.modle.interactor.impl;

import com.selvolio.yjj.modle.entity.req.ConfirmLoginBody;
import com.selvolio.yjj.modle.interactor.inf.ConfirmLoginInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.LoginService;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

public class ConfirmLoginInteractorImpl implements ConfirmLoginInteractor{


    private static final String TAG = ConfirmLoginInteractorImpl.class.getName();
    /**
     * Holds only the most recently started request: each scanLogin or affirmLogin call replaces
     * it, so a request started earlier can no longer be cancelled through this object.
     */
    private HttpUtil httpUtil;
    private ConfirmLoginInteractor.Callback mLoginCallback;

    public ConfirmLoginInteractorImpl(ConfirmLoginInteractor.Callback loginCallback) {
        mLoginCallback = loginCallback;
    }
    @Override
    public void scanLogin(final String openId, String uuid) {
        // The constructor takes uuid first and openId second, the reverse of this method's
        // parameter order.
        final ConfirmLoginBody loginBody= new ConfirmLoginBody(uuid,openId);
        TLog.e(TAG,"扫码-请求参数: "  + loginBody.toString());
        // A new Retrofit service is built on every call, and it is final so the anonymous supplier
        // below can capture it.
        final LoginService  service = new RetrofitUtil.Builder().build().create(LoginService.class);
        httpUtil = new HttpUtil().setOnObservableLintener(new HttpUtil.OnObservableLintener() {
            @Override
            public Observable onObserver() {
                // HttpUtil gets the Observable from this supplier, so the request is created when
                // start runs, not when the listener is set.
                return service.scanlogin(loginBody);
            }
        }).setOnFailureListener(new HttpUtil.OnFailureListener() {
            @Override
            public void onFailure(int errorCode, Throwable throwable) {
                TLog.e(TAG,"扫码- 失败<code:"+errorCode+",message:"+ throwable.getMessage() +">");
                // Network and server errors pass HttpUtil's error code and the throwable's message
                // through unchanged, tagged as stage 1.
                mLoginCallback.onFailure(1,errorCode,throwable.getMessage());
            }
        }).setOnResponseListener(new HttpUtil.OnResponseListener<Integer>() {
            @Override
            public void onResponse(Integer info) {
                // Only a reply of 1 means the scan was accepted; a reply of 0, for example, goes
                // to onFailure(1, -1, ...), where -1 is a code chosen here and not one from
                // HttpUtil.
                if(1 == info){
                    TLog.e(TAG,"onResponse():  扫码--成功");
                    mLoginCallback.onSuccess(1);
                }else {
                    mLoginCallback.onFailure(1,-1,"扫码信息上传失败");
                }
            }
        });
        // Nothing is sent until start, so all three listeners have to be set before this call.
        httpUtil.start();
    }

    @Override
    public void affirmLogin(final String openid, String uuid) {
        final ConfirmLoginBody affirmLoginBody= new ConfirmLoginBody(uuid,openid);
        TLog.e(TAG,"确认登录请求参数: "  + affirmLoginBody.toString());
        final LoginService  service = new RetrofitUtil.Builder().build().create(LoginService.class);
        httpUtil = new HttpUtil().setOnObservableLintener(new HttpUtil.OnObservableLintener() {
            @Override
            public Observable onObserver() {
                return service.affirmLogin(affirmLoginBody);
            }
        }).setOnFailureListener(new HttpUtil.OnFailureListener() {
            @Override
            public void onFailure(int errorCode, Throwable throwable) {
                TLog.e(TAG,"确认登录失败<code:"+errorCode+",message:"+ throwable.getMessage() +">");
                // This is the same failure path as scanLogin, tagged as stage 2 instead.
                mLoginCallback.onFailure(2,errorCode,throwable.getMessage());
            }
        }).setOnResponseListener(new HttpUtil.OnResponseListener<Integer>() {
            @Override
            public void onResponse(Integer info) {
                // As in scanLogin, any reply other than 1 becomes failure code -1 for stage 2.
                if(1 == info){
                    TLog.e(TAG,"onResponse():  确认登陆成功");
                    mLoginCallback.onSuccess(2);
                }else {
                    mLoginCallback.onFailure(2,-1,"登录失败");
                }
            }
        });
        httpUtil.start();
    }

    @Override
    public void cancel() {
        // httpUtil is null until the first request has started, so calling cancel before that does
        // nothing.
        if(httpUtil!=null){
            httpUtil.cancel();

        }
    }
}
