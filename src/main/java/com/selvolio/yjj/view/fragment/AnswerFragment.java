/*
 * Main answer screen: shows the remaining answer quota and starts a new question. The quota is
 * fetched with getAccount on init and each time the fragment becomes visible; the reply shows a
 * VIP expiry date while it lies in the future, otherwise the count, and failure shows invitation
 * text. Tapping send asks the presenter whether the account may send; a "true" reply leads to
 * camera and storage permissions and then the photo screen, any other outcome opens the experience
 * dialog. The text in answer_number2 doubles as state: the click handler and the dialog message
 * both read it.
 */
package com.selvolio.yjj.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.AnswerDateList;
import com.selvolio.yjj.modle.entity.res.AnswerDetailsEntity;
import com.selvolio.yjj.modle.entity.res.AnswerList;
import com.selvolio.yjj.modle.entity.res.BalanceEntity;
import com.selvolio.yjj.presenter.impl.AnswerPresenterImpl;
import com.selvolio.yjj.presenter.inf.AnswerPresenter;
import com.selvolio.yjj.utils.ScreenUtils;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.utils.TimeUtil;
import com.selvolio.yjj.view.activity.AnswerExperienceActivity;
import com.selvolio.yjj.view.activity.AnswerListActivity;
import com.selvolio.yjj.view.activity.TakePhoteActivity;
import com.selvolio.yjj.view.base.BaseFragment;
import com.selvolio.yjj.view.inf.AnswerView;
import com.selvolio.yjj.view.widgets.CustomDialog;

import java.util.List;

public class AnswerFragment extends BaseFragment implements AnswerView {

    @BindView(R.id.answer_number1)
    TextView answer_number1;
    @BindView(R.id.answer_number2)
    TextView answer_number2;
    @BindView(R.id.answer_number3)
    TextView answer_number3;
    @BindView(R.id.answer_main_hint)
    LinearLayout answer_main_hint;
    private Activity mActivity;
    private BalanceEntity balanceEntity;

    private AnswerPresenter mAnswerPresenter;

