/*
 * Serializable base type for wheel entries, requiring only a name string.
 */
package com.selvolio.yjj.view.widgets.wheelview.entity;

import java.io.Serializable;

public interface WheelItem extends Serializable {
    String getName();
}
