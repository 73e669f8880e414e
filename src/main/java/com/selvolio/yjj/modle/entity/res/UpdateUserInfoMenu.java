/*
 * Pairs a menu name with its content text in two public fields set by the constructor.
 */
package com.selvolio.yjj.modle.entity.res;

public class UpdateUserInfoMenu {

    public String name;
    public String content;

    public UpdateUserInfoMenu(String name, String content) {
        this.name = name;
        this.content = content;
    }
}
