/*
 * Stacks the calendar and the content below it and shifts all children together with
 * setTranslationY by one offset kept between 0 and minus getMaxOffset. Vertical drags past the
 * touch slop are intercepted when they can fold further, or unfold while nothing inside can still
 * scroll up; onTouchEvent then moves by each step and snaps to the nearer end on release. Content
 * is measured to the layout height minus one row, so once folded it fills the space under the
 * remaining row.
 */
package com.selvolio.yjj.view.widgets.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 日历折叠布局：第一个子 View 是 CalendarDateView，其余子 View 是日历下方的列表内容（如列表和它的空视图）。
 * 上拉时日历和列表一起上移，直到日历只露出一行（折叠）；列表滚到顶部时下拉再展开。
 * 每次移动通过 MoveCallback 回调移动的距离（上移为负）。
 */
public class CalendarLayout extends FrameLayout {

    public interface MoveCallback {
        void onMove(float dy);
    }

    private MoveCallback mMoveCallback;
    private float mOffset;          // 0 为展开，-getMaxOffset() 为折叠
    /**
     * mDownY anchors the slop check for the whole gesture; mLastY is the reference for each step
     * of movement.
     */
    private float mLastY, mDownY;
    private final int mTouchSlop;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMoveCallback(MoveCallback callback) {
        mMoveCallback = callback;
    }

    /** 折叠到只显示一行 */
    public void flod() {
        // Moves straight to the folded end; if already folded, moveBy sees no change and the
        // callback is not called.
        moveBy(-getMaxOffset() - mOffset);
    }

    private int rowHeight() {
        View calendar = getChildAt(0);
        // A first child that is not a CalendarDateView gives a row of 0, so folding would hide it
        // completely.
        return calendar instanceof CalendarDateView ? ((CalendarDateView) calendar).getItemHeight() : 0;
    }

    private float getMaxOffset() {
        // The fold range is the calendar height minus one row: six rows of 46 dp give 230 dp; with
        // fewer than two children there is nothing to fold.
        return getChildCount() < 2 ? 0 : Math.max(0, getChildAt(0).getMeasuredHeight() - rowHeight());
    }

    private void moveBy(float dy) {
        // Clamps the new offset to [-max, 0] and reports only the distance actually moved, so the
        // callback never gets more than the children moved.
        float target = Math.max(-getMaxOffset(), Math.min(0, mOffset + dy));
        float moved = target - mOffset;
        if (moved == 0) {
            return;
        }
        mOffset = target;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(mOffset);
        }
        if (mMoveCallback != null) {
            mMoveCallback.onMove(moved);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 列表高度 = 本布局高度 - 折叠后日历露出的一行
        int height = Math.max(0, getMeasuredHeight() - rowHeight());
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 1; i < getChildCount(); i++) {
            View content = getChildAt(i);
            // Content starts at the calendar's bottom edge; translation, not layout, then moves it
            // up.
            int contentTop = getChildAt(0).getMeasuredHeight();
            content.layout(0, contentTop, content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, so the slop is judged on the whole drag, not per
                // event.
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    boolean folding = dy < 0 && mOffset > -getMaxOffset();
                    // Unfolding needs every visible scrollable inside to be at its top, so a
                    // downward drag first scrolls the list back.
                    boolean unfolding = dy > 0 && mOffset < 0 && !canScrollUp(this);
                    if (folding || unfolding) {
                        // Resetting mLastY here makes the first move handled by onTouchEvent start
                        // from this point, with no jump by the slop distance.
                        mLastY = ev.getY();
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down keeps this view receiving the gesture when nothing below
                // consumed it.
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(ev.getY() - mLastY);
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松手后停在较近的一端
                moveBy(mOffset < -getMaxOffset() / 2 ? -getMaxOffset() - mOffset : -mOffset);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private static boolean canScrollUp(View view) {
        // Direction −1 asks whether the view can still scroll towards its top.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Only visible children are searched, so a hidden list does not block unfolding.
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }
}
