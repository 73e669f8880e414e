/*
 * Shows an existing student passed in through the extras and lets the current account bind to
 * them. getBundleExtras must run before initViewsAndEvents, because it fills mChildInfo and
 * openId, which are used to fill the views. The add button has two states, and its label records
 * which one is active. Before sending, it asks the presenter to bind. After showSendView(true)
 * switches the label to the close text, it fetches the children and returns to MainActivity.
 * Results come back through the AddStudentView and GetChildrenView callbacks.
 */
package com.selvolio.yjj.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvolio.yjj.R;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.presenter.impl.AddStudentPresenterImpl;
import com.selvolio.yjj.presenter.impl.GetChildrenPresenterImpl;
import com.selvolio.yjj.presenter.inf.AddStudentPresenter;
import com.selvolio.yjj.presenter.inf.GetChildrenPresenter;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.AddStudentView;
import com.selvolio.yjj.view.inf.GetChildrenView;

import java.util.List;

public class AddStudentActivity extends BaseActivity implements AddStudentView, GetChildrenView {

    private static final String TAG = AddStudentActivity.class.getName();
    @BindView(R.id.ib_back)
    ImageButton mBtnBack;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_gra)
    TextView tvGra;
    @BindView(R.id.student_head)
    SimpleDraweeView sdvHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.msg_icon)
    ImageView iconMsg;
    @BindView(R.id.msg_tip)
    TextView tvMsgTip;
    @BindView(R.id.msg_reminder)
    TextView tvMsgReminder;
    @BindView(R.id.btn_add)
    Button btnAdd;
    private String openId;

    private AddStudentPresenter mPresenter;
    /**
     * Created only when the close-state button is clicked, so it stays null until then; onDestroy
     * checks for that.
     */
    private GetChildrenPresenter mGetChildPresenter;
    private ChildInfo mChildInfo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_stu_add;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Both extras are read here, and mChildInfo is dereferenced without a check when the views
        // are filled.
        mChildInfo = (ChildInfo) extras.getSerializable("KEY_STUDENT_INFO");
        openId = extras.getString("KEY_INTENT_DEFAULT");
    }

    @Override
    protected void initViewsAndEvents() {
        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparen));
        title.setText("添加现有学生");
        mPresenter = new AddStudentPresenterImpl(this, this);
        tvName.setText(mChildInfo.getUsername());
        // Location parts are joined with single spaces; for example, province A, city B and area C
        // give "A B C".
        tvAddress.setText(mChildInfo.getProvinceName() + " " + mChildInfo.getCityName() + " " + mChildInfo.getAreaName());
        tvGrade.setText(mChildInfo.getStageName() + " " + mChildInfo.getGradeName());
        // An empty value according to StringUtil.isEmpty is replaced by "", so the image view gets
        // an empty URI.
        sdvHead.setImageURI(StringUtil.isEmpty(mChildInfo.getHeadPortrait()) ? "" : mChildInfo.getHeadPortrait());
    }

    /**
     * True hides the student details, shows the message icon, tip and reminder, and relabels the
     * button to the close text; false restores the details and the add label. onClick reads that
     * label back to decide what the button does.
     */
    private void showSendSuccessView(boolean show) {
        if (show) {
            sdvHead.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            tvGra.setVisibility(View.GONE);
            tvGrade.setVisibility(View.GONE);
            tvAddr.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
            iconMsg.setVisibility(View.VISIBLE);
            tvMsgTip.setVisibility(View.VISIBLE);
            tvMsgReminder.setVisibility(View.VISIBLE);
            btnAdd.setText("关闭");
        } else {
            sdvHead.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvGra.setVisibility(View.VISIBLE);
            tvGrade.setVisibility(View.VISIBLE);
            tvAddr.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            iconMsg.setVisibility(View.GONE);
            tvMsgTip.setVisibility(View.GONE);
            tvMsgReminder.setVisibility(View.GONE);
            btnAdd.setText("添加");
        }
    }

    @OnClick({R.id.ib_back, R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_add:
                // The button label is the only state, so changing either label string here or in
                // showSendSuccessView changes which branch runs.
                if (btnAdd.getText().toString().equals("关闭")) {
                    mGetChildPresenter = new GetChildrenPresenterImpl(this);
                    // The children list for this account comes back in getChildrenRes, or in
                    // getChildrenResNoData when it is empty.
                    mGetChildPresenter.getChildren(openId, 2);
                } else {
                    // Binds the account identified by openId to the shown student's openId; the
                    // presenter then calls showSendView or showViewToast.
                    mPresenter.bindstudent(openId, mChildInfo.getOpenId());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is always set in initViewsAndEvents, so it is released without a null check.
        mPresenter.onViewDestory();
        if (mGetChildPresenter != null) {
            mGetChildPresenter.onViewDestory();
        }
    }

    @Override
    public void showViewToast(String msg) {
        showToast(msg);
    }


    @Override
    public void getChildrenRes(List<ChildInfo> studentInfo) {
        // The returned list is not used; only the fact that children exist matters here.
        Intent student = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
        // including this one, are finished.
        student.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(student);
    }

    @Override
    public void getChildrenResNoData() {
        // With no children there is nothing to return to in MainActivity, so the screen just
        // closes.
        finish();
    }

    @Override
    public void goToAddStudentClass(ChildInfo studentInfo) {
        // Only null is checked here, not StringUtil.isEmpty. The grade shows just the grade name
        // without the stage, and the name view is left unchanged.
        sdvHead.setImageURI(studentInfo.getHeadPortrait() == null ? "" : studentInfo.getHeadPortrait());
        tvGrade.setText(studentInfo.getGradeName());
        tvAddress.setText(studentInfo.getProvinceName() + " " + studentInfo.getCityName() + " " + studentInfo.getAreaName());
    }

    @Override
    public void showSendView(boolean show) {
        showSendSuccessView(show);
    }


}
