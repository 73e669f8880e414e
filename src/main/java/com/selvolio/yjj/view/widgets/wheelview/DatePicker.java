/*
 * Lets the user pick a year, month and day inside an inclusive start and end date, starting from
 * today. makeCenterView fills the year wheel from the range. updateWheels then narrows the month
 * wheel for that year and the day wheel for that month, and runs again on every year or month
 * scroll. The year, month and day fields mirror the wheels. On confirm they are sent as strings,
 * but only to an OnYearMonthDayPickListener.
 */
package com.selvolio.yjj.view.widgets.wheelview;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 年、月、日三列选择，月份从 1 开始，只能选范围内的日期。
 */
public class DatePicker extends BasePicker {

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    /**
     * Months are 1-based here, unlike Calendar.
     */
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int year, month, day;
    private NumberPicker yearWheel, monthWheel, dayWheel;
    private OnDatePickListener listener;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so 1 is added to match the 1-based fields.
        setSelectedItem(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    }

    /** 三列总是等宽 */
    public void setUseWeight(boolean useWeight) {
    }

    /** 年、月变化时总是保留原来的月、日（超出范围时取最近的） */
    public void setResetWhileWheel(boolean reset) {
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        yearWheel = newWheel((picker, oldVal, newVal) -> updateWheels());
        monthWheel = newWheel((picker, oldVal, newVal) -> updateWheels());
        // The day wheel only records its value, because no other range depends on it.
        dayWheel = newWheel((picker, oldVal, newVal) -> day = newVal);
        setWheelRange(yearWheel, startYear, endYear, year);
        updateWheels();
        return wheelRow(yearWheel, monthWheel, dayWheel);
    }

    /** 按当前年、月重新限定月、日的范围 */
    private void updateWheels() {
        year = yearWheel.getValue();
        setWheelRange(monthWheel, year == startYear ? startMonth : 1, year == endYear ? endMonth : 12,
                monthWheel.getMaxValue() == 0 ? month : monthWheel.getValue());
        month = monthWheel.getValue();
        Calendar cal = Calendar.getInstance();
        // Clearing first stops leftover time fields from affecting the lookup, and month - 1
        // converts back to Calendar's 0-based month.
        cal.clear();
        cal.set(year, month - 1, 1);
        // This is the real length of the month. For example, February of a leap year gives 29.
        int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Only the end year's end month is capped by endDay.
        if (year == endYear && month == endMonth) {
            maxDay = Math.min(maxDay, endDay);
        }
        // The day starts at startDay only in the start year's start month. Otherwise it starts at
        // 1.
        setWheelRange(dayWheel, year == startYear && month == startMonth ? startDay : 1, maxDay,
                dayWheel.getMaxValue() == 0 ? day : dayWheel.getValue());
        day = dayWheel.getValue();
    }

    @Override
    protected void onSubmit() {
        // The listener is stored as the empty base interface, so other implementations get no
        // callback.
        if (listener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) listener).onDatePicked(String.valueOf(year), String.valueOf(month), String.valueOf(day));
        }
    }
}
