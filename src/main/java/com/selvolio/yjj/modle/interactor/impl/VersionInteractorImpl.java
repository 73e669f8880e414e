/*
 * Fetches app version information for a given app type and hands the resulting VersionEntity, or
 * the failure, to a callback. A VersionService proxy is built once in the constructor. getVersion
 * runs service.getVersion through HttpUtil with failure and response listeners and stores the
 * HttpUtil so cancel() can stop it.
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;
import android.util.Log;

import com.selvolio.yjj.modle.entity.res.VersionEntity;
import com.selvolio.yjj.modle.interactor.inf.VersionInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.VersionService;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

public class VersionInteractorImpl implements VersionInteractor {
    private static final String TAG = VersionInteractorImpl.class.getName();

    private Context mContext;
    VersionService service;

    private CallBack mCallBack;
    private HttpUtil httpUtil;

    public VersionInteractorImpl(Context context, CallBack callBack) {
        mContext = context;
        mCallBack = callBack;

        service = new RetrofitUtil.Builder().build().create(VersionService.class);
    }

    @Override
    public void cancel() {
        if (httpUtil != null)
            httpUtil.cancel();
    }


    @Override
    public void getVersion(final String appType) {
        TLog.e(TAG, "getVersion: 请求参数 == " + appType);

        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {

                    @Override
                    public Observable onObserver() {
                        return service.getVersion(appType);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int errorCode, Throwable throwable) {
                        TLog.e(TAG, "获取版本信息失败<code:" + errorCode + ",message:" + throwable.getMessage() + ">");
                        // Failures for this request are reported through onGetMessageListFailure,
                        // while success goes to onGetVersionSucceed, so a callback must handle
                        // both methods for one version check.
                        mCallBack.onGetMessageListFailure(errorCode, throwable.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<VersionEntity>() {
                    @Override
                    public void onResponse(VersionEntity response) {
                        Log.e(TAG, "获取版本信息成功  onResponse: " + response);
                        // The entity is forwarded without checks, so whatever HttpUtil delivers,
                        // including null, reaches onGetVersionSucceed.
                        mCallBack.onGetVersionSucceed(response);
                    }
                });
        httpUtil.start();
    }
}
