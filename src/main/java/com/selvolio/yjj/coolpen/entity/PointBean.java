/*
 * Adapts a pen SDK point to the TickedPoint interface by copying its two coordinates into a
 * read-only pair.
 */
package com.selvolio.yjj.coolpen.entity;

import com.e_eduspace.sellib.entity.TickedPoint;
import com.newchinese.coolpensdk.entity.NotePoint;

/**
 * A pen point handed to the Ticked recognizer.
 */
public class PointBean implements TickedPoint {
    private float x;
    private float y;

    public PointBean(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Copies getPX and getPY at call time; later changes to the NotePoint do not show up in the
     * copy.
     */
    public static TickedPoint getTickedPoint(NotePoint notePoint) {
        return new PointBean(notePoint.getPX(), notePoint.getPY());
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }
}
