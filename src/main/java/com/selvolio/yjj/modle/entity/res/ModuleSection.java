/*
 * Describes one section record: identifiers, text, scheduling strings, two sort values, and lists
 * of video and paper beans. With no constructor, every field starts at null or 0 until its setter
 * runs. Each getter returns the stored value or list reference as is, so changing a returned list
 * changes this object. No method computes or checks anything.
 */
package com.selvolio.yjj.modle.entity.res;

import java.util.List;

/**
 * description：直播课程实体
 * <br>
 */

public class ModuleSection {

    /**
     * productions : [{"pmShow":"","pmCn":"-","pmEn":"-","title":"","guidesPriority":"","productionsPriority":"","examInfoCode":""}]
     * knowledges : [{"kiCn":"-","kiEn":"-","title":"","description":""}]
     * knowledgesCode :
     * productionCode :
     * cognitionLevelId :
     * video : []
     * papers : []
     * sort : 1
     * sectionSort : 1
     * studentSectionId : 1
     */

    private String id;
    private String description;
    private String name;
    /**
     * productions and knowledges are plain strings; the sample above shows array-shaped content
     * for them, and this class stores that content as text without parsing it.
     */
    private String productions;
    private String knowledges;
    private String knowledgesCode;
    private String productionCode;
    private String cognitionLevelId;
    private String homeworkId;
    private String courseModuleId;
    /**
     * startTime, endTime and scheduleDate are strings, so their format is whatever the setter was
     * given, and no order between them is checked.
     */
    private String startTime;
    private String endTime;
    /**
     * sort and sectionSort are separate int orders; both default to 0, so an unset value sorts
     * together with a real 0.
     */
    private int sort;
    private int sectionSort;
    private String scheduleDate;
    private int studentSectionId;
    /**
     * These lists stay null until set, so code that loops over getVideo or getPapers must handle
     * null.
     */
    private List<MSVideoBean> video;
    private List<MSPapersBean> papers;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getCourseModuleId() {
        return courseModuleId;
    }

    public void setCourseModuleId(String courseModuleId) {
        this.courseModuleId = courseModuleId;
    }

    public String getProductionCode() {
        return productionCode;
    }

    public void setProductionCode(String productionCode) {
        this.productionCode = productionCode;
    }

    public String getKnowledgesCode() {
        return knowledgesCode;
    }

    public void setKnowledgesCode(String knowledgesCode) {
        this.knowledgesCode = knowledgesCode;
    }

    public String getCognitionLevelId() {
        return cognitionLevelId;
    }

    public void setCognitionLevelId(String cognitionLevelId) {
        this.cognitionLevelId = cognitionLevelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * id is a String while studentSectionId is an int, so one of the two must be converted before
     * they can be compared.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductions() {
        return productions;
    }

    public void setProductions(String productions) {
        this.productions = productions;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getKnowledges() {
        return knowledges;
    }

    public void setKnowledges(String knowledges) {
        this.knowledges = knowledges;
    }

    public List<MSVideoBean> getVideo() {
        return video;
    }

    public void setVideo(List<MSVideoBean> video) {
        this.video = video;
    }

    public List<MSPapersBean> getPapers() {
        return papers;
    }

    public void setPapers(List<MSPapersBean> papers) {
        this.papers = papers;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public int getSectionSort() {
        return sectionSort;
    }

    public void setSectionSort(int sectionSort) {
        this.sectionSort = sectionSort;
    }

    public int getStudentSectionId() {
        return studentSectionId;
    }

    public void setStudentSectionId(int studentSectionId) {
        this.studentSectionId = studentSectionId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    /**
     * Prints every field; video and papers are rendered through the list's toString, which calls
     * each bean's own toString.
     */
    @Override
    public String toString() {
        return "ModuleSection{" +
                "description='" + description + '\'' +
                ", sort=" + sort +
                ", sectionSort=" + sectionSort +
                ", courseModuleId='" + courseModuleId + '\'' +
                ", studentSectionId=" + studentSectionId +
                ", productionCode='" + productionCode + '\'' +
                ", knowledgesCode='" + knowledgesCode + '\'' +
                ", homeworkId='" + homeworkId + '\'' +
                ", cognitionLevelId='" + cognitionLevelId + '\'' +
                ", name='" + name + '\'' +
                ", startTime='" + startTime + '\'' +
                ", id='" + id + '\'' +
                ", productions='" + productions + '\'' +
                ", scheduleDate='" + scheduleDate + '\'' +
                ", endTime='" + endTime + '\'' +
                ", knowledges='" + knowledges + '\'' +
                ", video=" + video +
                ", papers=" + papers +
                '}';
    }
}
