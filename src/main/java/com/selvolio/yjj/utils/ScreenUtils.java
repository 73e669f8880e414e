/*
 * Gives the screen size in pixels, converts dp to pixels, detects an on-screen navigation bar, and
 * scales view sizes from design pixels by the ratio of the real screen to the design.
 */
package com.selvolio.yjj.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

/**
 * 屏幕尺寸工具（设计稿 720x1080）
 */
public class ScreenUtils {
    private static final int DESIGN_WIDTH = 720;
    private static final int DESIGN_HEIGHT = 1080;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 10dp at density 1.5 gives 15.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 真实屏幕高度大于可用高度时有虚拟导航栏
     */
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        // The real size includes the system bars but the metrics do not. A larger real size in
        // either axis therefore means a navigation bar takes up space, and the x check covers a
        // bar at the side in landscape.
        display.getRealSize(real);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return real.y > metrics.heightPixels || real.x > metrics.widthPixels;
    }

    /**
     * 按设计稿像素设置控件宽高
     */
    public static void changeWH(View v, int w, int h) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Multiplies before dividing to keep integer precision: w = 360 on a 1080-pixel-wide
        // screen gives 1080 * 360 / 720 = 540.
        int width = getScreenWidth(v.getContext()) * w / DESIGN_WIDTH;
        int height = getScreenHeight(v.getContext()) * h / DESIGN_HEIGHT;
        // A view that has no params yet gets plain ViewGroup.LayoutParams with the computed size.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        v.setLayoutParams(params);
    }
}
