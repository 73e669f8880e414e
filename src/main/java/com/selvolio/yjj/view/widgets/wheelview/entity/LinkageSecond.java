/*
 * Middle linkage level, where each item lists its third-level children through getThirds.
 */
package com.selvolio.yjj.view.widgets.wheelview.entity;

import java.util.List;

public interface LinkageSecond<Trd> extends LinkageItem {

    List<Trd> getThirds();

}
