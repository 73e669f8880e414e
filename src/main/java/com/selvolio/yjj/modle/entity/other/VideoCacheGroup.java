/*
 * A mutable holder for one group in a cache listing. The constructor sets a name, an image string,
 * two sizes, a sort order and a downloading flag, and callers later update download progress and
 * speed through setters. Nothing here computes a value; each getter returns exactly what was last
 * stored.
 */
package com.selvolio.yjj.modle.entity.other;

/**
 * description： 课程缓存
 * <br>
 */

public class VideoCacheGroup {

    private String groupName;
    private String groupImage;
    private int groupNumSize;
    private int sectionSort;
    private boolean isDowning;
    private int groupMSize;
    /**
     * progress and speed are not constructor parameters, so a new instance reports progress 0 and
     * speed null until setProgress and setSpeed are called.
     */
    private int progress;
    private String speed;

    /**
     * Takes sectionSort before groupNumSize, the reverse of their field order, so positional
     * arguments must follow this signature; for example new VideoCacheGroup(n, img, 3, 10, 200,
     * true) sets sectionSort 3, groupNumSize 10 and groupMSize 200.
     */
    public VideoCacheGroup(String groupName, String groupImage, int sectionSort, int groupNumSize, int groupMSize, boolean isDowning) {
        this.groupName = groupName;
        this.groupImage = groupImage;
        this.sectionSort = sectionSort;
        this.groupNumSize = groupNumSize;
        this.groupMSize = groupMSize;
        this.isDowning = isDowning;
    }

    public int getSectionSort() {
        return sectionSort;
    }

    public void setSectionSort(int sectionSort) {
        this.sectionSort = sectionSort;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    public int getGroupNumSize() {
        return groupNumSize;
    }

    public void setGroupNumSize(int groupNumSize) {
        this.groupNumSize = groupNumSize;
    }

    public int getGroupMSize() {
        return groupMSize;
    }

    public void setGroupMSize(int groupMSize) {
        this.groupMSize = groupMSize;
    }

    public boolean isDowning() {
        return isDowning;
    }

    public void setDowning(boolean downing) {
        isDowning = downing;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    /**
     * The text lists name, image, downloading flag, both sizes, progress and speed, but not
     * sectionSort.
     */
    @Override
    public String toString() {
        return "VideoCacheGroup{" +
                "groupName='" + groupName + '\'' +
                ", groupImage='" + groupImage + '\'' +
                ", isDowning=" + isDowning +
                ", groupNumSize=" + groupNumSize +
                ", groupMSize=" + groupMSize +
                ", progress=" + progress +
                ", speed='" + speed + '\'' +
                '}';
    }
}
