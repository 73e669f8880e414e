// Stand-in replacement for the SlidingMenu library, written from the app's calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * 侧滑菜单：菜单视图在左侧、页面内容盖在其上。打开时内容右移露出菜单（留出 behindOffset 宽的内容），
 * 关闭时内容回位、菜单隐藏。可横向滑动开关（setSlidingEnabled），点击露出的内容关闭菜单。
 */
public class SlidingMenu extends RelativeLayout {

    public static final int LEFT = 0;
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnCloseListener {
        void onClose();
    }

    private final int touchSlop;
    private final FrameLayout content;
    private View menu;
    private int mode = LEFT;
    private int shadowWidth;
    private int behindOffset;
    private float fadeDegree;
    private float offsetFadeDegree;
    private boolean slidingEnabled = true;
    private boolean showing;
    private OnOpenListener openListener;
    private OnCloseListener closeListener;
    private float downX, downY;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        content = new FrameLayout(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only stored and never read, so this stub lays the menu out on the left whatever mode is
     * given.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The width is only stored; this stub draws no shadow beside the content, unlike the library.
     */
    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        if (menu != null) {
            ((LayoutParams) menu.getLayoutParams()).rightMargin = behindOffset;
            menu.requestLayout();
        }
    }

    /**
     * The degree is only stored; the menu is not faded as it opens, whereas the library dims it by
     * this degree while sliding.
     */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setOffsetFadeDegree(float degree) {
        offsetFadeDegree = degree;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    /** 把 Activity 的页面内容移进本控件，再把本控件放到内容的位置。 */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored; the activity's content views are always moved into this control
        // whole.
        ViewGroup parent = activity.findViewById(android.R.id.content);
        while (parent.getChildCount() > 0) {
            View child = parent.getChildAt(0);
            parent.removeViewAt(0);
            content.addView(child);
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 菜单视图放在内容下面，关闭时隐藏。 */
    public void setMenu(int layoutResId) {
        if (menu != null) {
            removeView(menu);
        }
        menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.rightMargin = behindOffset;
        addView(menu, 0, lp);
        menu.setVisibility(showing ? VISIBLE : GONE);
    }

    public void toggle() {
        if (showing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        if (showing) {
            return;
        }
        showing = true;
        if (menu != null) {
            menu.setVisibility(VISIBLE);
        }
        // The content jumps to its open position at once; the library's showMenu() animates the
        // slide.
        content.setTranslationX(menuWidth());
        if (openListener != null) {
            openListener.onOpen();
        }
    }

    public void showContent() {
        if (!showing) {
            return;
        }
        showing = false;
        content.setTranslationX(0);
        if (menu != null) {
            menu.setVisibility(GONE);
        }
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    private int menuWidth() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return Math.max(0, width - behindOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return showing && downX >= menuWidth();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                return slidingEnabled && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                        && (showing ? dx < 0 : dx > 0);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (showing && (dx < -touchSlop || Math.abs(dx) <= touchSlop)) {
                showContent();
            } else if (!showing && slidingEnabled && dx > touchSlop) {
                showMenu();
            }
        }
        return true;
    }
}
