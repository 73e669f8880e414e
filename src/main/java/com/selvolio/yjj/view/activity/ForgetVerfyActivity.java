/*
 * Second step of password recovery: takes the account and phone from the previous screen, requests
 * a verification code for that phone and forwards the entered code to NewPassActivity.
 * initViewsAndEvents relies on getBundleExtras having already filled phone and account. When a
 * phone is present, the presenter and a 60-second TimeCount are created together, a code is
 * requested at once, and the get-code view stays disabled with a seconds countdown until the timer
 * finishes. The next button's label decides whether a click goes on to the new-password screen or
 * back to LoginActivity.
 */
package com.selvolio.yjj.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.Constant;
import com.selvolio.yjj.presenter.impl.ForgetPassPresenterImpl;
import com.selvolio.yjj.presenter.inf.ForgetPassPresenter;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.ForgetPassView;
import com.selvolio.yjj.view.widgets.TimeCount;

public class ForgetVerfyActivity extends BaseActivity implements ForgetPassView {
    private static final String TAG = ForgetVerfyActivity.class.getName();
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ib_back)
    ImageButton mBtnBack;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.verify_send_reminder)
    TextView verifyReminder;
    @BindView(R.id.verify_code)
    LinearLayout verifyCodeLayout;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_reminder)
    TextView tvReminder;
    @BindView(R.id.forget_pass_next)
    Button btnNext;

    /**
     * A value that StringUtil.isEmpty treats as empty selects the hint-only layout instead of the
     * code-entry layout.
     */
    private String phone;
    private String account;

    /**
     * Both are created only in the branch that has a phone, so they stay null on the hint-only
     * screen.
     */
    private ForgetPassPresenter mForgerPassPresenter;
    private TimeCount mTimeCount;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);

        // extras is used without a null check, so this screen needs a bundle like the one
        // ForgetPassActivity.goToClass builds.
        phone = extras.getString("KEY_RESET_PWD_PHONE");
        account = extras.getString("KEY_RESET_PWD_ACCOUNT");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_verify;
    }

    @Override
    protected void initViewsAndEvents() {
        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparen));

        // Without a bound phone number the screen only shows a hint and a way back to login
        if (StringUtil.isEmpty(phone)) {
            title.setText("提示");
            verifyReminder.setVisibility(View.GONE);
            verifyCodeLayout.setVisibility(View.GONE);
            tvTel.setVisibility(View.VISIBLE);
            tvReminder.setVisibility(View.VISIBLE);
            btnNext.setText("返回登录");
        } else {
            mForgerPassPresenter = new ForgetPassPresenterImpl(this, this);
            verifyReminder.setVisibility(View.VISIBLE);
            verifyCodeLayout.setVisibility(View.VISIBLE);
            tvTel.setVisibility(View.GONE);
            tvReminder.setVisibility(View.GONE);

            title.setText("验证码");
            btnNext.setText("下一步");
            // The timer runs for 60000 ms and ticks every 1000 ms, and the label shows whole
            // seconds by integer division; for example, 42500 ms remaining is shown as 42S.
            mTimeCount = new TimeCount(60000, 1000, tvGetCode) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The null checks keep a late tick from touching the view after unbinding has
                    // cleared this field.
                    if (tvGetCode != null) {
                        tvGetCode.setEnabled(false);
                        tvGetCode.setTextColor(getResources().getColor(R.color.pass_gray));
                        tvGetCode.setBackgroundResource(R.drawable.forget_pass_code_gray);
                        tvGetCode.setText((millisUntilFinished / 1000) + "S");
                    }
                }

                @Override
                public void onFinish() {
                    if (tvGetCode != null) {
                        tvGetCode.setText("获取验证码");
                        tvGetCode.setTextColor(getResources().getColor(R.color.pass_blue));
                        tvGetCode.setBackgroundResource(R.drawable.forget_pass_code);
                        tvGetCode.setEnabled(true);
                    }
                }
            };

            verifyReminder.setText("将发送验证码至手机号" + phone);
            // The first code is requested as soon as the screen opens, and the countdown starts
            // with it so the get-code view cannot be pressed again until the timer finishes.
            mForgerPassPresenter.getverifycode(phone);
            mTimeCount.start();
        }

    }

    @OnClick({R.id.ib_back, R.id.forget_pass_next, R.id.tv_getCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.forget_pass_next:
                // The label set in initViewsAndEvents acts as the mode flag: the next-step label
                // means the code-entry layout is showing, and any other label means the hint-only
                // layout.
                String text = btnNext.getText().toString();
                if (text.equals("下一步")) {
                    String code = etCode.getText().toString().trim();

                    if (StringUtil.isEmpty(code)) {
                        showToast("验证码不能为空");
                    } else {
                        // Besides going into the bundle, the code is kept in the shared static
                        // field, so it can still be read there after this screen closes.
                        Constant.FORGET_VERIFY_CODE = etCode.getText().toString().trim();
                        Bundle bundle = new Bundle();
                        bundle.putString("TAG", "fpass");
                        bundle.putString("KEY_RESET_PWD_ACCOUNT", account);
                        bundle.putString("KEY_RESET_PWD_PHONE", phone);
                        bundle.putString("KEY_RESET_PWD_VERIFY_CODE", Constant.FORGET_VERIFY_CODE);
                        readyGo(NewPassActivity.class, bundle);
                    }

                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                    // LoginActivity in the task, so the recovery screens are removed rather than a
                    // new login screen being stacked on top of them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            case R.id.tv_getCode:
                // The phone is checked for emptiness and mobile format again before a new code is
                // requested and the countdown restarts.
                if (StringUtil.isEmpty(phone)) {
                    showToast("手机号不能为空");
                } else if (!StringUtil.isMobile(phone)) {
                    showToast("手机号格式不正确");
                } else {
                    mForgerPassPresenter.getverifycode(phone);
                    mTimeCount.start();
                }
                break;
        }
    }

    @Override
    public void showViewToast(String msg) {
        showToast(msg);
    }

    @Override
    public void goToClass(Class<?> clazz, String phone) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mForgerPassPresenter != null){
            mForgerPassPresenter.onViewDestory();
        }
        // Cancelling stops further onTick and onFinish calls after the screen has been destroyed.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }
}
