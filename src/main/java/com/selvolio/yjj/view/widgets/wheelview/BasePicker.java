/*
 * Provides the bottom dialog and the NumberPicker helpers shared by the wheel pickers. A subclass
 * builds its wheels in makeCenterView, which show calls each time it builds a fresh dialog, and
 * handles 确定 in onSubmit. The setters only store values: text sizes, outside-touch cancelling and
 * top padding are read by show, and cycleDisable is read by the fill helpers, so all of them must
 * be set before show. setWheelData and setWheelRange refill a wheel and clamp the requested
 * selection into the new range.
 */
package com.selvolio.yjj.view.widgets.wheelview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * 底部弹出的滚轮选择框：顶部“取消 / 确定”，中间是子类给出的滚轮（NumberPicker）。
 */
public abstract class BasePicker {

    protected final Activity activity;
    /**
     * Stays null until the first show. Each show replaces it.
     */
    private Dialog dialog;
    private boolean canceledOnTouchOutside = true;
    /**
     * When true, the wheels do not wrap from last to first. It is applied on every setWheelData
     * and setWheelRange call.
     */
    private boolean cycleDisable;
    /**
     * Passed to TextView.setTextSize(float), so the unit is sp.
     */
    private int submitTextSize = 16;
    private int cancelTextSize = 16;
    private int topPadding;

    protected BasePicker(Activity activity) {
        this.activity = activity;
    }

    /** 中间的滚轮区域 */
    protected abstract View makeCenterView();

    /** 点击“确定” */
    protected abstract void onSubmit();

    /** NumberPicker 固定显示 3 项，偏移量不可调 */
    public void setOffset(int offset) {
    }

    /** 滚轮文字使用系统字号 */
    public void setTextSize(int textSize) {
    }

    public void setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        // A new dialog and a new center view are built on every show, so subclass wheel fields are
        // replaced and the selection is rebuilt from the subclass's stored state.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = barButton("取消", cancelTextSize, 0xFF888888);
        TextView submit = barButton("确定", submitTextSize, 0xFF1E88E5);
        bar.addView(cancel);
        // A zero-width spacer with weight 1 pushes 取消 to the left edge and 确定 to the right.
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        View center = makeCenterView();
        // This replaces any padding the subclass gave the center view.
        center.setPadding(0, topPadding, 0, 0);
        root.addView(center);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            // The dialog is dismissed before onSubmit runs, so the listener already sees a closing
            // dialog.
            dialog.dismiss();
            onSubmit();
        });
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Anchors the window to the bottom at full screen width, with its height following the
        // content.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView barButton(String text, int textSize, int color) {
        TextView button = new TextView(activity);
        // Converts 15 dp to pixels; at density 2.0 that is 30 px on each side.
        int padding = (int) (15 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTextSize(textSize);
        button.setTextColor(color);
        return button;
    }

    /** 横向排列的滚轮 */
    protected LinearLayout wheelRow(NumberPicker... wheels) {
        LinearLayout row = new LinearLayout(activity);
        for (NumberPicker wheel : wheels) {
            // Zero width with weight 1 gives every wheel an equal share of the row.
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    protected NumberPicker newWheel(NumberPicker.OnValueChangeListener listener) {
        NumberPicker wheel = new NumberPicker(activity);
        // Keeps the picker's inner text field from taking focus, so tapping a value does not open
        // the keyboard for typing.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setOnValueChangedListener(listener);
        return wheel;
    }

    /** 用文字列表填充滚轮（空列表显示一个空项） */
    protected void setWheelData(NumberPicker wheel, List<String> items, int selected) {
        // An empty or null list becomes one blank entry, so the maximum index is never below 0.
        String[] values = items == null || items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        // The old labels are dropped before the range changes, so a shorter earlier array is never
        // indexed past its end when the range grows.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        // Clamps the selection into the list. Example: selected 5 with three items gives 2, and a
        // negative value gives 0.
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    /** 用数字范围填充滚轮 */
    protected void setWheelRange(NumberPicker wheel, int min, int max, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        // Example: range 1 to 28 with selected 31 gives 28.
        wheel.setValue(Math.max(min, Math.min(selected, max)));
        wheel.setWrapSelectorWheel(!cycleDisable);
    }
}
