/*
 * Shows the current child's username, read from Hawk under "courrent_student_info", next to a
 * password passed in the KEY_INTENT_DEFAULT extra. It opens a one-button dialog as the screen
 * starts. Both action buttons log in through LoginPresenter: btn_close uses the account and
 * password saved in SharedPreferences under keys built from the KEY_BUNDER_OPENID extra, and
 * btn_change uses the username and password shown on screen. The presenter reports back through
 * the LoginView callbacks, which open the main, bind-student, profile or login screen.
 */
package com.selvolio.yjj.view.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selvolio.yjj.R;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.presenter.impl.LoginPresenterImpl;
import com.selvolio.yjj.presenter.inf.LoginPresenter;
import com.selvolio.yjj.utils.SPUtils;
import com.selvolio.yjj.utils.ScreenUtils;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.LoginView;
import com.selvolio.yjj.view.widgets.CustomDialog;
import com.selvolio.yjj.view.widgets.SuperTextView.SuperTextView;

public class ReminderActivity extends BaseActivity implements LoginView {
    @BindView(R.id.ib_back)
    ImageButton mBtnBack;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.btn_change)
    Button btnChange;
    @BindView(R.id.stv_name)
    SuperTextView stvName;
    @BindView(R.id.stv_pwd)
    SuperTextView stvPwd;

    private static final String TAG = ReminderActivity.class.getName();
    private String pwd;
    private String openId;
    private ChildInfo mChildInfo;
    private LoginPresenter mLoginPresenter;
    private CustomDialog mReminderDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reminder;
    }

    @Override
    protected void initViewsAndEvents() {
        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparen));
        title.setText("提示");
        pwd = getIntent().getStringExtra("KEY_INTENT_DEFAULT");
        // openId is used only as the suffix of the SharedPreferences keys read in onClick.
        openId = getIntent().getStringExtra("KEY_BUNDER_OPENID");
        showReminderDialog();
        setData();
        // Both login buttons call the presenter, so it must be assigned before any click is
        // handled.
        mLoginPresenter = new LoginPresenterImpl(this, this);

    }

    private void setData() {
        // The ChildInfo is kept in a field because btn_change logs in with the same username shown
        // here.
        mChildInfo = (ChildInfo) Hawk.get("courrent_student_info");
        stvName.setRightString(mChildInfo.getUsername());
        stvPwd.setRightString(pwd);
    }

    /**
     * 显示入门诊断提示框
     */
    private void showReminderDialog() {
        View mView = View.inflate(mContext, R.layout.dialog_reminder, null);
        TextView tvReminder = ButterKnife.findById(mView, R.id.tv_reminder);
        Button btnConfirm = ButterKnife.findById(mView, R.id.btn_confirm);
        // Indices 2 to 6 (end exclusive) cover the four middle characters of the seven-character
        // text; they get the blue colour and a 36 px size.
        SpannableString spannableString = new SpannableString("开始入门诊断吧");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5C9DF6")),
                2, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(36), 2, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReminder.setText(spannableString);
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setContentView(mView);
        // The integer division gives 1 on screens 720 to 1439 px wide and 0 below 720 px; the
        // result is passed as the second argument of setLayout.
        builder.setLayout(0, ScreenUtils.getScreenWidth(mContext) / 720);//底部绝对距离和设备宽的比例
        int mWith = 586;
        int mHeight = 740;
        // Scales a 586 x 740 box from a 720 x 1080 reference to this screen, multiplying before
        // dividing to keep precision; a 1080 x 1920 px screen gives 1080*586/720 = 879 and
        // 1920*740/1080 = 1315.
        builder.setMeasure(ScreenUtils.getScreenWidth(mContext) * mWith / 720,
                ScreenUtils.getScreenHeight(mContext) * mHeight / 1080);
        final CustomDialog mDialog = builder.create();
        // Kept in a field so onDestroy can dismiss it; the final local is what the confirm button
        // closes.
        mReminderDialog = mDialog;
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    @OnClick({R.id.ib_back, R.id.btn_close, R.id.btn_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_close:
                // Keys are the prefix plus openId; if nothing is stored under them, login receives
                // empty strings.
                String account = SPUtils.getPrefString(mContext, "ACCOUNT_" + openId, "");
                String passWord = SPUtils.getPrefString(mContext, "PWD_" + openId, "");
                mLoginPresenter.login(account, passWord);
                break;
            case R.id.btn_change:
                // Logs in with the username and password shown on this screen.
                mLoginPresenter.login(mChildInfo.getUsername(), pwd);
                break;
        }
    }

    @Override
    public void goToMain() {
        readyGoThenKill(MainActivity.class);
    }

    @Override
    public void goToBindStudent() {
        readyGo(BindStudentActivity.class);
    }

    @Override
    public void goToAddInformation() {
        readyGo(MineInfoActivity.class);
    }

    @Override
    public void showViewToast(String toast) {
        showToast(toast);
    }

    @Override
    public void goToLogin() {
        readyGoSingleActivity(LoginActivity.class, null);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left showing after the
        // activity is destroyed.
        if (mReminderDialog != null && mReminderDialog.isShowing()) {
            mReminderDialog.dismiss();
        }
        super.onDestroy();
        // Tells the presenter that its view is gone, after the activity itself has been torn down.
        mLoginPresenter.onViewDestory();
    }
}
