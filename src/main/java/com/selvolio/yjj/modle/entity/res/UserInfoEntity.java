/*
 * Holds the signed-in user's profile: open id and token, registration type, names and avatar,
 * birthday text, region codes with names, school, stage and grade, student number and status, a
 * channel list and an answer-paper flag. Only gradeCode and answerPaper have setters; all other
 * fields are read-only from outside the class.
 */
package com.selvolio.yjj.modle.entity.res;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 */
public class UserInfoEntity implements Serializable {
    private String openId;
    private String token;
    private int registerType;
    private String username;
    private String nickname;
    private String headPortrait;
    private int sex;
    private String showBirthday;
    /**
     * Province, city and area each keep a numeric code beside a display name. The code and the
     * name are stored separately, and nothing here keeps them in step.
     */
    private int provinceCode;
    private String provinceName;
    private int cityCode;
    private String cityName;
    private int areaCode;
    private String areaName;
    private String schoolName;
    private String stageCode;
    private String gradeCode;
    private String gradeName;
    private String studentNumber;
    private int studentStatus;
    private List<ChannelIdsBean> channelIds;
    private boolean answerPaper;

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    public int getRegisterType() {
        return registerType;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getSex() {
        return sex;
    }

    public String getShowBirthday() {
        return showBirthday;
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

    public String getSchoolName() {
        return schoolName;
    }

    public String getStageCode() {
        return stageCode;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    /**
     * Replaces only the grade code; gradeName is left as it was, so after this call the name can
     * describe a different grade.
     */
    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public int getStudentStatus() {
        return studentStatus;
    }

    public List<ChannelIdsBean> getChannelIds() {
        return channelIds;
    }

    /**
     * answerPaper can be written here but has no getter in this class.
     */
    public void setAnswerPaper(boolean answerPaper) {
        this.answerPaper = answerPaper;
    }

    /**
     * Must stay Serializable, because instances sit in the list of the serializable user object.
     */
    public static class ChannelIdsBean implements Serializable {
        private String channelId;
        private String channelName;

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }
    }
}
