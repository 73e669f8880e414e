package com.selvolio.yjj.modle.entity.res;

/**
 * 课程详情（三级课程排课）：字段与一级课程排课相同
 */
public class CourseDetails2Entity extends CourseDetailsEntity {
}
