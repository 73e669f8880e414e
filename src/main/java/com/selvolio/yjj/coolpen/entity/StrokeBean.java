package com.selvolio.yjj.coolpen.entity;

import com.e_eduspace.sellib.entity.TickedPoint;
import com.e_eduspace.sellib.entity.TickedStroke;

import java.util.List;

/**
 * One pen stroke (down to up) on a page, handed to the Ticked recognizer.
 */
public class StrokeBean implements TickedStroke {
    private int pageIndex;
    private List<TickedPoint> pointList;

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public List<TickedPoint> getPointList() {
        return pointList;
    }

    @Override
    public void setPointList(List<TickedPoint> pointList) {
        this.pointList = pointList;
    }
}
