/*
 * Course detail holding min and max frequency ints and one resourceData block.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 课程详情（二级课程排课）
 */
public class CourseDetails1Entity {
    private int minFrequency;
    private int maxFrequency;
    private ResourceDataBean resourceData;

    public int getMinFrequency() {
        return minFrequency;
    }

    public int getMaxFrequency() {
        return maxFrequency;
    }

    /**
     * Unlike CourseDetailsEntity, resourceData here is a single module, so its moduleSection list
     * is reached directly with no modules list in between.
     */
    public ResourceDataBean getResourceData() {
        return resourceData;
    }

    /** 字段与一级课程排课的模块相同 */
    public static class ResourceDataBean extends CourseDetailsEntity.ResourceDataBean.ModulesBean {
    }
}
