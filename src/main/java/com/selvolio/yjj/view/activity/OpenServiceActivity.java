/*
 * Lets the signed-in user redeem a service code. The code is typed or scanned, paired with an
 * account openId and sent through the answer presenter, which reports back through this activity's
 * AnswerView callbacks. initViewsAndEvents must run first, because it creates mAnswerPresenter and
 * fills the avatar and name from UserManager's user info. The scan button starts CaptureActivity
 * with request code 0, and onActivityResult copies its "answerCode" extra into the input.
 * Redemption succeeds only when the presenter returns the string "true", which shows a toast and
 * closes the screen; any other value, or the account-failure callback, opens a one-button
 * invalid-code dialog.
 */
package com.selvolio.yjj.view.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class OpenServiceActivity extends BaseActivity implements AnswerView {


    @BindView(R.id.open_service_icon)
    ImageView open_service_icon;
    @BindView(R.id.open_service_name)
    TextView open_service_name;
    @BindView(R.id.open_service_content_tv1)
    TextView open_service_content_tv1;
    @BindView(R.id.open_service_content_tv2)
    TextView open_service_content_tv2;
    @BindView(R.id.open_service_input)
    EditText open_service_input;
    @BindView(R.id.open_service_scan)
    ImageView open_service_scan;
    @BindView(R.id.open_service_btn)
    TextView open_service_btn;




    /**
     * Created in initViewsAndEvents with this activity as both the context and the view, so the
     * submit handler relies on that setup having run.
     */
    private AnswerPresenter mAnswerPresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_open_service;
    }

    @Override
    protected void initViewsAndEvents() {
        mAnswerPresenter = new AnswerPresenterImpl(this,this);

        //个人信息设置
        Uri uri = Uri.parse(UserManager.getInstance().getUserInfo().getHeadPortrait());
        // Both the avatar URI and the name assume that getUserInfo() already holds a logged-in
        // user.
        open_service_icon.setImageURI(uri);
        open_service_name.setText(UserManager.getInstance().getUserInfo().getUsername());
    }


    @OnClick({R.id.open_service_scan ,R.id.open_service_btn , R.id.back })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_service_scan:

                // RxPermissions emits a single boolean for the whole request, and it is true only
                // when both camera and storage are granted. Refusing either one shows the toast
                // instead of opening the scanner.
                RxPermissions rxPermissions = new RxPermissions(OpenServiceActivity.this);
                rxPermissions.request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent openCameraIntent = new Intent(OpenServiceActivity.this, CaptureActivity.class);
                                // onActivityResult matches request code 0 to read the scanned
                                // code.
                                startActivityForResult(openCameraIntent, 0);
                            } else {
                                // 用户拒绝了该权限
                                showToast("请打开此应用的摄像头权限！");
                            }
                        });



                break;
            case R.id.open_service_btn:
                // Only a zero-length entry is rejected; the text is sent exactly as typed, without
                // trimming.
                if(TextUtils.isEmpty(open_service_input.getText().toString())){
                    showToast("兑换码不能为空");
                }else {

                    ServeNumberBody serveNumberBody;
                    // A parent account redeems for the child currently selected in UserManager;
                    // any other account redeems for its own openId.
                    if (UserManager.getInstance().userIsParents()) {
                        serveNumberBody = new ServeNumberBody(UserManager.getInstance().getSelectedChildOpenId(), open_service_input.getText().toString());
                    } else {
                        serveNumberBody = new ServeNumberBody(UserManager.getInstance().getOpenId(), open_service_input.getText().toString());
                    }
                    mAnswerPresenter.getAnswerNumber(serveNumberBody);
                }


                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows a notice that the code is invalid or already used. The cancel button is
     * hidden, so confirm is the only action, and it just dismisses the dialog.
     */
    private void showLogoutDialog(){
        View inflate = View.inflate(this, R.layout.dialog_mine, null);
        TextView tv_confirm = ButterKnife.findById(inflate, R.id.tv_confirm);
        tv_confirm.setText("确定");
        TextView tv_cancle = ButterKnife.findById(inflate, R.id.tv_cancle);
        tv_cancle.setText("取消");

        tv_cancle.setVisibility(View.GONE);

        TextView tv_tips = ButterKnife.findById(inflate, R.id.tv_message);
        tv_tips.setText("此码为无效码或已被使用，请检查后重试");

        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setContentView(inflate);

        //调整Dialog宽度和位置
        builder.setLayout(0, -100 * ScreenUtils.getScreenWidth(mContext) / 720);
        //设置Dialog宽高
        builder.setMeasure(540 * ScreenUtils.getScreenWidth(mContext) / 720, ScreenUtils.getScreenHeight(mContext) * 250 / 1080);
        // The offset and size above scale a 720-wide, 1080-high reference and multiply before
        // dividing, which keeps integer precision. On a 1080×1920 screen the offset is
        // -100*1080/720 = -150, the width is 540*1080/720 = 810 and the height is 1920*250/1080 =
        // 444.
        CustomDialog logoutDialog = builder.create();

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });

        logoutDialog.show();
    }

    /**
     * A failed account check is reported to the user with the same invalid-code dialog.
     */
    @Override
    public void onGetIsSuseaccountFailure(int errorCode, String errorMsg) {
        showLogoutDialog();
    }

    @Override
    public void onGetIsSuseaccountSuccess(String value) {

    }

    @Override
    public void onGetAnswerNumberSuccess(String value) {
        // The presenter reports the outcome as a string, and any value other than exactly "true"
        // counts as a rejected code.
        if (value.equals("true")) {
            showToast("开通成功");
            finish();
        } else {
            showLogoutDialog();
        }
    }

    @Override
    public void onGetSendAnswerSuccess(String value) {

    }

    @Override
    public void onGetAccountSuccess(BalanceEntity entity) {

    }

    @Override
    public void onGetAccountFailure(int errorCode, String errorMsg) {

    }

    @Override
    public void onGetAnswerListSuccess(List<AnswerList> value) {

    }

    @Override
    public void onGetAnswerDateListSuccess(List<AnswerDateList> values) {

    }

    @Override
    public void onGetAnswerDetailsSuccess(AnswerDetailsEntity value) {

    }

    /**
     * Only request code 0, the scanner, is handled here. A non-null result Intent fills the input
     * with its "answerCode" extra, and the user still has to press the button to redeem it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (data != null) {
                    open_service_input.setText(data.getStringExtra("answerCode"));
                }
                break;
        }
    }
}
