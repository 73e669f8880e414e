/*
 * Groups grade, subject and book-type codes with a list of knowledge strings.
 */
package com.selvolio.yjj.modle.entity.req;

import java.util.List;

/**
 * description：课程知识点体
 */

public class KnowledgeDetailsBody {
    public String gradeCode;
    public String subjectCode;
    public String bookTypeCode;
    public List<String> knowledges;

    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show up here, and a null list stays null.
     */
    public KnowledgeDetailsBody(String gradeCode, String subjectCode, String bookTypeCode, List<String> knowledges) {
        this.gradeCode = gradeCode;
        this.subjectCode = subjectCode;
        this.bookTypeCode = bookTypeCode;
        this.knowledges = knowledges;
    }
}
