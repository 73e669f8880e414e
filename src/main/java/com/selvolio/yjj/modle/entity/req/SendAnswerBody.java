/*
 * Question-submission payload built with setters instead of a constructor, so any field never set
 * stays null. The two lists are stored by reference, not copied, so later changes to the caller's
 * list show up in this object.
 */
package com.selvolio.yjj.modle.entity.req;

import java.util.List;

/**
 * description：提交答疑问题body，images、audios 为上传后的地址
 */
public class SendAnswerBody {
    private String solveName;
    private String studentId;
    private String subjectCode;
    private String gradeCode;
    private String description;
    private List<String> images;
    private List<String> audios;

    public void setSolveName(String solveName) {
        this.solveName = solveName;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Keeps the caller's list itself; passing null leaves images null, which toString prints as
     * images=null without quotes.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setAudios(List<String> audios) {
        this.audios = audios;
    }

    @Override
    public String toString() {
        // The lists are printed through their own toString, for example [a, b], and are not quoted
        // the way the string fields are.
        return "SendAnswerBody{solveName='" + solveName + "', studentId='" + studentId + "', subjectCode='" + subjectCode
                + "', gradeCode='" + gradeCode + "', description='" + description + "', images=" + images
                + ", audios=" + audios + "}";
    }
}
