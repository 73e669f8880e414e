/*
 * Builds Snackbars with a chosen duration and colours them. Colours come either from explicit text
 * and background values or from a preset picked by a type code. The type-based builders go through
 * switchType, which maps Info, Confirm, Warning and Alert to blue, green and orange backgrounds,
 * or to a red background with yellow text. SnackbarAddView clears the background and appends a
 * caller-supplied layout whose height scales with the screen.
 */
package com.selvolio.yjj.utils;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolio.yjj.R;

public class ToastUtil {

    /**
     * Opaque ARGB colours. They are mutable statics, read when switchType runs, so reassigning one
     * changes later preset Snackbars.
     */
    public static int red = 0xFFF44336;
    public static int green = 0xFF4CAF50;
    public static int blue = 0xFF2195F3;
    public static int orange = 0xFFFFC107;

    /**
     * Type codes read by switchType; any other value leaves the Snackbar in its default colours.
     */
    public final static int Info = 1;
    public final static int Confirm = 2;
    public final static int Warning = 3;
    public final static int Alert = 4;

    /**
     * 快速创建自定义颜色的Snackbar
     *
     * @param title           文字内容
     * @param title_color     文字颜色
     * @param background_color 背景颜色
     */
    public static Snackbar ShortSnackbar(View view, String title, int title_color, int background_color) {
        Snackbar snackbar = Snackbar.make(view, title, Snackbar.LENGTH_SHORT);
        setSnackbarColor(snackbar, title_color, background_color);
        return snackbar;
    }

    public static Snackbar LongSnackbar(View view, String title, int title_color, int background_color) {
        Snackbar snackbar = Snackbar.make(view, title, Snackbar.LENGTH_LONG);
        setSnackbarColor(snackbar, title_color, background_color);
        return snackbar;
    }

    public static Snackbar IndefiniteSnackbar(View view, String title,int length, int title_color, int background_color) {
        // setDuration replaces LENGTH_INDEFINITE with the given milliseconds, so the bar hides
        // after length ms.
        Snackbar snackbar = Snackbar.make(view, title, Snackbar.LENGTH_INDEFINITE)
                .setDuration(length);
        setSnackbarColor(snackbar, title_color, background_color);
        return snackbar;
    }


    /**
     * 快速创建默认颜色的Snackbar
     *
     * @param type          颜色类型（1:Info[蓝]，2:Confirm[绿]，3:Warning[橙]，4:Alert[红]）
     * @param title         文字内容
     */
    public static Snackbar ShortSnackbar(View view, String title, int type) {
        Snackbar snackbar = Snackbar.make(view, title, Snackbar.LENGTH_SHORT);
        ToastUtil.switchType( snackbar, type);
        return snackbar;
    }

    public static Snackbar LongSnackbar(View view, String title, int type) {
        Snackbar snackbar = Snackbar.make(view, title, Snackbar.LENGTH_LONG);
        ToastUtil.switchType( snackbar, type);
        return snackbar;
    }

    public static Snackbar IndefiniteSnackbar(View view, String title, int length, int type) {
        Snackbar snackbar = Snackbar.make(view, title, Snackbar.LENGTH_INDEFINITE)
                .setDuration(length);
        ToastUtil.switchType( snackbar, type);
        return snackbar;
    }


    /**
     * 根据type设置背景色
     * @param snackbar
     * @param type
     */
    private static void switchType(Snackbar snackbar, int type){
        switch (type){
            case Info:
                // The one-argument setter changes only the background, so the text keeps its
                // default colour.
                setSnackbarColor(snackbar, blue);
                break;
            case Confirm:
                setSnackbarColor(snackbar, green);
                break;
            case Warning:
                setSnackbarColor(snackbar, orange);
                break;
            case Alert:
                // Alert is the only preset that also recolours the text.
                setSnackbarColor(snackbar, Color.YELLOW,red);
                break;
        }
    }

    /**
     * 设置背景色
     * @param snackbar
     * @param background_color
     */
    public static void setSnackbarColor(Snackbar snackbar, int background_color) {
        View view = snackbar.getView();
        if (view != null) {
            view.setBackgroundColor(background_color);
        }
    }

    /**
     * 设置背景色与文字颜色
     * @param snackbar
     * @param title_color
     * @param background_color
     */
    public static void setSnackbarColor(Snackbar snackbar, int title_color, int background_color) {
        View view = snackbar.getView();
        if (view != null) {
            view.setBackgroundColor(background_color);
            ((TextView) view.findViewById(R.id.snackbar_text)).setTextColor(title_color);
        }
    }

    /**
     * 给SnackBar增加一个view
     * @param snackbar
     * @param layout
     */
    public static void SnackbarAddView(Snackbar snackbar, View layout) {

        View snackbarview = snackbar.getView();
        // Clearing the background leaves only the added layout visible as the bar.
        snackbarview.setBackgroundColor(Color.TRANSPARENT);

        // The cast requires the root view to be a SnackbarLayout; otherwise it throws
        // ClassCastException.
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarview;
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                ScreenUtils.getScreenHeight(snackbarview.getContext()) * 100 / 1080);//高度按1080p屏上100像素的比例换算
        p.gravity = Gravity.CENTER_HORIZONTAL;
        // The 150-pixel bottom margin is raw pixels and does not scale with the screen the way the
        // height does.
        p.setMargins(0, 0, 0, 150);//设置距离底部距离
        layout.setLayoutParams(p);
        snackbarLayout.addView(layout);

    }


}
