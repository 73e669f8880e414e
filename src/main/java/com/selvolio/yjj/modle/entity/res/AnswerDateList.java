package com.selvolio.yjj.modle.entity.res;

import java.util.List;

/**
 * 某一天的答疑列表项
 */
public class AnswerDateList {
    private String id;
    private String teacherPic;
    private String teacherName;
    private String gradeName;
    private String subjectName;
    private String createTime;
    private int flowStatus;
    private List<QuestionsBean> questions;
    private List<SolvesBean> solves;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeacherPic() {
        return teacherPic;
    }

    public String getTeacherName() {
        return teacherName;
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

    public int getFlowStatus() {
        return flowStatus;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public List<SolvesBean> getSolves() {
        return solves;
    }

    public static class QuestionsBean {
        private List<String> images;

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }

    public static class SolvesBean {
        private List<KnowledgeBean> knowledge;
        private int videoLength;

        public List<KnowledgeBean> getKnowledge() {
            return knowledge;
        }

        public int getVideoLength() {
            return videoLength;
        }

        public static class KnowledgeBean {
            private String knowledgeName;

            public String getKnowledgeName() {
                return knowledgeName;
            }
        }
    }
}
