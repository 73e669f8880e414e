/*
 * Pairs a parents id with a student id; the constructor sets both, the setters can replace either
 * later, and toString quotes each value, printing a missing one as null.
 */
package com.selvolio.yjj.modle.entity.req;

public class BindStudentBody {
    private String parentsId;
    private String studentId;

    public String getParentsId() {
        return parentsId;
    }

    public void setParentsId(String parentsId) {
        this.parentsId = parentsId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    /**
     * There is no no-argument constructor, so every instance starts with both ids given here.
     */
    public BindStudentBody(String parentsId, String studentId) {
        this.parentsId = parentsId;
        this.studentId = studentId;
    }

    @Override
    public String toString() {
        return "BindStudentBody{" +
                "parentsId='" + parentsId + '\'' +
                ", studentId='" + studentId + '\'' +
                '}';
    }
}
