/*
 * Confirms a login request identified by a uuid that arrives in the bundle under LOGIN_UUID. On
 * start the button is disabled and the presenter is asked to scanLogin with the user's open id and
 * that uuid. The presenter can then enable the button through setBtnEnlabled. Pressing the button
 * sends affirmLogin with the same pair. Through the view callbacks the presenter can show
 * messages, close the screen or ask for a new scan with goToScan.
 */
package com.selvolio.yjj.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.presenter.impl.ConfirmLoginPresenterImpl;
import com.selvolio.yjj.presenter.inf.ConfirmLoginPresenter;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.ConfirmLoginView;
import com.selvolio.yjj.zxing.CaptureActivity;

/**
 * 确认登录
 */
public class ConfirmLoginActivity extends BaseActivity implements ConfirmLoginView {

    private static final String TAG = ConfirmLoginActivity.class.getName();

    @BindView(R.id.ib_back)
    ImageButton mBtnBack;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.btn_comfirmLogin)
    Button login_btn;
    private ConfirmLoginPresenter mPresenter;

    /**
     * Filled from the extras in getBundleExtras and sent unchanged with both presenter calls.
     */
    private String uuid = null;

    @Override
    protected void getBundleExtras(Bundle extras) {
        uuid = extras.getString("LOGIN_UUID");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_confirm_login;
    }

    @Override
    protected void initViewsAndEvents() {
        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparen));
        title.setText("授权登录");

        mPresenter = new ConfirmLoginPresenterImpl(this);

        // Stays disabled until setBtnEnlabled(true) is called, so affirmLogin cannot be sent while
        // the button is off.
        login_btn.setEnabled(false);

        // The logged-in user's open id is paired with the uuid. The same pair is later used for
        // affirmLogin.
        mPresenter.scanLogin(UserManager.getInstance().getOpenId(), uuid);
    }

    @OnClick({R.id.btn_comfirmLogin, R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_comfirmLogin:// 登录
                mPresenter.affirmLogin(UserManager.getInstance().getOpenId(), uuid);
                break;
            case R.id.ib_back:// 返回
                finish();
                break;
        }
    }

    @Override
    public void showViewToast(String toast) {
        showToast(toast);

    }

    @Override
    public void finishLogin() {
        ConfirmLoginActivity.this.finish();
    }

    @Override
    public void setBtnEnlabled(boolean b) {
        login_btn.setEnabled(b);
    }

    @Override
    public void goToScan() {
        //调用扫码页面
        if (UserManager.getInstance().isUserLogin()) {
            // A new scan is offered only to a logged-in user; otherwise a toast asks the user to
            // log in. Camera and storage permission are requested together, and the callback runs
            // after the user answers.
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {// 权限开启
                            Intent intent = new Intent(
                                    ConfirmLoginActivity.this, CaptureActivity.class);
                            // The capture screen is started with request code 596, and this
                            // activity finishes right away. It does not wait for the scan result.
                            startActivityForResult(intent, 596);
                            finish();
                        } else {// 权限被关闭
                            showToast("请打开此应用的摄像头权限！");
                        }
                    });
        } else {
            showToast("请先登录！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter the view is destroyed. It relies on initViewsAndEvents having
        // created mPresenter.
        mPresenter.onViewDestory();
    }

}
