/*
 * A dialog-styled activity set up entirely by intent extras: title, message, button labels, an
 * optional size, back-key behaviour and a PaperMsg. Each text view is made visible only when its
 * extra is non-empty. Confirm builds a web page address from the current openId and the paper's
 * codes, opens WebActivity with it and closes. Cancel only closes. It extends plain Activity, so
 * it binds and unbinds ButterKnife itself.
 */
package com.selvolio.yjj.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.PaperMsg;
import com.selvolio.yjj.utils.ScreenUtils;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.utils.TLog;

public class AlertActivity extends Activity {

    private static final String TAG = AlertActivity.class.getName();
    @BindView(R.id.layout_dialog)
    RelativeLayout dialogLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private String title;
    private String message;
    private String ok;
    private String cancle;
    private Unbinder unbinder;
    /**
     * A value of 0, the default when the extra is absent, means no size was given.
     */
    private int dialogWith;
    private int dialogHeight;
    /**
     * Defaults to true when the extra is absent; onKeyDown uses it.
     */
    private boolean canBack;
    private PaperMsg mPaperMsg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);
        // The Unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
        ButterKnife.bind(this);
        canBack = getIntent().getBooleanExtra("KEY_DIALOG_OUTSIDE_TOUCHABLE", true);
        dialogWith = getIntent().getIntExtra("KEY_DIALOG_WITH", 0);
        dialogHeight = getIntent().getIntExtra("KEY_DIALOG_HIGHT", 0);
        title = getIntent().getStringExtra("KEY_DIALOG_TITLE");
        message = getIntent().getStringExtra("KEY_DIALOG_CONTENT");
        ok = getIntent().getStringExtra("KEY_DIALOG_OK");
        cancle = getIntent().getStringExtra("KEY_DIALOG_CANCLE");
        // The PaperMsg is dereferenced on the next line and in the confirm handler, so this extra
        // must be present.
        mPaperMsg = (PaperMsg) getIntent().getSerializableExtra("KEY_DIALOG_DATA");
        TLog.d(TAG, "getBundleExtras(): " + mPaperMsg.toString());
        initViewsAndEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    protected void initViewsAndEvents() {
        // The size is changed only if at least one dimension is given, and the missing one falls
        // back to 540 or 240. For example, a width of 600 alone gives 600 by 240; with neither
        // given, the layout size is kept.
        if (dialogWith != 0 || dialogHeight != 0)
            ScreenUtils.changeWH(dialogLayout, dialogWith == 0 ? 540 : dialogWith, dialogHeight == 0 ? 240 : dialogHeight);
        if (!StringUtil.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (!StringUtil.isEmpty(ok)) {
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText(ok);
        }
        if (!StringUtil.isEmpty(cancle)) {
            tvCancle.setVisibility(View.VISIBLE);
            tvCancle.setText(cancle);
        }
        if (!StringUtil.isEmpty(message)) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
        tvCancle.setOnClickListener(view -> finish());
        tvConfirm.setOnClickListener(view -> {
            // The query carries the current user's openId, the paper code, the exam code and a
            // fixed submitType of 4.
            String url = "http://h5.example/h5/paper?openId=" + UserManager.getInstance().getOpenId() +
                    "&pid=" + mPaperMsg.getPaperCode() + "&examCode=" + mPaperMsg.getExamCode() + "&submitType=4";
            Intent intent = new Intent(AlertActivity.this, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("web_url", url);
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing after starting WebActivity removes the dialog from the back stack, so
            // returning from the page does not show it again.
            finish();
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When canBack is true the back key is consumed and the dialog stays open; when it is
        // false, default handling closes the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && canBack) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
