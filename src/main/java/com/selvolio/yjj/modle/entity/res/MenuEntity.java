/*
 * Holds one menu row: a flag that marks whether it is a group, its text and an int icon, all set
 * by the constructor and replaceable through setters.
 */
package com.selvolio.yjj.modle.entity.res;

public class MenuEntity {
    private boolean isGroup;
    private String contetStr;
    private int icon;

    public MenuEntity(boolean isGroup, String contetStr, int icon) {
        this.isGroup = isGroup;
        this.contetStr = contetStr;
        this.icon = icon;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public String getContetStr() {
        return contetStr;
    }

    public void setContetStr(String contetStr) {
        this.contetStr = contetStr;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
