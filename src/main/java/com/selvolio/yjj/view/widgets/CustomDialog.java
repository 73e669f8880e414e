/*
 * Dialog built only through Builder. The builder collects a content view, an offset and a pixel
 * size, and create applies them to a new untitled dialog's window attributes. Values left unset
 * stay 0, which means no offset and wrap-content size.
 */
package com.selvolio.yjj.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义内容的弹窗：由 Builder 设定内容、位置偏移（x、y，y 为负向上）和大小（像素，0 为自适应）。
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Context context) {
        super(context);
        // Requested in the constructor because a window feature must be set before any content is
        // added, and create adds content next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private int x, y, width, height;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        public Builder setLayout(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder setMeasure(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            dialog.setContentView(contentView);
            // x and y go straight into the window's LayoutParams, where they shift the dialog from
            // its gravity position.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.x = x;
            lp.y = y;
            // A size of 0 or less falls back to WRAP_CONTENT; for example, setMeasure(600, 0)
            // gives a dialog 600 px wide with wrap-content height.
            lp.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            return dialog;
        }
    }
}
