/*
 * Page of knowledge-point entries, each carrying its name and code plus the subject and book-type
 * codes it belongs to.
 */
package com.selvolio.yjj.modle.entity.res;

import java.util.List;

/**
 * 错题知识点分页
 */
public class KnowledgesEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String knowledgeName;
        private String knowledgeCode;
        private String subjectCode;
        private String bookTypeCode;

        public String getKnowledgeName() {
            return knowledgeName;
        }

        public String getKnowledgeCode() {
            return knowledgeCode;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        /**
         * subjectCode is the one writable field, letting a caller fill in or override the subject
         * code on an entry.
         */
        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getBookTypeCode() {
            return bookTypeCode;
        }
    }
}
