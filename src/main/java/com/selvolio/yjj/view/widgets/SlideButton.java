/*
 * Draws a toggle as a stretched background drawable with a white circle knob on top, and keeps the
 * on/off state in one field. Releasing a touch calls performClick, which flips the state, redraws
 * and tells the listener. setToggleState changes the state without calling the listener, so code
 * can sync the view without echoing a change back. initBitmap must be called for a background to
 * appear; until then only the knob is drawn.
 */
package com.selvolio.yjj.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关按钮：背景图由 initBitmap 设定，滑块在右为开、在左为关；点击切换并通知监听。
 */
public class SlideButton extends View {

    public interface OnToggleStateChangedListener {
        void onToggleStateChanged(boolean state);
    }

    /**
     * Anti-aliased paint used for every draw of the knob; its colour is set once in the
     * constructor.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mBackground;
    private boolean mState;
    private OnToggleStateChangedListener mListener;

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        setClickable(true);
    }

    public void initBitmap(int drawableRes) {
        mBackground = ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    public void setToggleState(boolean state) {
        mState = state;
        invalidate();
    }

    public void setOnToggleStateChangedListener(OnToggleStateChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50×28 dp unless the parent's spec says otherwise; resolveSize honours an exact
        // size or caps at an AT_MOST limit.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBackground != null) {
            mBackground.setBounds(0, 0, getWidth(), getHeight());
            mBackground.draw(canvas);
        }
        // The knob radius leaves a 2px gap at top and bottom; with a height of 28px r is 12, so
        // the off knob centres at x=14 and the on knob at width−14.
        float r = getHeight() / 2f - 2;
        canvas.drawCircle(mState ? getWidth() - r - 2 : r + 2, getHeight() / 2f, r, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every gesture is consumed, and a click fires on any release, even if the finger slid off
        // the view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // The state is flipped and redrawn before the listener runs, so the listener sees the new
        // value; an ordinary OnClickListener fires after that through super.
        mState = !mState;
        invalidate();
        if (mListener != null) {
            mListener.onToggleStateChanged(mState);
        }
        return super.performClick();
    }
}
