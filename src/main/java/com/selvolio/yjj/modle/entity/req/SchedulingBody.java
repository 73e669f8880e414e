/*
 * Pairs an int section id with a schedule date held as a string; the class does not check the
 * date's format.
 */
package com.selvolio.yjj.modle.entity.req;

/**
 * description：上课日历 body
 * <br>
 */

public class SchedulingBody {

    /**
     * sectionId : 0
     */

    public int sectionId;
    public String scheduleDate;

    public SchedulingBody(int sectionId, String scheduleDate) {
        this.sectionId = sectionId;
        this.scheduleDate = scheduleDate;
    }
}
