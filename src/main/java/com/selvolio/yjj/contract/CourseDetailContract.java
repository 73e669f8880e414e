/*
 * Defines the course-detail exchange: the presenter loads a student course's second- or
 * third-level structure by studentCourseId and reports each one through its own View callback or
 * onFailure.
 */
package com.selvolio.yjj.contract;

import com.selvolio.yjj.modle.entity.res.SyllabusDetailTier2Entity;
import com.selvolio.yjj.modle.entity.res.SyllabusDetailTier3Entity;
import com.selvolio.yjj.presenter.inf.BasePresenter;

/**
 * 课程详情：二级、三级课程的结构
 */
public interface CourseDetailContract {

    interface View {
        void success_CourseDetailTier2(SyllabusDetailTier2Entity result);

        void success_CourseDetailTier3(SyllabusDetailTier3Entity result);

        void onFailure(int code, String msg);

        void finishView();
    }

    interface Presenter extends BasePresenter {
        void getCourseDetailTier2(String studentCourseId);

        void getCourseDetailTier3(String studentCourseId);
    }
}
