/*
 * Shows months as pages of a ViewPager, with the current month in the middle, each page a grid of
 * 42 cells whose views come from the caller's CalendarAdapter. Selecting a page asks the
 * OnStartHttpListener for that month's data; the caller hands the answer back through
 * refreshCalendarView, which stores it under a "year-month" key in mData and rebinds the page if
 * it is alive in mPages. Pages created later read the same map when they bind, so data may arrive
 * before or after its page exists. setAdapter must be called for cells to be built, since bind
 * does nothing without an adapter.
 */
package com.selvolio.yjj.view.widgets.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.selvolio.yjj.modle.entity.res.CalendarCourseEntity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按月翻页的日历：每页 6 行 7 列（周日开头），月外的格子 year 为 0、day 为 0。
 * 每月的课程标记由 refreshCalendarView(数据, "年-月") 送入，翻到某月时通过 OnStartHttpListener 请求该月数据。
 */
public class CalendarDateView extends ViewPager {

    private static final int ROWS = 6;
    /**
     * Page index of the current month; with 1200 months on each side the pager spans 100 years
     * back and forward.
     */
    private static final int CENTER = 1200;

    /** 一个日期格子 */
    public static class DayBean {
        public final int year, moth, day;

        DayBean(int year, int moth, int day) {
            this.year = year;
            this.moth = moth;
            this.day = day;
        }
    }

