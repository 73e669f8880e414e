/*
 * One course in the user's list: id, name, image and description strings, a double progress, int
 * type and tier, and an isScheduled string. id, description, progress and type have setters; name,
 * img, tier and isScheduled do not.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 我的课程
 */
public class MyCourseEntity {
    private String id;
    private String name;
    private String img;
    private String description;
    /**
     * progress is a double, so fractional values survive, while isScheduled below is a string, not
     * a boolean.
     */
    private double progress;
    private int type;
    private int tier;
    private String isScheduled;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTier() {
        return tier;
    }

    public String getIsScheduled() {
        return isScheduled;
    }
}
