/*
 * Bundles a student's join code, a page type string and a list of string arrays into one transport
 * object. The list lives in field d but is reached only through the sendData constructor parameter
 * and the getSendData and setSendData methods.
 */
package com.selvolio.yjj.modle.entity.res;

import java.util.List;

public class TranspotModel {
    //    学生ID
    private String joinCode;
    // 类型 1错题解析  2模拟
    private String page;
    //    关联标数据如：[['yoCUqd', 1],['yoCUqd', 1]]，序列化字段名为 d
    private List<String[]> d;

    public TranspotModel() {
        super();
    }

    /**
     * Keeps the given list reference as is, without copying it.
     */
    public TranspotModel(String joinCode, String page, List<String[]> sendData) {
        super();
        this.joinCode = joinCode;
        this.page = page;
        this.d = sendData;
    }

    public String getJoinCode() {
        return joinCode;
    }

    public void setJoinCode(String joinCode) {
        this.joinCode = joinCode;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<String[]> getSendData() {
        return d;
    }

    public void setSendData(List<String[]> sendData) {
        this.d = sendData;
    }

    @Override
    public String toString() {
        // Each String[] in d prints in Java's default array form (type and hash) rather than as
        // its elements.
        return "TranspotModel{" +
                "joinCode=" + joinCode +
                ", page=" + page +
                ", sendData=" + d +
                '}';
    }
}
