/*
 * Shows a sign-in form whose title bar and background depend on a launch flag, and hands the
 * trimmed name and password to LoginPresenter. The presenter answers through the LoginView
 * callbacks, which open the main, student-binding or profile screen, or show a toast. When the
 * flag is set, each of those navigations and onDestroy first call MySocketClient.disConnect.
 */
package com.selvolio.yjj.view.activity;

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
import com.selvolio.yjj.network.MySocketClient;
import com.selvolio.yjj.presenter.impl.LoginPresenterImpl;
import com.selvolio.yjj.presenter.inf.LoginPresenter;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.LoginView;

public class LoginActivity extends BaseActivity implements LoginView {


    @BindView(R.id.ib_back)
    ImageButton mBtnBack;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.login_name_input)
    EditText login_name_input;
    @BindView(R.id.login_pass_input)
    EditText login_pass_input;
    @BindView(R.id.layout_login)
    LinearLayout layoutLogin;
    @BindView(R.id.login_btn)
    Button login_btn;
    @BindView(R.id.login_register)
    TextView login_register;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    private LoginPresenter mLoginPresenter;

    /**
     * Message from the launching bundle; when present it is shown once as a toast when the screen
     * opens.
     */
    private String hintInfo = null;

    private final static String TAG = LoginActivity.class.getName();

    /**
     * Set from the LOGIN_ADD_USER extra; a missing key reads as false, which gives the plain login
     * layout.
     */
    private boolean isFromAddUser = false;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key yields null here, so no toast is shown.
        hintInfo = extras.getString("bundle_token_false");
        isFromAddUser = extras.getBoolean("LOGIN_ADD_USER");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViewsAndEvents() {
        if (hintInfo != null) {
            showToast(hintInfo);
        }

        // With the flag on, the back button stays, a gray cancel text appears on the right and the
        // form gets the mine_bg background; with it off, both back and the right text are hidden.
        if (isFromAddUser) {
            title.setText("添加用户");

            titleLayout.setBackgroundColor(getResources().getColor(R.color.transparen));

            tvTitleRight.setText("取消");
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setTextColor(getResources().getColor(R.color.all_999999));
            layoutLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.mine_bg));
            login_register.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            mBtnBack.setVisibility(View.GONE);
            tvTitleRight.setVisibility(View.GONE);
            title.setText("登录");

            titleLayout.setBackgroundColor(getResources().getColor(R.color.transparen));


        }

        // The presenter is needed by the login button and is released in onDestroy.
        mLoginPresenter = new LoginPresenterImpl(this, this);

    }

    @OnClick({R.id.login_register, R.id.login_forget_pass, R.id.login_btn, R.id.ib_back, R.id.tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_register:
                readyGo(RegisterActivity.class);
                break;

            case R.id.login_forget_pass:
                readyGo(ForgetPassActivity.class);
                break;

            case R.id.login_btn:
                // Both inputs are trimmed, so surrounding spaces never reach the presenter; empty
                // fields are passed on as they are.
                mLoginPresenter.login(login_name_input.getText().toString().trim(), login_pass_input.getText().toString().trim());
                break;

            case R.id.ib_back:
                finish();
                break;

            // Cancel and back both just finish this screen.
            case R.id.tv_title_right:

                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void goToMain() {
        if (isFromAddUser) {
            MySocketClient.disConnect();
        }
        readyGoThenKill(MainActivity.class);
    }

    @Override
    public void goToLogin() {

    }

    @Override
    public void goToBindStudent() {
        if (isFromAddUser) {
            MySocketClient.disConnect();
        }
        readyGo(BindStudentActivity.class);
    }

    @Override
    public void goToAddInformation() {
        if (isFromAddUser) {
            MySocketClient.disConnect();
        }
        readyGo(MineInfoActivity.class);
    }

    @Override
    public void showViewToast(String toast) {
        showToast(toast);
    }

    @Override
    protected void onDestroy() {
        // The disconnect runs before super.onDestroy, and the presenter is told the view is gone
        // after it.
        if (isFromAddUser) {
            MySocketClient.disConnect();
        }
        super.onDestroy();
        mLoginPresenter.onViewDestory();
    }
}
