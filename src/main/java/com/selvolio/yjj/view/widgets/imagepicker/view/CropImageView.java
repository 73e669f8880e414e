/*
 * Plain ImageView subclass whose only addition is the Style enum that ImagePicker.setStyle
 * accepts.
 */
package com.selvolio.yjj.view.widgets.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 裁剪图片的视图；目前只用到裁剪框样式。
 */
public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
