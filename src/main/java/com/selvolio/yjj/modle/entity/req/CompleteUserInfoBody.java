/*
 * Groups the region codes, sex, birthday, grade and a list of channel ids for one user under an
 * openId. All fields are public and there is no constructor, so each one starts at 0 or null until
 * it is assigned.
 */
package com.selvolio.yjj.modle.entity.req;

import java.util.List;

/**
 * description：完善用户信息 request body
 */
public class CompleteUserInfoBody {


    /**
     * schoolCode : 0
     * areaCode : 0
     * cityCode : 0
     * sex : 0
     * gradeCode : 0
     * channelIds : [{"channelId":"1"}]
     */

    public int schoolCode;
    public int areaCode;
    public int cityCode;
    public int provinceCode;
    public String openId;
    public String birthday;
    public int sex;
    public String gradeCode;
    /**
     * channelIds holds ChannelId wrappers rather than bare strings, matching the sample above of
     * objects that each have a channelId key.
     */
    public List<ChannelId> channelIds;

    @Override
    public String toString() {
        return "CompleteUserInfoBody{" +
                "openId='" + openId + '\'' +
                ", sex=" + sex +
                ", provinceCode=" + provinceCode +
                ", cityCode=" + cityCode +
                ", areaCode=" + areaCode +
                ", birthday='" + birthday + '\'' +
                ", gradeCode=" + gradeCode +
                ", channelIds=" + channelIds +
                '}';
    }

    /**
     * channelId has package access and no getter, so code outside this package can set it only
     * through the constructor and cannot read it directly.
     */
    public static class ChannelId {
        public ChannelId(String channelId) {
            this.channelId = channelId;
        }

        /**
         * channelId : 1
         */

        String channelId;

        @Override
        public String toString() {
            return "ChannelId{" +
                    "channelId='" + channelId + '\'' +
                    '}';
        }
    }
}
