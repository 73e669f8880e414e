/*
 * Runs the phone-number registration step. When a phone number arrives in the extras, it shows the
 * verification-code row, requests a code at once and starts a 60-second resend countdown. Without
 * a number it hides that row, and only the email field counts. The Next button checks the code
 * (phone mode only) and stores it in Constant.REGISTER_VERIFY_CODE. It then opens NewPassActivity
 * directly when the email is blank, or asks RegisterPresenter to verify the email, which answers
 * through the RegisterView callbacks. An RxBus FINISH_REGISTER event closes the screen, and the
 * presenter and timer made in initViewsAndEvents are released in onDestroy.
 */
package com.selvolio.yjj.view.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.Constant;
import com.selvolio.yjj.presenter.impl.RegisterPresenterImpl;
import com.selvolio.yjj.presenter.inf.RegisterPresenter;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.RegisterView;
import com.selvolio.yjj.view.widgets.ClearedText.ClearEditText;
import com.selvolio.yjj.view.widgets.TimeCount;

import io.reactivex.disposables.Disposable;

public class RegisterMobileActivity extends BaseActivity implements RegisterView {
    @BindView(R.id.ib_back)
    ImageButton mBtnBack;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.register_email_input)
    ClearEditText etEmail;
    @BindView(R.id.register_go_login)
    TextView register_go_login;
    @BindView(R.id.code)
    LinearLayout code;
    @BindView(R.id.send_phone)
    TextView send_phone;
    @BindView(R.id.register_code_input)
    ClearEditText etVerifyCode;//验证码
    @BindView(R.id.register_code_btn)
    TextView register_code_btn;//获取验证码按钮

    private static final String TAG = RegisterMobileActivity.class.getName();
    private RegisterPresenter mRegisterPresenter;
    private TimeCount mTimeCount;
    /**
     * Filled from the extras in getBundleExtras; null or empty switches initViewsAndEvents and
     * onClick to email-only mode.
     */
    private String mobilePhone;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mobile_register;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        mobilePhone = extras.getString("mobilePhone");
    }

    @Override
    protected void initViewsAndEvents() {
        // Finishes this screen whenever a FINISH_REGISTER event is posted on RxBus; the
        // subscription goes to addDisposable so it can be released with the activity.
        Disposable mFlush = RxBus.get().toFlowable(RxBus.RxEvent.class)
                .subscribe(rxEvent -> {
                    if ("FINISH_REGISTER".equals(rxEvent.code)) {
                        finish();
                    }
                });
        addDisposable(mFlush);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparen));
        title.setText("注册");
        register_go_login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Counts down 60 000 ms in 1 000 ms steps. Each tick disables the button and shows whole
        // seconds left: with 42 500 ms left, integer division shows "42S". onFinish restores the
        // enabled blue button.
        mTimeCount = new TimeCount(60000, 1000, register_code_btn) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (register_code_btn != null) {
                    register_code_btn.setEnabled(false);
                    register_code_btn.setTextColor(getResources().getColor(R.color.pass_gray));
                    register_code_btn.setBackgroundResource(R.drawable.forget_pass_code_gray);
                    register_code_btn.setText(millisUntilFinished / 1000 + "S");
                }
            }

            @Override
            public void onFinish() {
                if (register_code_btn != null) {
                    register_code_btn.setText("获取验证码");
                    register_code_btn.setTextColor(getResources().getColor(R.color.pass_blue));
                    register_code_btn.setBackgroundResource(R.drawable.forget_pass_code);
                    register_code_btn.setEnabled(true);
                }
            }
        };
        // Must exist before the phone branch below, which calls getverifycode right away.
        mRegisterPresenter = new RegisterPresenterImpl(this, this);

        // TextUtils.isEmpty treats null and "" alike, so a missing extra also hides the code row
        // and skips the automatic code request.
        if (TextUtils.isEmpty(mobilePhone)) {
            send_phone.setVisibility(View.GONE);
            code.setVisibility(View.GONE);
        } else {
            send_phone.setVisibility(View.VISIBLE);
            code.setVisibility(View.VISIBLE);
            send_phone.setText("验证码已发送至手机" + mobilePhone);
            mRegisterPresenter.getverifycode(mobilePhone);
            // Started together with the request so the resend button stays locked while the
            // countdown runs.
            mTimeCount.start();
        }
    }

    @OnClick({R.id.ib_back, R.id.mobile_register_next, R.id.register_go_login, R.id.register_code_btn, R.id.send_phone, R.id.code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                //事件返回
                finish();
                break;
            case R.id.mobile_register_next:
                // 点击下一步按钮事件
                if (TextUtils.isEmpty(mobilePhone)) {
                    if (StringUtil.isEmpty(etEmail.getText().toString().trim())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("TAG", "register");
                        readyGo(NewPassActivity.class, bundle);
                    } else {
                        mRegisterPresenter.verifyemail(etEmail.getText().toString().trim());
                    }

                } else {
                    // Phone mode requires a non-blank code; a blank one only shows a toast and
                    // nothing else happens.
                    if (StringUtil.isEmpty(etVerifyCode.getText().toString().trim())) {
                        showToast("验证码不能为空");
                    } else {
                        // Saved to the shared static field before either branch below, so it is
                        // set whether NewPassActivity opens directly or the email is verified
                        // first.
                        Constant.REGISTER_VERIFY_CODE = etVerifyCode.getText().toString().trim();
                        if (StringUtil.isEmpty(etEmail.getText().toString().trim())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("TAG", "register");
                            readyGo(NewPassActivity.class, bundle);
                        } else {
                            mRegisterPresenter.verifyemail(etEmail.getText().toString().trim());
                        }

                    }

                }
                break;
            case R.id.register_code_btn:
                // onTick keeps this button disabled during the countdown, so a new request and a
                // restarted 60-second lock are possible only after onFinish re-enables it.
                mRegisterPresenter.getverifycode(mobilePhone);
                mTimeCount.start();
                break;
            case R.id.register_go_login:
                readyGo(LoginActivity.class);
                break;
        }
    }


    @Override
    public void showViewToast(String toast) {
        showToast(toast);
    }

    @Override
    public void goToClass(Class<?> clazz, String mVerifyCode) {
        // Passes the presenter's target class and code string straight to readyGo.
        readyGo(clazz, mVerifyCode);
    }

    @Override
    public void verifySuccess(int type) {
        // Type 3 opens NewPassActivity tagged "register", the same as the blank-email path in
        // onClick; type 4 only confirms that the code was sent; any other value is ignored.
        switch (type) {
            case 3:
                Bundle bundle = new Bundle();
                bundle.putString("TAG", "register");
                readyGo(NewPassActivity.class, bundle);
                break;
            case 4:
                showToast("验证码发送成功");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRegisterPresenter.onViewDestory();
        // Cancelled so no further tick or finish callback changes the button after the activity is
        // destroyed.
        mTimeCount.cancel();
    }
}
