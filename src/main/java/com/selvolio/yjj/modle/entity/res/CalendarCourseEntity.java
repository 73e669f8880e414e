/*
 * One calendar day, with a date string and two flags for live and video courses.
 */
package com.selvolio.yjj.modle.entity.res;

import com.google.gson.annotations.SerializedName;

/**
 * 日历中某一天是否有直播课、录播课
 */
public class CalendarCourseEntity {
    private String date;
    /**
     * Gson reads this flag from either isLive or live in the JSON and writes it back out as
     * isLive.
     */
    @SerializedName(value = "isLive", alternate = "live")
    private boolean live;
    /**
     * Same mapping for video: accepts isVideo or video and serializes as isVideo.
     */
    @SerializedName(value = "isVideo", alternate = "video")
    private boolean video;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
