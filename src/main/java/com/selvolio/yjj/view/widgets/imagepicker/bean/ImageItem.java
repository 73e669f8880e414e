package com.selvolio.yjj.view.widgets.imagepicker.bean;

import java.io.Serializable;

/**
 * 选中的图片。
 */
public class ImageItem implements Serializable {
    /** 本地文件路径 */
    public String path;
}
