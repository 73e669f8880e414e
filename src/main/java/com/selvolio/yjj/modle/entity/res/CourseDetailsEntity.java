/*
 * Course detail with min and max frequency and a nested resource tree: resourceData holds a list
 * of modules, and each module holds a list of ModuleSection entries.
 */
package com.selvolio.yjj.modle.entity.res;

import java.util.List;

/**
 * 课程详情（一级课程排课）
 */
public class CourseDetailsEntity {
    private int minFrequency;
    private int maxFrequency;
    private ResourceDataBean resourceData;

    public int getMinFrequency() {
        return minFrequency;
    }

    public int getMaxFrequency() {
        return maxFrequency;
    }

    public ResourceDataBean getResourceData() {
        return resourceData;
    }

    public static class ResourceDataBean {
        private List<ModulesBean> modules;

        public List<ModulesBean> getModules() {
            return modules;
        }

        /**
         * Also the base of CourseDetails1Entity.ResourceDataBean, so adding a field here adds it
         * there too.
         */
        public static class ModulesBean {
            private List<ModuleSection> moduleSection;

            public List<ModuleSection> getModuleSection() {
                return moduleSection;
            }
        }
    }
}
