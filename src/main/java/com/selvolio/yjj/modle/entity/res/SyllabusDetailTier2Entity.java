package com.selvolio.yjj.modle.entity.res;

import java.util.List;

/**
 * 二级课程详情
 */
public class SyllabusDetailTier2Entity {
    private ResourceDataBean resourceData;

    public ResourceDataBean getResourceData() {
        return resourceData;
    }

    public static class ResourceDataBean {
        private String courseName;
        private String courseImg;
        private String name;
        private List<ModuleSection> moduleSection;
        private List<MSPapersBean> papers;
        private String homeworkId;
        private int homeworkStatus;
        private int studentUnitId;
        private int unitSort;

        public String getCourseName() {
            return courseName;
        }

        public String getCourseImg() {
            return courseImg;
        }

        public String getName() {
            return name;
        }

        public List<ModuleSection> getModuleSection() {
            return moduleSection;
        }

        public List<MSPapersBean> getPapers() {
            return papers;
        }

        public String getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(String homeworkId) {
            this.homeworkId = homeworkId;
        }

        public int getHomeworkStatus() {
            return homeworkStatus;
        }

        public int getStudentUnitId() {
            return studentUnitId;
        }

        public void setStudentUnitId(int studentUnitId) {
            this.studentUnitId = studentUnitId;
        }

        public int getUnitSort() {
            return unitSort;
        }
    }
}
