/*
 * Holds one lesson of a timetable. Every field except studentCourseId has only a getter, so
 * nothing in this class assigns them, and fields that are never filled stay null for strings or 0
 * for ints.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 课程表中的一节课
 */
public class SyllabusCourseEntity {
    private String openId;
    private String courseImg;
    private String courseName;
    private int courseType;
    private int courseTier;
    /**
     * Start time, end time and schedule date are kept as raw strings; this class neither parses
     * nor checks their format.
     */
    private String startTime;
    private String endTime;
    private String scheduleDate;
    private int sectionSort;
    private int studentCourseId;
    private int studentSectionId;

    public String getOpenId() {
        return openId;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseType() {
        return courseType;
    }

    public int getCourseTier() {
        return courseTier;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public int getSectionSort() {
        return sectionSort;
    }

    public int getStudentCourseId() {
        return studentCourseId;
    }

    /**
     * The only setter in the class, so callers can overwrite the student course id after the
     * object is built.
     */
    public void setStudentCourseId(int studentCourseId) {
        this.studentCourseId = studentCourseId;
    }

    public int getStudentSectionId() {
        return studentSectionId;
    }
}
