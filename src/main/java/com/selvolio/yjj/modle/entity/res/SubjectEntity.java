/*
 * Subject as a string code and name pair, both read-only with no setters.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 学科
 */
public class SubjectEntity {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
