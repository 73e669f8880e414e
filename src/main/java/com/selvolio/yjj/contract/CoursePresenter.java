/*
 * Fetches course-schedule data for CourseContract.View through CourseService and HttpUtil.
 * getClassSchedule returns the course list for a date range, and getCalendarCourse returns the
 * calendar marks, with the caller's tag passed back unchanged. Failures are logged and passed on
 * with their code, and a null body becomes code -1. onViewDestory cancels pending requests before
 * the base cleanup runs.
 */
package com.selvolio.yjj.contract;

import android.content.Context;

import com.selvolio.yjj.contract.base.BasePresenter;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.CourseService;
import com.selvolio.yjj.utils.TLog;

/**
 * 课程表 Presenter
 */
public class CoursePresenter extends BasePresenter implements CourseContract.Presenter {
    private static final String TAG = CoursePresenter.class.getSimpleName();
    private Context context;
    private CourseContract.View view;
    private CourseService service;
    private HttpUtil httpUtil;

    public CoursePresenter(Context context, CourseContract.View view) {
        this.context = context;
        this.view = view;
        service = new RetrofitUtil.Builder().build().create(CourseService.class);
        httpUtil = new HttpUtil();
    }

    @Override
    public void getClassSchedule(String openId, String beginDate, String endDate) {
        httpUtil.createObservable(service.getClassSchedule(openId, beginDate, endDate))
                .setOnFailureListener((code, t) -> {
                    TLog.d(TAG, "<code:" + code + ",message:" + t.getMessage() + ">");
                    view.onFailure(code, t.getMessage());
                })
                .setOnResponseListener(response -> {
                    if (response != null) {
                        view.success_ClassSchedule(response);
                    } else {
                        // A null body becomes onFailure(-1), which keeps the success callbacks
                        // free of null checks.
                        view.onFailure(-1, "返回数据为空");
                    }
                })
                .start();
    }

    @Override
    public void getCalendarCourse(String openId, String beginDate, String endDate, String tag) {
        // tag stays out of the request and is captured by the lambda, so overlapping month
        // requests each come back with their own tag.
        httpUtil.createObservable(service.getCalendarCourse(openId, beginDate, endDate))
                .setOnFailureListener((code, t) -> {
                    TLog.d(TAG, "<code:" + code + ",message:" + t.getMessage() + ">");
                    view.onFailure(code, t.getMessage());
                })
                .setOnResponseListener(response -> {
                    if (response != null) {
                        view.success_CalendarCourse(response, tag);
                    } else {
                        view.onFailure(-1, "返回数据为空");
                    }
                })
                .start();
    }

    @Override
    public void onViewDestory() {
        // Cancels HttpUtil first, then lets the base class clear any Rx subscriptions.
        httpUtil.cancel();
        super.onViewDestory();
    }
}
