// Stand-in for the Ticked pen-stroke answer recognition SDK (companion of the pen device SDK), written from the app's calls.
package com.e_eduspace.sellib.entity;

import java.util.List;

public interface TickedStroke {
    int getPageIndex();

    void setPageIndex(int pageIndex);

    List<TickedPoint> getPointList();

    void setPointList(List<TickedPoint> pointList);
}
