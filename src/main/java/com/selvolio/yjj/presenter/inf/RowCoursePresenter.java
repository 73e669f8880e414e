package com.selvolio.yjj.presenter.inf;

import com.selvolio.yjj.modle.entity.req.SchedulingBody;

import java.util.List;

/**
 * 选课页面数据
 * <p/>
 */
public interface RowCoursePresenter extends BasePresenter {

    /**
     * 预约课程列表
     *
     * @param schedulingBodies
     */
    void Scheduling(List<SchedulingBody> schedulingBodies);

    /**
     * 课程详情
     *
     * @param id
     */
    void CourseDetails(String id);

    /**
     * 课程详情 试听课
     *
     * @param id
     */
    void CourseDetails1(String id);
    /**
     * 课程详情 课程buy
     *
     * @param id
     */
    void CourseDetails2(String id);
}
