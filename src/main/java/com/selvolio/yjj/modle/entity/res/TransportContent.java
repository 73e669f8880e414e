/*
 * Carries one stroke point for upload as six string fields: chushiyali, shijiyali, str, time, x
 * and y.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 笔迹点上传内容
 */
public class TransportContent {
    private String chushiyali;
    private String shijiyali;
    /**
     * chushiyali, shijiyali and str have setters but no getters, so they can be written but not
     * read back through this class.
     */
    private String str;
    private String time;
    private String x;
    private String y;

    public void setChushiyali(String chushiyali) {
        this.chushiyali = chushiyali;
    }

    public void setShijiyali(String shijiyali) {
        this.shijiyali = shijiyali;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