    public interface CalendarAdapter {
        View getView(View convertView, ViewGroup parentView, DayBean bean, List<CalendarCourseEntity> result);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, DayBean bean);
    }

    public interface OnStartHttpListener {
        void onStartHttp(int year, int month);
    }

    private final int mBaseMonth;   // 当前月份距公元 0 年 1 月的月数
    private final int mItemHeight;
    /**
     * Course data per month keyed by key(); it is kept after a page is destroyed, so a recreated
     * page shows it again.
     */
    private final Map<String, List<CalendarCourseEntity>> mData = new HashMap<>();
    /**
     * Holds only pages between instantiateItem and destroyItem, so a refresh rebinds just what is
     * on or near the screen.
     */
    private final Map<String, MonthView> mPages = new HashMap<>();
    private CalendarAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private OnStartHttpListener mOnStartHttpListener;
    /**
     * The one highlighted cell across all months; selecting in any page clears the previous one.
     */
    private View mSelectedCell;

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar cal = Calendar.getInstance();
        // For 0-based month m of year Y this is Y*12+m; key() turns it back, e.g. Y*12+2 gives
        // "Y-3".
        mBaseMonth = cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH);
        mItemHeight = (int) (46 * getResources().getDisplayMetrics().density);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                startHttp(position);
            }
        });
    }

    public void setAdapter(CalendarAdapter adapter) {
        mAdapter = adapter;
        // Installs the internal pager adapter, then jumps without animation to the middle page,
        // which is the current month.
        setAdapter(new MonthPagerAdapter());
        setCurrentItem(CENTER, false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** 设置后请求当前月的数据（在界面初始化完成后执行） */
    public void setOnStartHttpListener(OnStartHttpListener listener) {
        mOnStartHttpListener = listener;
        // Posted to the UI queue, so it runs after the current call returns and reads whichever
        // page is current then.
        post(() -> startHttp(getCurrentItem()));
    }

    /** tag 为 "年-月"，月份可能为 0 或 13（上一年 12 月 / 下一年 1 月） */
    public void refreshCalendarView(List<CalendarCourseEntity> result, String tag) {
        String[] ym = tag.split("-");
        // A month of 0 or 13 is normalised through a month count: "10-0" gives 10*12+0-1 = 119,
        // key "9-12"; "10-13" gives 132, key "11-1".
        String key = key(Integer.parseInt(ym[0]) * 12 + Integer.parseInt(ym[1]) - 1);
        mData.put(key, result);
        // Without a live page the data just waits in mData until the page is created.
        MonthView page = mPages.get(key);
        if (page != null) {
            page.bind();
        }
    }

    public int getItemHeight() {
        return mItemHeight;
    }

    public int getRow() {
        return ROWS;
    }

    private void startHttp(int position) {
        if (mOnStartHttpListener != null) {
            // Converts a page index to a month count; at CENTER this is the current month, and
            // months%12+1 gives 1 to 12.
            int months = mBaseMonth + position - CENTER;
            mOnStartHttpListener.onStartHttp(months / 12, months % 12 + 1);
        }
    }

    private static String key(int months) {
        return months / 12 + "-" + (months % 12 + 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to six rows whatever the parent asks, so every page is the same
        // height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * ROWS, MeasureSpec.EXACTLY));
    }

    private class MonthPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return CENTER * 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is built fresh for its month, registered by key, and bound at once with
            // any data already stored.
            MonthView page = new MonthView(getContext(), mBaseMonth + position - CENTER);
            container.addView(page);
            mPages.put(page.key, page);
            page.bind();
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            MonthView page = (MonthView) object;
            container.removeView(page);
            // Removing it from mPages keeps refreshCalendarView from binding a detached page; its
            // data stays in mData.
            mPages.remove(page.key);
        }
    }

    /** 一个月的格子 */
    private class MonthView extends ViewGroup {
        final String key;
        final DayBean[] beans = new DayBean[ROWS * 7];

        MonthView(Context context, int months) {
            super(context);
            key = key(months);
            int year = months / 12, month = months % 12 + 1;
            Calendar cal = Calendar.getInstance();
            cal.clear();
            cal.set(year, month - 1, 1);
            // Position of the 1st within the week, 0 for Sunday through 6 for Saturday.
            int first = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < beans.length; i++) {
                // Cells before the 1st and after the last day get a 0/0/0 bean: a 31-day month
                // starting on Wednesday (first=3) fills cells 3 to 33, leaving 0–2 and 34–41
                // empty.
                int day = i - first + 1;
                beans[i] = day >= 1 && day <= days ? new DayBean(year, month, day) : new DayBean(0, 0, 0);
            }
        }

        void bind() {
            if (mAdapter == null) {
                return;
            }
            List<CalendarCourseEntity> result = mData.get(key);
            for (int i = 0; i < beans.length; i++) {
                // The current cell view is offered for reuse; it is null on the first bind, when
                // no children exist yet.
                View old = getChildAt(i);
                View cell = mAdapter.getView(old, this, beans[i], result);
                // A new view replaces the old one at the same index and gets a click listener
                // bound to that cell's index and bean; a reused view keeps the listener it already
                // has.
                if (cell != old) {
                    if (old != null) {
                        removeViewAt(i);
                    }
                    addView(cell, i);
                    final int position = i;
                    cell.setOnClickListener(v -> onCellClick(v, position, beans[position]));
                }
            }
        }

        private void onCellClick(View v, int position, DayBean bean) {
            // Cells outside the month have year 0 and ignore clicks, so they never become
            // selected.
            if (bean.year <= 0) {
                return;
            }
            if (mSelectedCell != null) {
                mSelectedCell.setSelected(false);
            }
            v.setSelected(true);
            mSelectedCell = v;
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position, bean);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                // Each cell is sized within one seventh of the width and one row height.
                child.measure(childSpec(lp == null ? 0 : lp.width, width / 7),
                        childSpec(lp == null ? 0 : lp.height, mItemHeight));
            }
            setMeasuredDimension(width, mItemHeight * ROWS);
        }

        private int childSpec(int size, int max) {
            // A positive size is capped at the cell, WRAP_CONTENT may use up to the cell, and
            // MATCH_PARENT, 0 or missing params fill the cell exactly.
            return size > 0 ? MeasureSpec.makeMeasureSpec(Math.min(size, max), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(max, size == LayoutParams.WRAP_CONTENT ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int cellWidth = (r - l) / 7;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Centres each child in its cell; the cell width uses integer division, so a few
                // pixels at the right may stay unused.
                int left = (i % 7) * cellWidth + (cellWidth - child.getMeasuredWidth()) / 2;
                int top = (i / 7) * mItemHeight + (mItemHeight - child.getMeasuredHeight()) / 2;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }
}
