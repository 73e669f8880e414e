/*
 * Dialog with the given theme that shows widget_my_dialog and a message supplied by the caller.
 */
package com.selvolio.yjj.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.selvolio.yjj.R;

/**
 * 确认弹窗：显示一句提示，按钮 dialog_affim（确定）和 dialog_cencal（取消）由调用方设置点击。
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        // Content is set before the lookup; the layout must contain dialog_message as a TextView
        // or the next line fails.
        setContentView(R.layout.widget_my_dialog);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
    }
}
