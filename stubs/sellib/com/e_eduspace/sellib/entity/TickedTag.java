// Stand-in for the Ticked pen-stroke answer recognition SDK (companion of the pen device SDK), written from the app's calls.
package com.e_eduspace.sellib.entity;

import java.util.ArrayList;
import java.util.List;

/** The answers recognised for one question. */
public class TickedTag {
    private final String title;
    private final int pageIndex;
    private final List<String> answerList = new ArrayList<>();

    public TickedTag(String title, int pageIndex) {
        this.title = title;
        this.pageIndex = pageIndex;
    }

    public String getTitle() {
        return title;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<String> getAnswerList() {
        return answerList;
    }
}
