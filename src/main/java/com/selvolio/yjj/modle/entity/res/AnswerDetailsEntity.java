/*
 * Model for one answered question: status and teacher data at the top, then a list of
 * QuestionsBean for what was asked and a list of SolvesBean for the replies. AnswerDateList and,
 * through it, AnswerList.SolutionsBean inherit all of these fields. The top-level fields have no
 * setters, so the two lists stay null unless filled from outside this class, and callers must
 * check them before iterating.
 */
package com.selvolio.yjj.modle.entity.res;

import java.util.List;

/**
 * 答疑详情
 */
public class AnswerDetailsEntity {
    private int flowStatus;
    private String teacherPic;
    private String teacherName;
    private String receiveTime;
    private List<QuestionsBean> questions;
    private List<SolvesBean> solves;

    public int getFlowStatus() {
        return flowStatus;
    }

    public String getTeacherPic() {
        return teacherPic;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public List<SolvesBean> getSolves() {
        return solves;
    }

    /**
     * Question content: images and audios are lists of strings, and all three fields have setters,
     * so callers can rewrite a question after it is built.
     */
    public static class QuestionsBean {
        private List<String> images;
        private String description;
        private List<String> audios;

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getAudios() {
            return audios;
        }

        public void setAudios(List<String> audios) {
            this.audios = audios;
        }
    }

    /**
     * One solve: a video URL with an int videoLength, a text description, and a list of
     * KnowledgeBean entries each holding a knowledge name.
     */
    public static class SolvesBean {
        private String videoUrl;
        private String description;
        private int videoLength;
        private List<KnowledgeBean> knowledge;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getDescription() {
            return description;
        }

        /**
         * description is the only writable field of a solve.
         */
        public void setDescription(String description) {
            this.description = description;
        }

        public int getVideoLength() {
            return videoLength;
        }

        public List<KnowledgeBean> getKnowledge() {
            return knowledge;
        }

        /**
         * Holds just a knowledgeName string, with no setter.
         */
        public static class KnowledgeBean {
            private String knowledgeName;

            public String getKnowledgeName() {
                return knowledgeName;
            }
        }
    }
}
