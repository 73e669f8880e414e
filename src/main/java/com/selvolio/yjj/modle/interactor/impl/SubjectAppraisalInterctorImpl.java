/*
 * Loads a list of appraisal papers for a given openId and type and forwards either the list or the
 * failure to a callback. The SubjectAppraisalService proxy is created once in the constructor and
 * reused. getResourcePapers wraps the getStudentPaper call in an HttpUtil with a failure listener
 * and a typed list listener, then starts it. cancel() stops the request held in httpUtil, which
 * each call replaces.
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;
import android.util.Log;

import com.selvolio.yjj.modle.entity.res.SubjectAppraisalListEntity;
import com.selvolio.yjj.modle.interactor.inf.SubjectAppraisalInterctor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.SubjectAppraisalService;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

import java.util.List;

public class SubjectAppraisalInterctorImpl implements SubjectAppraisalInterctor {
    private static final String TAG = SubjectAppraisalInterctorImpl.class.getName();

    private Context mContext;
    SubjectAppraisalService service;

    private CallBack mCallBack;
    /**
     * Null until the first request; each getResourcePapers call overwrites it, so only the newest
     * request can be cancelled.
     */
    private HttpUtil httpUtil;

    public SubjectAppraisalInterctorImpl(Context context, CallBack callBack) {
        mContext = context;
        mCallBack = callBack;

        service = new RetrofitUtil.Builder().build().create(SubjectAppraisalService.class);
    }

    @Override
    public void cancel() {
        if (httpUtil != null)
            httpUtil.cancel();
    }


    @Override
    public void getResourcePapers(final String openId, final String type) {
        TLog.e(TAG, "getStudentPaper: 请求参数 == " + openId + "   " + type);

        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {

                    @Override
                    public Observable onObserver() {
                        return service.getStudentPaper(openId, type);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int errorCode, Throwable throwable) {
                        TLog.e(TAG, "获取我的测评列表失败<code:" + errorCode + "message:" + throwable.getMessage() + ">");
                        mCallBack.onGetSubjectAppraisalListFailure(errorCode, throwable.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<List<SubjectAppraisalListEntity>>() {
                    @Override
                    public void onResponse(List<SubjectAppraisalListEntity> response) {
                        Log.e(TAG, "获取我的测评列表成功  onResponse: " + response);
                        // The list is forwarded as received, so an empty list reaches the success
                        // callback rather than the failure one.
                        mCallBack.onGetSubjectAppraisalListSucceed(response);
                    }
                });
        httpUtil.start();
    }
}
