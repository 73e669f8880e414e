/*
 * Pairs a paper code with an exam code in a Serializable holder, so both travel together when the
 * object is serialized; the setters allow either code to be replaced after construction.
 */
package com.selvolio.yjj.modle.entity.res;

import java.io.Serializable;

public class PaperMsg implements Serializable {
    private String paperCode;
    private String examCode;

    public PaperMsg(String paperCode, String examCode) {
        this.paperCode = paperCode;
        this.examCode = examCode;
    }

    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public String getExamCode() {
        return examCode;
    }

    public void setExamCode(String examCode) {
        this.examCode = examCode;
    }

    /**
     * The text quotes both codes, printing a missing one as null.
     */
    @Override
    public String toString() {
        return "PaperMsg{" +
                "paperCode='" + paperCode + '\'' +
                ", examCode='" + examCode + '\'' +
                '}';
    }
}
