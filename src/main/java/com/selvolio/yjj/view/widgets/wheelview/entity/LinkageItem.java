/*
 * Adds an identifier to the wheel name, and all three linkage levels share it.
 */
package com.selvolio.yjj.view.widgets.wheelview.entity;

public interface LinkageItem extends WheelItem {

    Object getId();

}
