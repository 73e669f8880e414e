/*
 * A code and name pair of strings for a stage or grade, both read-only.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 学段、年级
 */
public class StageEntity {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
