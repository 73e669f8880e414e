/*
 * Shows two independent wheels of strings inside BasePicker's dialog. Scrolling either wheel
 * updates its stored index and reports the index and item to OnWheelListener. setSecondWheelData
 * replaces the second list and, once the dialog exists, refills its wheel at 0. On confirm,
 * OnPickListener receives only the two indexes; callers read the items through
 * getSelectedFirstItem and getSelectedSecondItem.
 */
package com.selvolio.yjj.view.widgets.wheelview;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 两列选择；第一列滚动时通知监听，第二列的数据可在打开时替换。
 */
public class DoublePicker extends BasePicker {

    public interface OnWheelListener {
        void onFirstWheeled(int index, String item);

        void onSecondWheeled(int index, String item);
    }

    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }

    private final List<String> firstData;
    private List<String> secondData;
    /**
     * Before makeCenterView these hold the requested selection. Afterwards they mirror the wheels.
     */
    private int firstIndex, secondIndex;
    private NumberPicker firstWheel, secondWheel;
    private OnWheelListener onWheelListener;
    private OnPickListener onPickListener;

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        super(activity);
        this.firstData = firstData;
        this.secondData = secondData;
    }

    /** 没有分隔线 */
    public void setDividerVisible(boolean visible) {
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public void setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
    }

    public String getSelectedFirstItem() {
        return item(firstData, firstIndex);
    }

    public String getSelectedSecondItem() {
        return item(secondData, secondIndex);
    }

    /**
     * The index is reset to 0 even when the dialog is not showing yet, which discards an earlier
     * setSelectedIndex for this wheel.
     */
    public void setSecondWheelData(List<String> data) {
        secondData = data;
        secondIndex = 0;
        if (secondWheel != null) {
            setWheelData(secondWheel, data, 0);
        }
    }

    /**
     * Returns an empty string for a null list or an index past the end, such as the blank entry of
     * an empty wheel.
     */
    private static String item(List<String> data, int index) {
        return data != null && index < data.size() ? data.get(index) : "";
    }

    @Override
    protected View makeCenterView() {
        firstWheel = newWheel((picker, oldVal, newVal) -> {
            firstIndex = newVal;
            if (onWheelListener != null) {
                onWheelListener.onFirstWheeled(newVal, getSelectedFirstItem());
            }
        });
        secondWheel = newWheel((picker, oldVal, newVal) -> {
            secondIndex = newVal;
            if (onWheelListener != null) {
                onWheelListener.onSecondWheeled(newVal, getSelectedSecondItem());
            }
        });
        setWheelData(firstWheel, firstData, firstIndex);
        setWheelData(secondWheel, secondData, secondIndex);
        // The indexes are read back after clamping, so an out-of-range request becomes valid.
        // Example: second index 7 with three items becomes 2.
        firstIndex = firstWheel.getValue();
        secondIndex = secondWheel.getValue();
        return wheelRow(firstWheel, secondWheel);
    }

    @Override
    protected void onSubmit() {
        if (onPickListener != null) {
            onPickListener.onPicked(firstIndex, secondIndex);
        }
    }
}
