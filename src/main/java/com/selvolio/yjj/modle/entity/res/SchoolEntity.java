/*
 * School with an int id and a name; only the id can be reassigned through a setter.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 学校
 */
public class SchoolEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
