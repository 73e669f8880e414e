/*
 * Decodes an image file at a power-of-two reduction sized to the screen. A first pass reads only
 * the bounds without pixels, then the file is decoded again with the chosen sample size.
 */
package com.selvolio.yjj.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class ImageUtil {

    /**
     * 按屏幕尺寸采样解码图片
     */
    public static Bitmap getBitmapFromPath(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int reqWidth = ScreenUtils.getScreenWidth(context);
        int reqHeight = ScreenUtils.getScreenHeight(context);
        int sampleSize = 1;
        // Doubles while half the current scale still reaches the screen size in either dimension.
        // A 4000x3000 image on a 1080x1920 screen stops at 2, because 4000/4 = 1000 is below 1080
        // and 3000/4 = 750 is below 1920. An unreadable file leaves the bounds at -1, so the
        // sample size stays 1.
        while (options.outWidth / (sampleSize * 2) >= reqWidth || options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
