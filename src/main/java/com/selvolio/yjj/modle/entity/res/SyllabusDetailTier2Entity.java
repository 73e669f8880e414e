/*
 * Wraps a second-tier course detail whose single resourceData unit inherits every module field of
 * the third-tier entity (sections, papers, homework id and status, student unit id, unit sort) and
 * adds course name, image and unit name.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 二级课程详情
 */
public class SyllabusDetailTier2Entity {
    private ResourceDataBean resourceData;

    public ResourceDataBean getResourceData() {
        return resourceData;
    }

    /** 单元的字段与三级课程的模块相同，另加课程名、课程图和单元名 */
    public static class ResourceDataBean extends SyllabusDetailTier3Entity.ResourceDataBean.ModulesBean {
        private String courseName;
        private String courseImg;
        private String name;

        public String getCourseName() {
            return courseName;
        }

        public String getCourseImg() {
            return courseImg;
        }

        public String getName() {
            return name;
        }
    }
}
