/*
 * First step of password recovery: the user types an account, and the next button passes the
 * trimmed text to a ForgetPassPresenter, which answers through the ForgetPassView callbacks.
 * showViewToast shows the presenter's messages. goToClass opens the screen it is given, passing
 * the stored account and the phone the presenter supplies. The presenter is created in
 * initViewsAndEvents and released in onDestroy.
 */
package com.selvolio.yjj.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvolio.yjj.R;
import com.selvolio.yjj.presenter.impl.ForgetPassPresenterImpl;
import com.selvolio.yjj.presenter.inf.ForgetPassPresenter;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.ForgetPassView;

public class ForgetPassActivity extends BaseActivity implements ForgetPassView {
    private static final String TAG = ForgetPassActivity.class.getName();
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ib_back)
    ImageButton mBtnBack;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    private ForgetPassPresenter mForgerPassPresenter;
    @BindView(R.id.et_account)
    EditText etAccount;

    /**
     * Saved on each next click so that goToClass, which the presenter calls later, puts the same
     * account into the bundle.
     */
    private String mAccount;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_name;
    }

    @Override
    protected void initViewsAndEvents() {
        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparen));
        title.setText("忘记密码");

        mForgerPassPresenter = new ForgetPassPresenterImpl(this, this);

    }

    @OnClick({R.id.ib_back, R.id.forget_pass_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.forget_pass_next:
                mAccount = etAccount.getText().toString().trim();
                mForgerPassPresenter.findmobilephone(mAccount);
                break;
        }
    }

    @Override
    public void showViewToast(String msg) {
        showToast(msg);
    }

    @Override
    public void goToClass(Class<?> clazz, String phone) {
        Bundle bundle = new Bundle();
        // These keys must match the ones ForgetVerfyActivity.getBundleExtras reads, or the next
        // screen receives null for them.
        bundle.putString("KEY_RESET_PWD_ACCOUNT", mAccount);
        bundle.putString("KEY_RESET_PWD_PHONE", phone);
        readyGo(clazz, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mForgerPassPresenter.onViewDestory();
    }
}
