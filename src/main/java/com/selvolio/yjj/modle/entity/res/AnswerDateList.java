/*
 * Extends AnswerDetailsEntity, so one item carries the full teacher, question and solve data plus
 * its own id, grade name, subject name and createTime string.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 某一天的答疑列表项：答疑详情的字段，另加 id、年级、科目和提问时间
 */
public class AnswerDateList extends AnswerDetailsEntity {
    private String id;
    private String gradeName;
    private String subjectName;
    private String createTime;

    public String getId() {
        return id;
    }

    /**
     * The only setter in this class; the other three added fields are read-only.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
