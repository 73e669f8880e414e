/*
 * Holds one question record: its ids, text, classification strings, a numeric score and
 * difficulty, media paths, and two nested lists of keyed options and analyses. Each field has a
 * matching plain getter and setter with no checks or conversions. Unset fields keep Java's
 * defaults: null for objects, 0 for difficultStar and 0.0 for score. The static nested classes
 * QuesOptionBean and QuesAnalyzeBean each hold one key/value string pair and fill the quesOption
 * and quesAnalyze lists.
 */
package com.selvolio.yjj.modle.entity.res;

import java.util.List;

public class TopicEntity {

    private String id;//题目编号
    private String title;//标题
    private String stem;//题干
    private String productionCode;  //题目来源
    private String productions;     //来源名称
    private String knowledges;      //知识点
    private String subjectName;     //科目
    /**
     * A primitive int, so a record whose difficulty was never set reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int difficultStar;      //难度
    private String gradeRules;      //按年级分类
    private String gradeCode;       //年级名称
    private String type;            //题目分类
    private String fitCode;         //问题分类
    /**
     * Stored as a double, so an unset score reads as 0.0, and fractional values such as 2.5 are
     * kept as given.
     */
    private double score;           //分数
    private String stemPicture;     //题干图片
    private String enlargeId;
    /**
     * The underscore stays in the accessor names (getEnlarge_type, setEnlarge_type), so renaming
     * the field also changes what callers must call.
     */
    private String enlarge_type;//答案类型
    private String anayzePicture;
    private String audioAnalyzePath;//解析语音
    private String optionPicture;//答案图片

    /**
     * Like enlarge_type, this underscore name is mirrored exactly by getLogic_type and
     * setLogic_type.
     */
    private String logic_type;
    private String answer;
    private String  application;//题型
    /**
     * Both lists stay null until their setters run, so readers must null-check before iterating.
     */
    private List<QuesAnalyzeBean> quesAnalyze;
    private List<QuesOptionBean> quesOption;
    private String isdel;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEnlarge_type() {
        return enlarge_type;
    }

    public void setEnlarge_type(String enlarge_type) {
        this.enlarge_type = enlarge_type;
    }

    /**
     * Returns the raw double with no rounding, for example 2.5 stays 2.5.
     */
    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getProductionCode() {
        return productionCode;
    }

    public void setProductionCode(String productionCode) {
        this.productionCode = productionCode;
    }

    /**
     * Returns 0 when no difficulty was set, as the int field defaults to 0.
     */
    public int getDifficultStar() {
        return difficultStar;
    }

    public void setDifficultStar(int difficultStar) {
        this.difficultStar = difficultStar;
    }

    public String getStemPicture() {
        return stemPicture;
    }

    public void setStemPicture(String stemPicture) {
        this.stemPicture = stemPicture;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnayzePicture() {
        return anayzePicture;
    }

    public void setAnayzePicture(String anayzePicture) {
        this.anayzePicture = anayzePicture;
    }

    public String getIsdel() {
        return isdel;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getLogic_type() {
        return logic_type;
    }

    public void setLogic_type(String logic_type) {
        this.logic_type = logic_type;
    }

    public String getAudioAnalyzePath() {
        return audioAnalyzePath;
    }

    public void setAudioAnalyzePath(String audioAnalyzePath) {
        this.audioAnalyzePath = audioAnalyzePath;
    }

    public String getEnlargeId() {
        return enlargeId;
    }

    public void setEnlargeId(String enlargeId) {
        this.enlargeId = enlargeId;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getFitCode() {
        return fitCode;
    }

    public void setFitCode(String fitCode) {
        this.fitCode = fitCode;
    }

    public String getOptionPicture() {
        return optionPicture;
    }

    public void setOptionPicture(String optionPicture) {
        this.optionPicture = optionPicture;
    }

    public String getGradeRules() {
        return gradeRules;
    }

    public void setGradeRules(String gradeRules) {
        this.gradeRules = gradeRules;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getProductions() {
        return productions;
    }

    public void setProductions(String productions) {
        this.productions = productions;
    }

    public String getKnowledges() {
        return knowledges;
    }

    public void setKnowledges(String knowledges) {
        this.knowledges = knowledges;
    }

    public String getStem() {
        return stem;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public List<QuesOptionBean> getQuesOption() {
        return quesOption;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later changes to that list
     * show through getQuesOption.
     */
    public void setQuesOption(List<QuesOptionBean> quesOption) {
        this.quesOption = quesOption;
    }

    /**
     * Returns the stored list object directly, so changes made through it alter this entity's
     * data; the result is null if setQuesAnalyze was never called.
     */
    public List<QuesAnalyzeBean> getQuesAnalyze() {
        return quesAnalyze;
    }

    public void setQuesAnalyze(List<QuesAnalyzeBean> quesAnalyze) {
        this.quesAnalyze = quesAnalyze;
    }

    /**
     * Static, so option entries can be created without a TopicEntity instance; each one is a
     * single key/value element of quesOption.
     */
    public static class QuesOptionBean {
        /**
         * optionKey : A
         * optionValue : abOqnao.png
         */

        private String optionKey;
        private String optionValue;

        public String getOptionKey() {
            return optionKey;
        }

        public void setOptionKey(String optionKey) {
            this.optionKey = optionKey;
        }

        public String getOptionValue() {
            return optionValue;
        }

        public void setOptionValue(String optionValue) {
            this.optionValue = optionValue;
        }
    }

    /**
     * Also static and independent of any TopicEntity; each instance is one key/value element of
     * quesAnalyze, with accessors in a different order but the same plain get/set behaviour.
     */
    public static class QuesAnalyzeBean {
        /**
         * analyzeKey : A
         * analyzeValue : 3481008398393
         */

        private String analyzeKey;
        private String analyzeValue;

        public String getAnalyzeValue() {
            return analyzeValue;
        }

        public void setAnalyzeValue(String analyzeValue) {
            this.analyzeValue = analyzeValue;
        }

        public String getAnalyzeKey() {
            return analyzeKey;
        }

        public void setAnalyzeKey(String analyzeKey) {
            this.analyzeKey = analyzeKey;
        }
    }
}
