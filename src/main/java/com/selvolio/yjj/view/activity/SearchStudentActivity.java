/*
 * Lets the user search for a student by name and, when the presenter reports a match, opens the
 * add-student screen with that child's details. An open id is resolved at setup from the launching
 * intent or the signed-in user. Searches go to the presenter, which answers through the view
 * callbacks with a toast or a found ChildInfo. The presenter is released when the activity is
 * destroyed.
 */
package com.selvolio.yjj.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.presenter.impl.AddStudentPresenterImpl;
import com.selvolio.yjj.presenter.inf.AddStudentPresenter;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.AddStudentView;
import com.selvolio.yjj.view.widgets.ClearedText.ClearEditText;

public class SearchStudentActivity extends BaseActivity implements AddStudentView {

    private static final String TAG = SearchStudentActivity.class.getName();

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.ib_back)
    ImageButton mBtnBack;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.tv_search_name)
    ClearEditText tvSearchName;

    /**
     * Holds the resolved open id, which is forwarded unchanged to the next screen.
     */
    private String openId;
    private AddStudentPresenter mPresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_stu_search;
    }

    @Override
    protected void initViewsAndEvents() {
        String tempOpenId = getIntent().getStringExtra("KEY_INTENT_DEFAULT");
        // An absent or empty "KEY_INTENT_DEFAULT" extra falls back to the open id held by
        // UserManager.
        if (StringUtil.isEmpty(tempOpenId)) {
            tempOpenId = UserManager.getInstance().getOpenId();
        }
        openId = tempOpenId;
        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparen));
        title.setText("添加现有学生");
        // Created last in setup, so a search click relies on initViewsAndEvents having already
        // run.
        mPresenter = new AddStudentPresenterImpl(this, this);
    }

    @OnClick({R.id.ib_back, R.id.btn_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;

            case R.id.btn_search:
                // The text is trimmed, so "  Li " is sent as "Li"; an empty field is still passed
                // on to the presenter.
                mPresenter.findStudent(tvSearchName.getText().toString().trim());
                break;
        }
    }

    @Override
    public void showViewToast(String msg) {
        showToast(msg);
    }

    @Override
    public void showSendView(boolean show) {

    }

    @Override
    public void goToAddStudentClass(ChildInfo bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_STUDENT_INFO", bean);
        // Reuses the same extra key this screen read, so the resolved open id travels on with the
        // student.
        bundle.putString("KEY_INTENT_DEFAULT", openId);
        readyGoThenKill(AddStudentActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onViewDestory();
    }
}
