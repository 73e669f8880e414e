// Stand-in for the CoolPen Bluetooth smart-pen SDK (a device SDK), written from the app's calls.
package com.newchinese.coolpensdk.entity;

/** One pen sample: type 1 pen down, 2 move, 3 pen up; x/y in the book's units (see setBookSize). */
public class NotePoint {
    private final int pageIndex;
    private final int pointType;
    private final float pX;
    private final float pY;
    private final long testTime;
    private final int firstPress;
    private final int press;

    public NotePoint(int pageIndex, int pointType, float pX, float pY, long testTime, int firstPress, int press) {
        this.pageIndex = pageIndex;
        this.pointType = pointType;
        this.pX = pX;
        this.pY = pY;
        this.testTime = testTime;
        this.firstPress = firstPress;
        this.press = press;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPointType() {
        return pointType;
    }

    public float getPX() {
        return pX;
    }

    public float getPY() {
        return pY;
    }

    public long getTestTime() {
        return testTime;
    }

    public int getFirstPress() {
        return firstPress;
    }

    public int getPress() {
        return press;
    }

    @Override
    public String toString() {
        return "NotePoint{page=" + pageIndex + ", type=" + pointType + ", x=" + pX + ", y=" + pY + ", time=" + testTime + "}";
    }
}
