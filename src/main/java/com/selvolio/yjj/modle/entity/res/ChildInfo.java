/*
 * Student record held under a parent. It implements Serializable, so every field must stay
 * serializable, and all of them are strings or ints. Location is held as code and name pairs for
 * province, city and area, while stage has only a name and grade has both a string code and a
 * name.
 */
package com.selvolio.yjj.modle.entity.res;

import java.io.Serializable;

/**
 * 家长名下的学生信息
 */
public class ChildInfo implements Serializable {
    private String openId;
    private String username;
    private String headPortrait;
    /**
     * Region codes are ints while the matching names are strings; an unset code defaults to 0.
     */
    private int provinceCode;
    private String provinceName;
    private int cityCode;
    private String cityName;
    private int areaCode;
    private String areaName;
    private String stageName;
    private String gradeCode;
    private String gradeName;

    public String getOpenId() {
        return openId;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public int getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getStageName() {
        return stageName;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    /**
     * Updates only gradeCode; gradeName is not changed to match.
     */
    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }
}
