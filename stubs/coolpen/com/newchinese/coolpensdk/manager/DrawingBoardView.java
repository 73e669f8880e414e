// Stand-in for the CoolPen Bluetooth smart-pen SDK (a device SDK), written from the app's calls.
package com.newchinese.coolpensdk.manager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.newchinese.coolpensdk.entity.NotePoint;

/** Draws the pen's points as lines, scaled from the book size to the view. */
public class DrawingBoardView extends View {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawingBoardView(Context context) {
        this(context, null);
    }

    public DrawingBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void clearCanvars() {
        path.reset();
        invalidate();
    }

    public void drawLine(NotePoint point) {
        if (point.getPointType() == 1 || path.isEmpty()) {
            path.moveTo(point.getPX(), point.getPY());
        } else {
            path.lineTo(point.getPX(), point.getPY());
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DrawingboardAPI api = DrawingboardAPI.getInstance();
        float scale = Math.min(getWidth() / api.getBookWidth(), getHeight() / api.getBookHeight());
        canvas.save();
        canvas.scale(scale, scale);
        paint.setStrokeWidth(2f / scale);
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
