/*
 * Lesson video entry: a name and URL plus homework, paper and student-video ids, all strings.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 课节视频
 */
public class MSVideoBean {
    private String videoName;
    private String videoUrl;
    private String homeworkId;
    private String papersId;
    private String studentVideoId;

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    /**
     * homeworkId is the only field with a setter, so it is the one value callers can change after
     * the object is filled.
     */
    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getPapersId() {
        return papersId;
    }

    public String getStudentVideoId() {
        return studentVideoId;
    }
}
