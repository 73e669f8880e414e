/*
 * Lets the user either add an existing student or create a new one, passing an open id to the
 * chosen screen. The id comes from the launching intent's KEY_INTENT_DEFAULT extra and falls back
 * to the logged-in user's own open id when that extra is empty. Back handling depends on the
 * KEY_FROM_STUDENT_MANAGER extra: the screen simply closes only when it reads
 * StudentManagerActivity, and otherwise it goes to the login screen.
 */
package com.selvolio.yjj.view.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.view.base.BaseActivity;

/**
 * 绑定学生
 */

public class BindStudentActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton mBtnBack;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.layout_add_student)
    View layoutAddStu;
    @BindView(R.id.layout_create_student)
    View layoutCreateStu;

    /**
     * Stays null unless the launching intent supplied the extra.
     */
    String from = null;
    String extra;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_student;
    }

    @Override
    protected void initViewsAndEvents() {
        from = getIntent().getStringExtra("KEY_FROM_STUDENT_MANAGER");
        extra = getIntent().getStringExtra("KEY_INTENT_DEFAULT");
        // An empty or absent extra is replaced by the current user's open id, so extra always
        // holds an id for the two target screens.
        extra = StringUtil.isEmpty(extra) ? UserManager.getInstance().getOpenId() : extra;
        title.setText("绑定学生");
        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparen));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key checks from the same way as the on-screen back button and is
        // consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!StringUtil.isEmpty(from) && "StudentManagerActivity".equals(from)) {
                finish();
            } else {
                readyGoSingleActivity(LoginActivity.class, null);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ib_back, R.id.layout_add_student, R.id.layout_create_student})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_add_student:// 添加学生
                readyGo(SearchStudentActivity.class, extra);
                break;
            case R.id.layout_create_student:// 创建学生
                readyGo(CreateStudentActivity.class, extra);
                break;
            case R.id.ib_back:// 返回
                // A missing extra fails this test, so the back button then leads to the login
                // screen.
                if (!StringUtil.isEmpty(from) && "StudentManagerActivity".equals(from)) {
                    finish();
                } else {
                    readyGoSingleActivity(LoginActivity.class, null);
                }
                break;
        }
    }

}
