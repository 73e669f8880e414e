/*
 * Second step of password reset or registration: the user types a new password twice. The "TAG"
 * extra picks the mode. "fpass" resets the password through ResetPwdPresenter using the phone,
 * account and code from extras. Any other value registers through RegisterPresenter using the
 * values stored in Constant's static fields. Only the mode's presenter is created, and onClick
 * uses the same check to reach it. An RxBus "FINISH_REGISTER" event closes the page.
 */
package com.selvolio.yjj.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.Constant;
import com.selvolio.yjj.modle.entity.req.RegisterBody;
import com.selvolio.yjj.presenter.impl.RegisterPresenterImpl;
import com.selvolio.yjj.presenter.impl.ResetPwdPresenterImpl;
import com.selvolio.yjj.presenter.inf.RegisterPresenter;
import com.selvolio.yjj.presenter.inf.ResetPwdPresenter;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.RegisterView;
import com.selvolio.yjj.view.inf.ResetPwdView;
import com.selvolio.yjj.view.widgets.ClearedText.ClearEditText;

import io.reactivex.disposables.Disposable;

public class NewPassActivity extends BaseActivity implements ResetPwdView,RegisterView {

    private static final String TAG = NewPassActivity.class.getName();
    @BindView(R.id.new_pass_01_input)
    ClearEditText etPsd1;
    @BindView(R.id.new_pass_02_input)
    ClearEditText etPsd2;
    @BindView(R.id.ib_back)
    ImageButton mBtnBack;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_title)
    TextView title;
    private ResetPwdPresenter mPresenter;
    private RegisterPresenter mRegisterPresenter;
    /**
     * Mode key: "fpass" selects reset, and any other value selects registration.
     */
    private String from = "";
    /**
     * These three extras are used only in reset mode.
     */
    private String phone;
    private String account;
    private String verifyCode;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_pass;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        from = extras.getString("TAG");
        phone = extras.getString("KEY_RESET_PWD_PHONE");
        account = extras.getString("KEY_RESET_PWD_ACCOUNT");
        verifyCode = extras.getString("KEY_RESET_PWD_VERIFY_CODE");
    }

    @Override
    protected void initViewsAndEvents() {
        //收到注册结束通知时关闭页面
        Disposable subscribe = RxBus.get()
                .toFlowable(RxBus.RxEvent.class)
                .subscribe(rxEvent -> {
                    // The constant is compared first, so an event with a null code is simply
                    // ignored.
                    if ("FINISH_REGISTER".equals(rxEvent.code)) {
                        finish();
                    }
                });
        // Handed to addDisposable with the activity's other subscriptions.
        addDisposable(subscribe);

        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparen));
        // This branch decides both the title and which presenter exists; the other presenter stays
        // null.
        if (from.equals("fpass")){
            title.setText("重置密码");
            mPresenter = new ResetPwdPresenterImpl(this, this);
        }else {
            title.setText("注册");
            mRegisterPresenter = new RegisterPresenterImpl(this, this);
        }

    }

    @OnClick({R.id.ib_back, R.id.new_pass_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.new_pass_next:
                final String psd1 = etPsd1.getText().toString().trim();
                String psd2 = etPsd2.getText().toString().trim();
                // Both inputs are trimmed first, so "   " counts as empty and is rejected.
                if (StringUtil.isEmpty(psd1) || StringUtil.isEmpty(psd2)) {
                    showToast("密码不能为空");
                    return;
                }
                // The comparison happens after trimming, so "abc " and "abc" count as equal.
                if (!psd1.equals(psd2)) {
                    showToast("您两次输入的密码不一致");
                    return;
                }
                if (from.equals("fpass")){
                    // In reset mode, the app opens login at once and sends the reset request
                    // without waiting for its result.
                    readyGo(LoginActivity.class);
                    mPresenter.reSetPwd(account, phone, psd1, verifyCode);
                }else {
                    // The password is stored in Constant and the nickname defaults to the account.
                    // The body then takes all its fields from static values set in earlier steps.
                    Constant.REGISTER_PSD = psd1;
                    Constant.REGISTER_NICK_NAME = Constant.REGISTER_ACCOUNT;
                    RegisterBody registerBody = new RegisterBody(Constant.REGISTER_ACCOUNT
                            , Constant.REGISTER_PSD
                            , Constant.REGISTER_TYPE
                            , Constant.REGISTER_NICK_NAME
                            , Constant.REGISTER_EMAIL
                            , Constant.REGISTER_MOBILE_PHONE
                            , Constant.REGISTER_VERIFY_CODE
                            , Constant.REGISTER_CLIENT_ID);
                    mRegisterPresenter.register(registerBody);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are checked because only one of them was created.
        if (mPresenter != null) {
            mPresenter.onViewDestory();
        }
        if (mRegisterPresenter != null) {
            mRegisterPresenter.onViewDestory();
        }
    }

    /**
     * 弹出Toast信息
     *
     * @param msg 信息
     */
    @Override
    public void showViewToast(String msg) {
        showToast(msg);
    }

    /**
     * 跳转到目标页面
     *
     * @param clazz    目标页面
     * @param response 附带信息
     */
    @Override
    public void goToClass(Class<?> clazz, String response) {
        readyGo(clazz, response);
    }

    @Override
    public void verifySuccess(int type) {

    }

    @Override
    public void goToLogin() {
        // Opens LoginActivity through readyGoSingleActivity with no extras.
        readyGoSingleActivity(LoginActivity.class,null);
    }
}
