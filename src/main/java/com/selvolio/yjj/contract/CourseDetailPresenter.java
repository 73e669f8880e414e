/*
 * Loads a student course's detail structure for CourseDetailContract.View. Each call wraps a
 * CourseService request in the shared HttpUtil, logs failures and passes them on, and turns a null
 * body into a failure with code -1. onViewDestory cancels HttpUtil's requests before the base
 * class clears its Rx subscriptions, so no callback reaches a destroyed view.
 */
package com.selvolio.yjj.contract;

import android.content.Context;

import com.selvolio.yjj.contract.base.BasePresenter;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.CourseService;
import com.selvolio.yjj.utils.TLog;

/**
 * 课程详情 Presenter
 */
public class CourseDetailPresenter extends BasePresenter implements CourseDetailContract.Presenter {
    private static final String TAG = CourseDetailPresenter.class.getSimpleName();
    private Context context;
    private CourseDetailContract.View view;
    private CourseService service;
    private HttpUtil httpUtil;

    public CourseDetailPresenter(Context context, CourseDetailContract.View view) {
        this.context = context;
        this.view = view;
        // Each presenter builds its own Retrofit service and HttpUtil, so onViewDestory cancels
        // only this presenter's requests.
        service = new RetrofitUtil.Builder().build().create(CourseService.class);
        httpUtil = new HttpUtil();
    }

    @Override
    public void getCourseDetailTier2(String studentCourseId) {
        httpUtil.createObservable(service.getCourseDetailTier2(studentCourseId))
                .setOnFailureListener((code, t) -> {
                    TLog.d(TAG, "<code:" + code + ",message:" + t.getMessage() + ">");
                    view.onFailure(code, t.getMessage());
                })
                .setOnResponseListener(response -> {
                    if (response != null) {
                        view.success_CourseDetailTier2(response);
                    } else {
                        // A null body counts as a failure with code -1, so the view gets a
                        // callback for every response and success callbacks never see null.
                        view.onFailure(-1, "返回数据为空");
                    }
                })
                .start();
    }

    @Override
    public void getCourseDetailTier3(String studentCourseId) {
        // Same handling as tier 2; only the service call and the view callback differ.
        httpUtil.createObservable(service.getCourseDetailTier3(studentCourseId))
                .setOnFailureListener((code, t) -> {
                    TLog.d(TAG, "<code:" + code + ",message:" + t.getMessage() + ">");
                    view.onFailure(code, t.getMessage());
                })
                .setOnResponseListener(response -> {
                    if (response != null) {
                        view.success_CourseDetailTier3(response);
                    } else {
                        view.onFailure(-1, "返回数据为空");
                    }
                })
                .start();
    }

    @Override
    public void onViewDestory() {
        httpUtil.cancel();
        super.onViewDestory();
    }
}
