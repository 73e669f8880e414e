// Stand-in for the CoolPen Bluetooth smart-pen SDK (a device SDK), written from the app's calls.
package com.newchinese.coolpensdk.manager;

import android.content.Context;

import com.newchinese.coolpensdk.entity.NotePoint;
import com.newchinese.coolpensdk.entity.NoteStroke;
import com.newchinese.coolpensdk.listener.OnPointListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the pen's points to the registered OnPointListener. No real pen exists here: points reach
 * it through feedPoint(NotePoint), called by a test or run in the pen's place.
 */
public class DrawingboardAPI {
    /** fromType of points written live (not read back from the pen's history). */
    private static final int FROM_PEN = 0;
    private static final DrawingboardAPI INSTANCE = new DrawingboardAPI();

    private OnPointListener pointListener;
    private float bookWidth = 1f;
    private float bookHeight = 1f;
    private int pageIndex = -1;
    private List<NotePoint> strokePoints = new ArrayList<>();

    public static DrawingboardAPI getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String key) {
        clearCache();
    }

    public void setBookSize(float width, float height) {
        bookWidth = width;
        bookHeight = height;
    }

    float getBookWidth() {
        return bookWidth;
    }

    float getBookHeight() {
        return bookHeight;
    }

    public void setOnPointListener(OnPointListener listener) {
        pointListener = listener;
    }

    public void clearCache() {
        pageIndex = -1;
        strokePoints = new ArrayList<>();
    }

    /** One point from the pen: a new page is reported first, a pen-up closes the stroke. */
    public synchronized void feedPoint(NotePoint point) {
        OnPointListener listener = pointListener;
        if (point.getPageIndex() != pageIndex) {
            pageIndex = point.getPageIndex();
            if (listener != null) listener.onPageIndexChanged(FROM_PEN, point);
        }
        if (point.getPointType() == 1) strokePoints = new ArrayList<>();
        strokePoints.add(point);
        if (listener != null) listener.onPointCatched(FROM_PEN, point);
        if (point.getPointType() == 3) {
            NoteStroke stroke = new NoteStroke(strokePoints);
            strokePoints = new ArrayList<>();
            if (listener != null) listener.onStrokeCached(FROM_PEN, stroke);
        }
    }
}
