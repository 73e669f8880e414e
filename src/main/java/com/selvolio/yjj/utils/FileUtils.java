/*
 * Reports file sizes and writes a JPEG copy of a bitmap to external storage, naming the copy after
 * the source file.
 */
package com.selvolio.yjj.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    public static long getFileSizes(File file) {
        // A missing file reports 0, the same as an empty one.
        return file.exists() ? file.length() : 0;
    }

    /**
     * 将图片压缩保存为新文件，返回新路径；失败时返回原路径
     */
    public static String saveBitmap(Bitmap bitmap, String path) {
        // With no bitmap, the original path is returned unchanged.
        if (bitmap == null) return path;
        // The copy goes in the storage root with a compress_ prefix, so two sources with the same
        // file name write to the same copy.
        File out = new File(Environment.getExternalStorageDirectory(), "compress_" + new File(path).getName());
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }
}
