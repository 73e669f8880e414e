/*
 * Fetches three variants of course details and submits scheduling requests, forwarding each result
 * to one shared callback. A CourseService proxy is built once in the constructor. Each request
 * method wraps one service call in an HttpUtil, attaches a failure listener and a typed response
 * listener, and calls start(). The three detail requests report failures to the same
 * onGetCourseDetailsFailure method, while each success goes to a method for its entity type. The
 * httpUtil field is overwritten by every request, so cancel() stops only the most recently started
 * one.
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.selvolio.yjj.modle.entity.req.SchedulingBody;
import com.selvolio.yjj.modle.entity.res.CourseDetails1Entity;
import com.selvolio.yjj.modle.entity.res.CourseDetails2Entity;
import com.selvolio.yjj.modle.entity.res.CourseDetailsEntity;
import com.selvolio.yjj.modle.interactor.inf.RowCourseInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.CourseService;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

import java.util.List;

public class RowCourseInteractorImpl implements RowCourseInteractor {
    private static final String TAG = RowCourseInteractorImpl.class.getName();

    private Context mContext;
    CourseService service;

    private CallBack mCallBack;
    /**
     * Holds the request started last; it is null before any request, which is why cancel() checks
     * it.
     */
    private HttpUtil httpUtil;

    public RowCourseInteractorImpl(Context mContext, CallBack mRowCourseBack) {
        this.mContext = mContext;
        this.mCallBack = mRowCourseBack;

        // Created once and shared by all four request methods, so none of them builds its own
        // proxy.
        service = new RetrofitUtil.Builder().build().create(CourseService.class);

    }

    @Override
    public void cancel() {
        if (httpUtil != null)
            httpUtil.cancel();
    }

    @Override
    public void getCourseDetails(final String body) {
        TLog.e(TAG, "getCourseDetails: 请求参数 == " + body);

        // The service call sits inside onObserver rather than being made here, so the Observable
        // is only created when HttpUtil asks for it.
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {

                    @Override
                    public Observable onObserver() {
                        return service.getCourseDetails(body);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int errorCode, Throwable throwable) {
                        TLog.e(TAG, "获取课程详情失败<code:" + errorCode + ",message:" + throwable.getMessage() + ">");
                        // Failures from all three detail variants land on this one callback
                        // method, so the callback cannot tell from the call alone which variant
                        // failed.
                        mCallBack.onGetCourseDetailsFailure(errorCode, throwable.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<CourseDetailsEntity>() {
                    @Override
                    public void onResponse(CourseDetailsEntity response) {
                        Log.e(TAG, "获取课程详情成功  onResponse: " + response);
                        mCallBack.onGetCourseDetailsSuccess(response);
                    }
                });
        httpUtil.start();
    }

    @Override
    public void getCourseDetails1(final String body) {
        TLog.e(TAG, "getCourseDetails: 请求参数 == " + body);

        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {

                    @Override
                    public Observable onObserver() {
                        return service.getCourseDetails1(body);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int errorCode, Throwable throwable) {
                        TLog.e(TAG, "获取课程详情失败<code:" + errorCode + ",message:" + throwable.getMessage() + ">");
                        mCallBack.onGetCourseDetailsFailure(errorCode, throwable.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<CourseDetails1Entity>() {
                    @Override
                    public void onResponse(CourseDetails1Entity response) {
                        Log.e(TAG, "获取课程详情成功  onResponse: " + response);
                        mCallBack.onGetCourseDetais1Success(response);
                    }
                });
        httpUtil.start();
    }

    @Override
    public void getCourseDetails2(final String body) {
        TLog.e(TAG, "getCourseDetails: 请求参数 == " + body);

        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {

                    @Override
                    public Observable onObserver() {
                        return service.getCourseDetails2(body);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int errorCode, Throwable throwable) {
                        TLog.e(TAG, "获取课程详情失败<code:" + errorCode + ",message:" + throwable.getMessage() + ">");
                        mCallBack.onGetCourseDetailsFailure(errorCode, throwable.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<CourseDetails2Entity>() {
                    @Override
                    public void onResponse(CourseDetails2Entity response) {
                        Log.e(TAG, "获取课程详情成功  onResponse: " + response);
                        mCallBack.onGetCourseDetails2Success(response);
                    }
                });
        httpUtil.start();
    }

    @Override
    public void scheduling(final List<SchedulingBody> schedulingBody) {
        Gson gson = new Gson();
        TLog.d(TAG, "排课请求参数(): " + gson.toJson(schedulingBody));

        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {

                    @Override
                    public Observable onObserver() {
                        return service.scheduling(schedulingBody);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int errorCode, Throwable t) {
                        TLog.d(TAG, "登陆失败<code:" + errorCode + ",message:" + t.getMessage() + ">");
                        mCallBack.onSchedulingFailure(errorCode, t.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // No value check happens here, so any string the server returns, empty or
                        // not, is passed on as success.
                        mCallBack.onSchedulingSuccess(response);
                    }
                });
        httpUtil.start();
    }

}
