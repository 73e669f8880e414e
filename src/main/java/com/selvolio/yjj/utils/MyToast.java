/*
 * Wraps one Toast so callers can set its position before showing it. makeText creates the toast,
 * and setGravity and show act on it.
 */
package com.selvolio.yjj.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 可设置位置的提示
 */
public class MyToast {
    private final Toast toast;

    /**
     * Private, so instances come only from makeText.
     */
    private MyToast(Toast toast) {
        this.toast = toast;
    }

    public static MyToast makeText(Context context, CharSequence text, int duration) {
        return new MyToast(Toast.makeText(context, text, duration));
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }
}
