/*
 * Defines the call that reschedules a student course from a given unit, and the single String
 * result the view receives, or onFailure.
 */
package com.selvolio.yjj.contract;

import com.selvolio.yjj.presenter.inf.BasePresenter;

/**
 * 课程重新排课（解锁下一单元）
 */
public interface CourseReschedulingContract {

    interface View {
        void success_ourseRescheduling(String result);

        void onFailure(int code, String msg);

        void finishView();
    }

    interface Presenter extends BasePresenter {
        void courseRescheduling(String studentCourseId, String studentUnitId);
    }
}
