/*
 * Sends the reschedule request for a student course and unit through CourseService and HttpUtil.
 * Failures are logged and passed to the view with their code. Unlike the other course presenters,
 * it hands the response to the view without a null check.
 */
package com.selvolio.yjj.contract;

import android.content.Context;

import com.selvolio.yjj.contract.base.BasePresenter;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.CourseService;
import com.selvolio.yjj.utils.TLog;

/**
 * 重新排课 Presenter
 */
public class CourseReschedulingPresenter extends BasePresenter implements CourseReschedulingContract.Presenter {
    private static final String TAG = CourseReschedulingPresenter.class.getSimpleName();
    private Context context;
    private CourseReschedulingContract.View view;
    private CourseService service;
    private HttpUtil httpUtil;

    public CourseReschedulingPresenter(Context context, CourseReschedulingContract.View view) {
        this.context = context;
        this.view = view;
        service = new RetrofitUtil.Builder().build().create(CourseService.class);
        httpUtil = new HttpUtil();
    }

    @Override
    public void courseRescheduling(String studentCourseId, String studentUnitId) {
        // Both ids go to the service unchanged; nothing here checks them.
        httpUtil.createObservable(service.courseRescheduling(studentCourseId, studentUnitId))
                .setOnFailureListener((code, t) -> {
                    TLog.d(TAG, "<code:" + code + ",message:" + t.getMessage() + ">");
                    view.onFailure(code, t.getMessage());
                })
                .setOnResponseListener(response -> view.success_ourseRescheduling(response))
                .start();
    }

    @Override
    public void onViewDestory() {
        // Stops the pending request before the base class clears its subscriptions.
        httpUtil.cancel();
        super.onViewDestory();
    }
}
