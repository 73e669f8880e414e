/*
 * Declares three course-detail lookups by course id (general, offline and online) and scheduling
 * of bookings from a list of SchedulingBody. CallBack keeps separate outcome methods for the
 * detail lookups and for scheduling.
 */
package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.req.SchedulingBody;
import com.selvolio.yjj.modle.entity.res.CourseDetails1Entity;
import com.selvolio.yjj.modle.entity.res.CourseDetails2Entity;
import com.selvolio.yjj.modle.entity.res.CourseDetailsEntity;

import java.util.List;

public interface  RowCourseInteractor extends BaseInteractor {
    /**
     * 查看课程
     * */
    void getCourseDetails(String courseId);
    /**
     * 线下课程
     * */
    void getCourseDetails1(String courseId);

    /**
     * 线上课程
     * */
    void getCourseDetails2(String courseId);
    /**
     * 课程预约 排课
     * */
    void scheduling(List<SchedulingBody> body);

    interface CallBack {
        void onGetCourseDetailsSuccess(CourseDetailsEntity entity);
        void onGetCourseDetais1Success(CourseDetails1Entity entity);
        void onGetCourseDetails2Success(CourseDetails2Entity entity);
        /**
         * A single failure method shared by all three detail lookups.
         */
        void onGetCourseDetailsFailure(int code, String msg);
        /**
         * Scheduling has its own success and failure pair.
         */
        void onSchedulingSuccess(String msg);
        void onSchedulingFailure(int code, String msg);
    }
}
