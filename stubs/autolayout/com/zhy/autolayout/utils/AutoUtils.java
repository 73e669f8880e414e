// Stand-in replacement for AutoLayout's AutoUtils, written from the app's calls.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 按屏幕宽度与设计稿宽度之比缩放控件及其子控件的像素尺寸（宽高、外边距、内边距、字号）。
 * 设计稿宽度取自清单里 application 的 meta-data "design_width"；没有配置时不缩放。
 * 每个控件只缩放一次，复用的列表行不会被重复缩放。
 */
public class AutoUtils {

    private static final Set<View> DONE = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private static final Map<Context, Float> SCALES = new WeakHashMap<>();

    public static void autoSize(View view) {
        float scale = scale(view.getContext().getApplicationContext());
        if (scale != 1f) {
            apply(view, scale);
        }
    }

    private static float scale(Context app) {
        Float scale = SCALES.get(app);
        if (scale == null) {
            scale = 1f;
            try {
                ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                int designWidth = meta == null ? 0 : meta.getInt("design_width", 0);
                if (designWidth > 0) {
                    // Every size here, heights and vertical margins and padding included, is
                    // scaled by this width ratio; AutoLayout scales vertical sizes by the screen
                    // height over design_height.
                    scale = app.getResources().getDisplayMetrics().widthPixels / (float) designWidth;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // 取不到配置时按 1 处理
            }
            SCALES.put(app, scale);
        }
        return scale;
    }

    private static void apply(View view, float scale) {
        if (!DONE.add(view)) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = (int) (lp.width * scale);
            if (lp.height > 0) lp.height = (int) (lp.height * scale);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins((int) (mlp.leftMargin * scale), (int) (mlp.topMargin * scale),
                        (int) (mlp.rightMargin * scale), (int) (mlp.bottomMargin * scale));
            }
            view.setLayoutParams(lp);
        }
        view.setPadding((int) (view.getPaddingLeft() * scale), (int) (view.getPaddingTop() * scale),
                (int) (view.getPaddingRight() * scale), (int) (view.getPaddingBottom() * scale));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), scale);
            }
        }
    }
}
