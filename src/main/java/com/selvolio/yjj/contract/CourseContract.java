/*
 * Defines what the course-schedule screen and its presenter exchange. The presenter fetches a
 * month's calendar marks or the course list for a date range, and answers through View callbacks
 * or onFailure.
 */
package com.selvolio.yjj.contract;

import com.selvolio.yjj.modle.entity.res.CalendarCourseEntity;
import com.selvolio.yjj.modle.entity.res.SyllabusCourseEntity;
import com.selvolio.yjj.presenter.inf.BasePresenter;

import java.util.List;

/**
 * 课程表：按月的日历标记与课程列表
 */
public interface CourseContract {

    interface View {
        /** tag 为请求时传入的月份标记（如 "2018-5"） */
        void success_CalendarCourse(List<CalendarCourseEntity> result, String tag);

        void success_ClassSchedule(List<SyllabusCourseEntity> result);

        void onFailure(int code, String msg);

        void finishView();
    }

    interface Presenter extends BasePresenter {
        void getClassSchedule(String openId, String beginDate, String endDate);

        /**
         * tag is not sent to the server; the presenter hands it back with the result so the view
         * can match the response to the month it asked for.
         */
        void getCalendarCourse(String openId, String beginDate, String endDate, String tag);
    }
}
