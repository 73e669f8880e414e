// Stand-in for the Ticked pen-stroke answer recognition SDK (companion of the pen device SDK), written from the app's calls.
package com.e_eduspace.sellib.entity;

import java.util.List;

/** One question of a paper: on which page it stands and the answer boxes a tick can fall in. */
public class Question {
    private String title;
    private int pageIndex;
    private List<Box> boxes;

    public String getTitle() {
        return title;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<Box> getBoxes() {
        return boxes;
    }

    /** An answer box in the book's units. */
    public static class Box {
        private String answer;
        private float left;
        private float top;
        private float right;
        private float bottom;

        public String getAnswer() {
            return answer;
        }

        public boolean contains(float x, float y) {
            return x >= left && x <= right && y >= top && y <= bottom;
        }
    }
}
