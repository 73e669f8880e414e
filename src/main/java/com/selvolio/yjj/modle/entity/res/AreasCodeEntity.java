/*
 * Region entry with an int code, a name and an int type; type alone has a setter, so callers can
 * retag an entry after creation.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 省、市、区
 */
public class AreasCodeEntity {
    private int code;
    private String name;
    private int type;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
