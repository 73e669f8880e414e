/*
 * Loads the user's paged collection list and removes collected items through CollectService,
 * reporting each outcome to a Callback. Each request method replaces the shared httpUtil with a
 * new one, then starts it. The new HttpUtil is wired to a lazily created service call, a failure
 * handler and a typed response handler. Both requests report failure through onGetMyCourseFailure.
 * cancel() also drops the Context reference. The request methods never read it, so they still run
 * after cancel().
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;
import android.util.Log;

import com.selvolio.yjj.modle.entity.req.CollectBody;
import com.selvolio.yjj.modle.entity.res.CollectEntity;
import com.selvolio.yjj.modle.interactor.inf.CollectInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.CollectService;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

/**
 * 我收藏的课程列表Impl
 *
 */

public class CollectInteractorImpl implements CollectInteractor {

    private static final String TAG = CollectInteractorImpl.class.getName();
    private Context mContext;
    private Callback mCallBack;
    private HttpUtil httpUtil;

    /**
     * Built once in the constructor and reused for listing and removing.
     */
    CollectService service;//业务接口

    public CollectInteractorImpl(Context mContext, Callback mCallBack) {
        this.mContext = mContext;
        this.mCallBack = mCallBack;
        service = new RetrofitUtil.Builder().build().create(CollectService.class);
    }

    @Override
    public void cancel() {
        if (httpUtil != null) {
            httpUtil.cancel();
        }
        // Clearing the Context lets it be garbage-collected even while this interactor is still
        // referenced elsewhere.
        mContext = null;
    }

    /**
     * openId selects the user, and pageNo and pageSize are forwarded unchecked. The page arrives
     * as one CollectEntity rather than a List.
     */
    @Override
    public void getMyCollect(String openId,int pageNo,int pageSize) {
        TLog.e(TAG, "getMyCollect: 请求参数 == " + openId + "   " + pageNo + "     " + pageSize);
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return service.getMyCollect(openId,pageNo,pageSize);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable t) {
                        TLog.e(TAG, "获取收藏列表失败" + "<code:" + code + "message:" + t.getMessage() + ">");
                        mCallBack.onGetMyCourseFailure(code, t.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<CollectEntity>() {
                    @Override
                    public void onResponse(CollectEntity response) {
                        Log.e(TAG, "获取收藏列表成功  onResponse: " + response);
                        mCallBack.onGetMyCollectSuccess(response);
                    }
                });
        httpUtil.start();
    }

    /**
     * Removes the item described by CollectBody. The server reply is a raw String given to
     * onGetDeleteCollectSuccess.
     */
    @Override
    public void getDeleteCollect(CollectBody body) {
        TLog.e(TAG, "getMyCollect: 请求参数 == " + body);
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        // deleteollect is the name as declared on CollectService.
                        return service.deleteollect(body);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable t) {
                        TLog.e(TAG, "取消收藏失败" + "<code:" + code + "message:" + t.getMessage() + ">");
                        // Shares onGetMyCourseFailure with getMyCollect, so only the code and
                        // message distinguish a failed removal from a failed list load.
                        mCallBack.onGetMyCourseFailure(code, t.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, "取消收藏成功  onResponse: " + response);
                        mCallBack.onGetDeleteCollectSuccess(response);
                    }
                });
        httpUtil.start();
    }
}
