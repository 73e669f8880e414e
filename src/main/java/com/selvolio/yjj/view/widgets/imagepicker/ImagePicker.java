/*
 * Process-wide settings object that ImageGridActivity reads each time it opens; values set here
 * stay until changed. Only the loader, camera cell, crop flag and output size are stored; the
 * other setters accept their arguments and keep nothing.
 */
package com.selvolio.yjj.view.widgets.imagepicker;

import com.selvolio.yjj.view.widgets.imagepicker.loader.ImageLoader;
import com.selvolio.yjj.view.widgets.imagepicker.view.CropImageView;

/**
 * 图片选择的全局设置，ImageGridActivity 按这些设置工作（单选）。
 * 裁剪时取图片中间的正方形，缩放到 outPutX × outPutY 保存为矩形图片。
 */
public class ImagePicker {

    /**
     * Created with the class, so getInstance never returns null.
     */
    private static final ImagePicker INSTANCE = new ImagePicker();

    /**
     * Null until set; the grid then loads thumbnails by file URI instead.
     */
    private ImageLoader imageLoader;
    private boolean showCamera = true;
    private boolean crop;
    /**
     * Crop output size in pixels, 800×800 by default; a non-square size stretches the square crop.
     */
    private int outPutX = 800;
    private int outPutY = 800;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** 只支持单选 */
    public void setMultiMode(boolean multiMode) {
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    /** 裁剪结果总是保存为矩形，以下三项不影响结果 */
    public void setStyle(CropImageView.Style style) {
    }

    public void setFocusWidth(int focusWidth) {
    }

    public void setFocusHeight(int focusHeight) {
    }

    public void setSaveRectangle(boolean saveRectangle) {
    }

    public int getOutPutX() {
        return outPutX;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }
}
