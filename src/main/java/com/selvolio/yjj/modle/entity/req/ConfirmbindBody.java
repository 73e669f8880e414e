/*
 * Carries a parents id, a student id and an int status for that pair, all public and all set by
 * the one constructor.
 */
package com.selvolio.yjj.modle.entity.req;

/**
 * description：绑定状态
 */

public class ConfirmbindBody {

    /**
     * studentStatus : 0
     */

    public int studentStatus;
    public String parentsId;
    public String studentId;

    public ConfirmbindBody(String parentsId, String studentId, int studentStatus) {
        this.parentsId = parentsId;
        this.studentId = studentId;
        this.studentStatus = studentStatus;
    }
}
