/*
 * Changes the account password. The confirm button reads the three fields, checks that the two new
 * entries match, and hands the old and new password to ModifyPwdPresenter. The presenter reports
 * back through ModifyPwdView, either with a toast message or by sending the user to LoginActivity.
 * onDestroy then tells the presenter that the view is gone.
 */
package com.selvolio.yjj.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvolio.yjj.R;
import com.selvolio.yjj.presenter.impl.ModifyPwdPresenterImpl;
import com.selvolio.yjj.presenter.inf.ModifyPwdPresenter;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.ModifyPwdView;
import com.selvolio.yjj.view.widgets.ClearedText.ClearEditText;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity implements ModifyPwdView {

    @BindView(R.id.ib_back)
    ImageButton mBtnBack;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_old_pwd)
    ClearEditText tvOldPwd;
    @BindView(R.id.tv_new_pwd1)
    ClearEditText tvNewPwd1;
    @BindView(R.id.tv_new_pwd2)
    ClearEditText tvNewPwd2;
    @BindView(R.id.btn_confirm)
    Button bntConfirm;

    private ModifyPwdPresenter mPresenter;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initViewsAndEvents() {
        title.setText("修改密码");
        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparen));

        mPresenter = new ModifyPwdPresenterImpl(this, this);

    }

    @OnClick({R.id.btn_confirm, R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:// 确定
                // Spaces at both ends are trimmed from all three fields before they are compared
                // and sent.
                String oldPwd = tvOldPwd.getText().toString().trim();
                String newPwd1 = tvNewPwd1.getText().toString().trim();
                String newPwd2 = tvNewPwd2.getText().toString().trim();

                // Only equality is checked here. For example, "abc" and "abc " match after
                // trimming and are sent, while "abc" and "abd" show a toast and nothing is sent.
                if (newPwd1.equals(newPwd2)) {
                    mPresenter.modifyPwd(oldPwd, newPwd1);
                } else {
                    showToast("两次新密码输入不一致");
                }
                break;
            case R.id.ib_back:// 返回
                finish();
                break;
        }
    }

    @Override
    public void showViewToast(String msg) {
        showToast(msg);
    }

    @Override
    public void goToLogin() {
        // Called by the presenter and opens LoginActivity through readyGoSingleActivity, with no
        // extras.
        readyGoSingleActivity(LoginActivity.class, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter the view is destroyed. It relies on initViewsAndEvents having
        // created mPresenter.
        mPresenter.onViewDestory();
    }
}
