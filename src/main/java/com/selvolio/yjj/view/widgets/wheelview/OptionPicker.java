/*
 * Shows one wheel of strings inside BasePicker's dialog. On confirm it reports the wheel's current
 * index and item to OnOptionPickListener.
 */
package com.selvolio.yjj.view.widgets.wheelview;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Arrays;
import java.util.List;

/**
 * 单列选择。
 */
public class OptionPicker extends BasePicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final List<String> items;
    private int selectedIndex;
    private NumberPicker wheel;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = items;
    }

    public OptionPicker(Activity activity, String[] items) {
        // Arrays.asList gives a fixed-size list backed by the given array.
        this(activity, Arrays.asList(items));
    }

    /** 没有分隔线 */
    public void setDividerRatio(float ratio) {
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        // No change listener is set, because the value is read only on submit.
        wheel = newWheel(null);
        setWheelData(wheel, items, selectedIndex);
        return wheelRow(wheel);
    }

    @Override
    protected void onSubmit() {
        int index = wheel.getValue();
        // An empty list shows one blank entry at index 0, which fails this check, so no callback
        // is made.
        if (listener != null && index < items.size()) {
            listener.onOptionPicked(index, items.get(index));
        }
    }
}
