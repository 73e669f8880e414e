/*
 * Registration screen that creates a new student account. It reads a login name and a password
 * typed twice, checks that the two passwords match, then asks the CreatStudentPresenter to create
 * the student under the resolved openId. When the goToClass view callback runs, it opens
 * MineInfoActivity with the new password and both openIds, and this screen closes. The presenter
 * is created in initViewsAndEvents and released in onDestroy.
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
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.presenter.impl.CreatStudentPresenterImpl;
import com.selvolio.yjj.presenter.inf.CreatStudentPresenter;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.CreatStudentView;
import com.selvolio.yjj.view.widgets.ClearedText.ClearEditText;

/**
 * 注册页面
 */
public class CreateStudentActivity extends BaseActivity implements CreatStudentView {

    private static final String TAG = CreateStudentActivity.class.getName();

    /**
     * Created in initViewsAndEvents; onDestroy calls onViewDestory on it, so it must exist by
     * then.
     */
    private CreatStudentPresenter mPresenter;

    /**
     * Resolved once in initViewsAndEvents. It is sent to creatStudent and forwarded to the next
     * screen under KEY_BUNDER_OPENID.
     */
    private String openId;

    @BindView(R.id.ib_back)
    ImageButton mBtnBack;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_login_name)
    ClearEditText tvLoginName;
    @BindView(R.id.tv_pwd1)
    ClearEditText tvPwd1;
    @BindView(R.id.tv_pwd2)
    ClearEditText tvPwd2;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_create_stu;
    }

    @Override
    protected void initViewsAndEvents() {
        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparen));
        title.setText("创建新学生");

        // The local variable shadows the field. The intent extra wins, and the logged-in user's
        // openId is used only when StringUtil reports the extra empty.
        String openId = getIntent().getStringExtra("KEY_INTENT_DEFAULT");
        if (StringUtil.isEmpty(openId)) {
            openId = UserManager.getInstance().getOpenId();
        }
        this.openId = openId;

        mPresenter = new CreatStudentPresenterImpl(this, this);
    }

    @OnClick({R.id.ib_back, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_next:
                // Both entries are trimmed before they are compared, so "abc " and "abc" count as
                // a match and the trimmed value is sent. Two blank entries also match.
                if (tvPwd1.getText().toString().trim().equals(tvPwd2.getText().toString().trim())) {
                    mPresenter.creatStudent(tvLoginName.getText().toString().trim(), tvPwd1.getText().toString().trim(), 3, openId, Constant.REGISTER_CLIENT_ID);
                } else {
                    showToast("您输入的两次密码不一致");
                }
                break;
        }
    }

    @Override
    public void showViewToast(String msg) {
        showToast(msg);
    }

    /**
     * CreatStudentView callback. Despite its name, it opens MineInfoActivity and finishes this
     * screen.
     */
    @Override
    public void goToClass(String password) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CREAT_STU_PWD", password);
        // Under this key the next screen now gets the selected child's openId from UserManager,
        // not the openId this screen resolved, so getSelectedChildInfo must return a child here.
        bundle.putString("KEY_INTENT_DEFAULT", UserManager.getInstance().getSelectedChildInfo().getOpenId());
        bundle.putString("KEY_BUNDER_OPENID", openId);
        readyGoThenKill(MineInfoActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class has torn down.
        mPresenter.onViewDestory();
    }
}
