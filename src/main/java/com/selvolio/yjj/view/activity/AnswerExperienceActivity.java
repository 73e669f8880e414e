/*
 * Lets the user redeem a Q&A service code, either typed in or scanned, and reports whether the
 * code opened the service. The redeem button builds a ServeNumberBody and passes it to
 * AnswerPresenter. The open id in the body is the selected child's when the user is a parent, and
 * the user's own otherwise. The presenter answers through the AnswerView callbacks. Only the
 * redeem-result and account-failure callbacks act: they either finish the screen with a success
 * toast or show an invalid-code dialog. The scan button requests camera and storage permission and
 * opens CaptureActivity, and onActivityResult copies the returned code into the input.
 */
package com.selvolio.yjj.view.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.req.ServeNumberBody;
import com.selvolio.yjj.modle.entity.res.AnswerDateList;
import com.selvolio.yjj.modle.entity.res.AnswerDetailsEntity;
import com.selvolio.yjj.modle.entity.res.AnswerList;
import com.selvolio.yjj.modle.entity.res.BalanceEntity;
import com.selvolio.yjj.presenter.impl.AnswerPresenterImpl;
import com.selvolio.yjj.presenter.inf.AnswerPresenter;
import com.selvolio.yjj.utils.ScreenUtils;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.AnswerView;
import com.selvolio.yjj.view.widgets.CustomDialog;
import com.selvolio.yjj.zxing.CaptureActivity;

import java.util.List;

public class AnswerExperienceActivity extends BaseActivity implements AnswerView {
    @BindView(R.id.answer_experience_input)
    EditText answer_experience_input;
    /**
     * Created in initViewsAndEvents with this activity as both context and view, so it must exist
     * before any click reaches onClick.
     */
    private AnswerPresenter mAnswerPresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_answer_experience;
    }

    @Override
    protected void initViewsAndEvents() {
        mAnswerPresenter = new AnswerPresenterImpl(this, this);
    }


    @OnClick({R.id.answer_experience_btn, R.id.answer_experience_scan,R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.answer_experience_btn:// 立即兑换
                // An empty field shows a toast and sends nothing. Text made only of spaces is not
                // empty here and is sent as typed.
                if (TextUtils.isEmpty(answer_experience_input.getText().toString())) showToast("兑换码不能为空");
                else{
                    ServeNumberBody body = null;
                    // The role decides whose open id owns the redemption: a parent redeems for the
                    // child currently selected in UserManager.
                    if (UserManager.getInstance().userIsParents()) {
                        body = new ServeNumberBody(UserManager.getInstance()
                                .getSelectedChildOpenId(), answer_experience_input.getText().toString());
                    } else {
                        body = new ServeNumberBody(UserManager.getInstance().getOpenId(),
                                answer_experience_input.getText().toString());
                    }
                    mAnswerPresenter.getAnswerNumber(body);
                }
                break;
            case R.id.answer_experience_scan:// 扫描兑换码
                // The request is asynchronous. The lambda runs once the user has answered, and
                // granted is true only when both permissions are given.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {// 权限开启
                                Intent capture = new Intent(this, CaptureActivity.class);
                                // Request code 0 is the value onActivityResult matches to read the
                                // scanned code.
                                startActivityForResult(capture, 0);
                            } else {// 权限被关闭
                                showToast("请打开此应用的摄像头权限！");
                            }
                        });
                break;
            case R.id.back:// 返回
                finish();
                break;
        }
    }


    /**
     * 弹出未开通弹框
     */
    private void showLogoutDialog() {
        // Builds a dialog with only a confirm button. The cancel text is hidden, and confirm just
        // dismisses the dialog.
        View dialogLogoutView = View.inflate(this,
                R.layout.dialog_mine, null);

        TextView tvConfirm = (TextView) ButterKnife.findById(dialogLogoutView, R.id.tv_confirm);
        tvConfirm.setText("确定");

        TextView tvCancle = (TextView) ButterKnife.findById(dialogLogoutView, R.id.tv_cancle);
        tvCancle.setText("取消");
        tvCancle.setVisibility(View.GONE);

        TextView tv_message = (TextView) ButterKnife.findById(dialogLogoutView, R.id.tv_message);
        tv_message.setText("此码为无效码或已被使用，请检查后重试");


        final CustomDialog.Builder builder = new CustomDialog.Builder(
                mContext);
        builder.setContentView(dialogLogoutView);
        // Position and size are scaled from a 720-wide, 1080-high reference screen, multiplying
        // before dividing to keep integer precision. On a screen 1080 pixels wide, the second
        // setLayout argument is 1080*(-100)/720 = -150 and the width is 1080*540/720 = 810.
        builder.setLayout(0, (ScreenUtils.getScreenWidth(mContext))*(-100)/720);
        builder.setMeasure((ScreenUtils.getScreenWidth(mContext))*(540)/720, (ScreenUtils.getScreenHeight(mContext))*(250)/1080);

        final CustomDialog logoutDialog = builder.create();

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });

        logoutDialog.show();
    }

    @Override
    public void onGetIsSuseaccountFailure(int errorType, String response) {
        // Every failure reported for this request is shown to the user as an invalid or
        // already-used code.
        showLogoutDialog();
    }

    /**
     * This callback and the other empty AnswerView callbacks below do nothing. Only the redeem
     * result and the failure callback change this screen.
     */
    @Override
    public void onGetIsSuseaccountSuccess(String entity) {

    }

    @Override
    public void onGetAnswerNumberSuccess(String entity) {
        // The result arrives as a string. Only the exact text "true" counts as success, and any
        // other reply shows the invalid-code dialog.
        if (entity.equals("true")) {
            showToast("开通成功");
            finish();
        }else{
            showLogoutDialog();
        }
    }

    @Override
    public void onGetSendAnswerSuccess(String entity) {

    }

    @Override
    public void onGetAccountSuccess(BalanceEntity entity) {

    }

    @Override
    public void onGetAccountFailure(int errorType, String response) {

    }

    @Override
    public void onGetAnswerListSuccess(List<AnswerList> entity) {

    }

    @Override
    public void onGetAnswerDateListSuccess(List<AnswerDateList> entity) {

    }

    @Override
    public void onGetAnswerDetailsSuccess(AnswerDetailsEntity entity) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 0 is handled, and the result code is not checked. A null data intent
        // leaves the input unchanged; otherwise the answerCode extra is written into the field.
        switch (requestCode) {
            case 0:
                if (data != null) answer_experience_input.setText(data.getStringExtra("answerCode"));
                break;
        }
    }
}
