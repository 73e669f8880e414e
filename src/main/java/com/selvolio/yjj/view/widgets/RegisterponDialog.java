/*
 * Dialog that sets its fixed content layout in the constructor under the caller's theme, so its
 * views can be looked up as soon as it is built.
 */
package com.selvolio.yjj.view.widgets;

import android.app.Dialog;
import android.content.Context;

import com.selvolio.yjj.R;

/**
 * 注册赠送优惠券的提示弹窗，关闭按钮 id 为 dismiss，由调用方设置点击。
 */
public class RegisterponDialog extends Dialog {

    public RegisterponDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.widget_registerpon_dialog);
    }
}
