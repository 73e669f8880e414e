/*
 * Holds a single string code, readable but not settable.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 教材版本
 */
public class BookTypeEntity {
    private String code;

    public String getCode() {
        return code;
    }
}
