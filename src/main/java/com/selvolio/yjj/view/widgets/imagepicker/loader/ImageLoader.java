/*
 * Lets the picker grid load thumbnails through any library; width and height are the target cell
 * size in pixels.
 */
package com.selvolio.yjj.view.widgets.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * 图片选择器加载本地图片的方式。
 */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
