/*
 * Loads the user's own courses, a paged list of all recommended courses and a searched
 * recommendation list, and hands each result to the shared CallBack. Each public method builds a
 * new HttpUtil, records it in httpUtils and starts it, so several requests can be in flight at
 * once. cancel disposes every recorded request, empties the list and drops the Context. All three
 * requests report failure through onGetMyCourseFailure.
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;
import android.text.TextUtils;

import com.selvolio.yjj.modle.entity.res.MyCourseEntity;
import com.selvolio.yjj.modle.entity.res.RecommendAllEntity;
import com.selvolio.yjj.modle.entity.res.RecommendEntity;
import com.selvolio.yjj.modle.interactor.inf.MyCourseInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.CourseService;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的课程与推荐课程业务实现。参数顺序与 MyCoursePresenterImpl 传入一致：
 * (openId, gradeCode, productType, regionCode, subjectCode, name, pageNo, pageSize)，接口无学科参数
 */
public class MyCourseInteractorImpl implements MyCourseInteractor {
    private static final String TAG = MyCourseInteractorImpl.class.getName();
    private Context mContext;
    private CallBack mCallBack;
    private HttpUtil httpUtil;
    /**
     * Every started request stays here until cancel, which is what lets cancel stop all of them;
     * httpUtil only points at the latest one.
     */
    private final List<HttpUtil> httpUtils = new ArrayList<>();
    private CourseService service;

    public MyCourseInteractorImpl(Context context, CallBack callBack) {
        this.mContext = context;
        this.mCallBack = callBack;
        service = new RetrofitUtil.Builder().build().create(CourseService.class);
    }

    /**
     * Builds the failure listener used by all three requests. It logs with the given label and
     * then forwards only the code and message to onGetMyCourseFailure, without saying which
     * request failed.
     */
    private HttpUtil.OnFailureListener failureListener(final String what) {
        return new HttpUtil.OnFailureListener() {
            @Override
            public void onFailure(int code, Throwable e) {
                TLog.d(TAG, what + "失败<code:" + code + ",message:" + e.getMessage() + ">");
                mCallBack.onGetMyCourseFailure(code, e.getMessage());
            }
        };
    }

    @Override
    public void getMyCourse(final String openId) {
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return service.getMyCourse(openId);
                    }
                })
                .setOnFailureListener(failureListener("获取我的课程"))
                .setOnResponseListener(new HttpUtil.OnResponseListener<List<MyCourseEntity>>() {
                    @Override
                    public void onResponse(List<MyCourseEntity> response) {
                        mCallBack.onGetMyCourseSuccess(response);
                    }
                });
        httpUtils.add(httpUtil);
        httpUtil.start();
    }

    @Override
    public void getALlCourse(final String openId, final String gradeCode, final String productType, final String regionCode,
                             String subjectCode, final String name, final String pageNo, final String pageSize) {
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        // onObserver runs when start is called, so the name check happens then. A
                        // null or empty name picks the overload without a name argument; for
                        // example, name "" sends only openId, grade, product type, region and the
                        // two paging values.
                        if (TextUtils.isEmpty(name)) {
                            return service.getRecommendAll(openId, gradeCode, productType, regionCode, pageNo, pageSize);
                        }
                        return service.getRecommendAll(openId, gradeCode, productType, regionCode, name, pageNo, pageSize);
                    }
                })
                .setOnFailureListener(failureListener("获取全部课程"))
                .setOnResponseListener(new HttpUtil.OnResponseListener<RecommendAllEntity>() {
                    @Override
                    public void onResponse(RecommendAllEntity response) {
                        mCallBack.onGetAllCourseSuccess(response);
                    }
                });
        httpUtils.add(httpUtil);
        httpUtil.start();
    }

    @Override
    public void getCourse(final String openId, final String gradeCode, final String productType, final String regionCode,
                          String subjectCode, final String name, String pageNo, String pageSize) {
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        if (TextUtils.isEmpty(name)) {
                            // The service is called with regionCode before productType, the
                            // reverse of the order used in getRecommendAll. No paging values are
                            // sent, even though the method receives them.
                            return service.getSearchRecommend(openId, gradeCode, regionCode, productType);
                        }
                        return service.getSearchRecommend(openId, gradeCode, regionCode, productType, name);
                    }
                })
                .setOnFailureListener(failureListener("获取推荐课程"))
                .setOnResponseListener(new HttpUtil.OnResponseListener<List<RecommendEntity>>() {
                    @Override
                    public void onResponse(List<RecommendEntity> response) {
                        mCallBack.onGetCourseSuccess(response);
                    }
                });
        httpUtils.add(httpUtil);
        httpUtil.start();
    }

    @Override
    public void cancel() {
        // Cancelling each recorded HttpUtil disposes its subscriptions so that pending results are
        // not delivered. Clearing the list afterwards keeps later cancel calls from touching old
        // requests.
        for (HttpUtil util : httpUtils) {
            util.cancel();
        }
        httpUtils.clear();
        // Dropping the reference stops this interactor from keeping the caller's Context alive
        // after cancel.
        mContext = null;
    }
}