    @Override
    protected void initViewsAndEvents() {
        mActivity = getActivity();
        mAnswerPresenter = new AnswerPresenterImpl(mActivity, this);

        // Parents act on behalf of the selected child, so the child's id is used; otherwise the
        // user's own id.
        if (UserManager.getInstance().userIsParents()) {
            mAnswerPresenter.getAccount(UserManager.getInstance().getSelectedChildOpenId());
        } else {
            mAnswerPresenter.getAccount(UserManager.getInstance().getOpenId());
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (!ScreenUtils.hasNavigationBar(getActivity())) {
            //没有虚拟按键时
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        TLog.d(TAG, "initImmersionBar(): ");
        mImmersionBar.transparentStatusBar()  //透明状态栏，不写默认透明色
                .navigationBarColor(R.color.text_dark) //导航栏颜色，不写默认黑色
                .init();  //必须调用方可沉浸式

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_answer_main;
    }

    @OnClick({R.id.answer_list, R.id.send_answer,R.id.answer_number2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.answer_list:
                readyGo(AnswerListActivity.class);
                break;
            case R.id.answer_number2:
                // Only acts when the label holds the invitation text set by onGetAccountFailure; a
                // tap on a numeric count does nothing.
                if (answer_number2.getText().toString().equals("我有邀请码")) {
                    readyGo(AnswerExperienceActivity.class);
                }
                break;
            case R.id.send_answer:
                // The answer comes back through onGetIsSuseaccountSuccess or
                // onGetIsSuseaccountFailure.
                if (UserManager.getInstance().userIsParents()) {
                    mAnswerPresenter.isSuseaccount(UserManager.getInstance().getSelectedChildOpenId());
                } else {
                    mAnswerPresenter.isSuseaccount(UserManager.getInstance().getOpenId());
                }
                break;
        }
    }

    /**
     * Builds and shows a confirm/cancel dialog inviting the user to the experience screen; the
     * message depends on whether the quota label reads exactly "0".
     */
    private void showLogoutDialog() {
        // 自定义dialog
        View dialogLogoutView = View.inflate(mActivity, R.layout.dialog_mine, null);
        TextView tvConfirm = ButterKnife.findById(dialogLogoutView, R.id.tv_confirm);
        tvConfirm.setText("我要体验");
        TextView tvCancle = ButterKnife.findById(dialogLogoutView, R.id.tv_cancle);
        tvCancle.setText("取消");
        TextView tv_message = ButterKnife.findById(dialogLogoutView, R.id.tv_message);
        if (answer_number2.getText().toString().equals("0")) {
            tv_message.setText("你还没有开通体验哦，点击体验按钮去体验~");
        } else {

            tv_message.setText("你的体验次数已经用完，点击体验按钮在去兑换~~");
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setContentView(dialogLogoutView);
        // Sizes are scaled from a 720-wide, 1080-high reference: on a 1080 x 1920 screen the
        // offset is 1080 * -100 / 720 = -150, the width 1080 * 540 / 720 = 810 and the height 1920
        // * 250 / 1080 = 444 after integer division.
        builder.setLayout(0, ScreenUtils.getScreenWidth(mContext) * -100 / 720);
        builder.setMeasure(ScreenUtils.getScreenWidth(mContext) * 540 / 720, (ScreenUtils.getScreenHeight(mContext)) * 250 / 1080);
        final CustomDialog logoutDialog = builder.create();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm opens the experience screen and then closes the dialog; cancel only
                // closes it.
                readyGo(AnswerExperienceActivity.class);
                logoutDialog.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });
        logoutDialog.show();
    }

    @Override
    public void onGetIsSuseaccountFailure(int code, String message) {
        // A failed eligibility check is handled like a reply other than "true".
        showLogoutDialog();
    }

    @Override
    public void onGetIsSuseaccountSuccess(String entity) {
        TLog.e("是否能发起私教答疑",entity);
        // Exact string match: "false" or any other text falls to the dialog in the else branch.
        if (entity.equals("true")) {
            RxPermissions rxPermissions = new RxPermissions(mActivity);
            rxPermissions
                    .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                                // RxPermissions emits true only when both camera and storage
                                // permissions are granted.
                                if (granted) {

                                    Intent intent = new Intent(mActivity, TakePhoteActivity.class);
                                    // The photo screen is started with the extra "TakePhote" set
                                    // to "1".
                                    intent.putExtra("TakePhote", "1");
                                    mActivity.startActivity(intent);
                                } else {
                                    showToast("请开启相机和访问手机存储权限后重试");
                                    // 权限被拒绝
                                }
                            }
                    );

        } else {
            showLogoutDialog();
        }
    }

    @Override
    public void onGetAnswerNumberSuccess(String entity) {

    }

    @Override
    public void onGetSendAnswerSuccess(String entity) {

    }

    @Override
    public void onGetAccountSuccess(BalanceEntity entity) {
        TLog.e(TAG,entity.getAccount()+"    答疑次数");
        balanceEntity = entity;
        if (entity.getVipAccount() != null) {
            // The VIP value is parsed with the pattern yyyy-MM-dd HH:mm:ss and compared in
            // milliseconds with now; a future date shows the expiry and blanks the count, a past
            // one falls back to the count as if there were no VIP.
            if (TimeUtil.getMsec(entity.getVipAccount(), "yyyy-MM-dd HH:mm:ss") > TimeUtil.getNowMsec()) {
                answer_number1.setText("有效期至" + entity.getVipAccount());
                answer_number2.setText("");
                answer_number3.setText("");
            } else {
                answer_number1.setText("剩余答疑次数");
                answer_number2.setText("" + entity.getAccount());
                answer_number3.setText("次");
            }
        } else {
            answer_number1.setText("剩余答疑次数");
            answer_number2.setText("" + entity.getAccount());
            answer_number3.setText("次");
        }
    }

    @Override
    public void onGetAccountFailure(int code, String message) {
        // This text also makes answer_number2 a link to the experience screen through onClick.
        answer_number1.setText("仅向邀请用户开放体验");
        answer_number2.setText("我有邀请码");
        answer_number3.setText("");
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
    protected void onUserVisible() {
        super.onUserVisible();
        // Reloads the quota whenever the fragment becomes visible again, so the count reflects
        // answers sent from other screens.
        if (UserManager.getInstance().userIsParents()) {
            mAnswerPresenter.getAccount(UserManager.getInstance().getSelectedChildOpenId());
        } else {
            mAnswerPresenter.getAccount(UserManager.getInstance().getOpenId());
        }
    }
}
