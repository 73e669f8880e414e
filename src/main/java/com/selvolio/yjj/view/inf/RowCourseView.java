/*
 * Callbacks for a course screen: three course-detail entities each arrive through their own init
 * method, scheduling data arrives as a string, and a scheduling failure reports a status code with
 * its content.
 */
package com.selvolio.yjj.view.inf;

import com.selvolio.yjj.modle.entity.res.CourseDetails1Entity;
import com.selvolio.yjj.modle.entity.res.CourseDetails2Entity;
import com.selvolio.yjj.modle.entity.res.CourseDetailsEntity;

public interface RowCourseView {
    void initCourseDetails(CourseDetailsEntity courseDetailsEntity);
    void initCourseDetails1(CourseDetails1Entity courseDetails1Entity);
    void initCourseDetails2(CourseDetails2Entity courseDetails2Entity);
    void initScheduling(String string);

    void onSchedulingFailure(int statusCode, String content);
}
