/*
 * Assessment paper entry: an image, a name, a boolean status, display names for grade, subject and
 * book type, a paper id and code, and subject and grade codes.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 学科测评试卷
 */
public class SubjectAppraisalListEntity {
    private String img;
    private String name;
    /**
     * status is a plain boolean, so it defaults to false; isStatus reads it and setStatus sets it
     * in place.
     */
    private boolean status;
    private String gradeName;
    private String subjectName;
    private String bookTypeName;
    private String paperId;
    private String paperCode;
    private String subjectCode;
    private String gradeCode;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getBookTypeName() {
        return bookTypeName;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getPaperCode() {
        return paperCode;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    /**
     * subjectCode and gradeCode have setters while their display names do not, so changing a code
     * leaves subjectName and gradeName unchanged.
     */
    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }
}
