/*
 * Leaf linkage level, which adds nothing beyond an identifier and a name.
 */
package com.selvolio.yjj.view.widgets.wheelview.entity;

public interface LinkageThird extends LinkageItem {
}
