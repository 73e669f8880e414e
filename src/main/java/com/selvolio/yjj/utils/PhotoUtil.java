/*
 * Holds request-code and MIME-type constants for picking or capturing photos, and turns a Bitmap
 * into a Base64 text string.
 */
package com.selvolio.yjj.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class PhotoUtil {

    // 裁剪(压缩)图片
    public static final int PHOTO_ZOOM = 2;
    // 调用图片选择器
    public static final String IMAGE_UNSPECIFIED = "image/*";
    // 选择照片
    public static final int PHOTO_RESOULT = 3;
    public static final int NONE = 0;
    //打开照相
    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1;

    public static String bitmaptoString(Bitmap bitmap){
        //将Bitmap转换成字符串
        String string=null;
        ByteArrayOutputStream bStream=new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect, and the whole image is written
        // into the in-memory stream.
        bitmap.compress(Bitmap.CompressFormat.PNG,100,bStream);
        byte[]bytes=bStream.toByteArray();
        // Base64.DEFAULT inserts line breaks, so the returned string can span several lines.
        string= Base64.encodeToString(bytes,Base64.DEFAULT);
        return string;
    }
}
