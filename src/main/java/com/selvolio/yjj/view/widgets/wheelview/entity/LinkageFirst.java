/*
 * Top level of a three-level linkage, where each item exposes its second-level children through
 * getSeconds.
 */
package com.selvolio.yjj.view.widgets.wheelview.entity;

import java.util.List;

public interface LinkageFirst<Snd> extends LinkageItem {

    List<Snd> getSeconds();

}
