/*
 * Runs a two-step account setup for a user who arrives with an openId. Step one picks parent or
 * student, which sets registerType and shows the second layout. Step two takes an account name,
 * checks its length locally, and asks the server whether the name is free. If it is, the openId,
 * account and type are sent to activate the user; the returned user and token are stored and
 * navigation continues by type. Back steps from two to one, and from one exits the app.
 */
package com.selvolio.yjj.view.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.App;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.req.Oldactive;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.RegisterService;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.widgets.ClearedText.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserIdentityActivity extends BaseActivity {
    private RegisterService userService;
    /**
     * Current step, 1 or 2, which decides what Back does.
     */
    private int step;
    @BindView(R.id.user_identity_account)
    ClearEditText user_identity_account;
    @BindView(R.id.user_identity_layout_1)
    View user_identity_layout_1;
    @BindView(R.id.user_identity_layout_2)
    View user_identity_layout_2;
    private String openId;
    /**
     * Set by the choice buttons and reset to "" by firstStep, so returning to step one forces a
     * new choice before OK can proceed.
     */
    private String registerType;//用户类型 1:学生 2：家长
    private String account;// 用户名

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_identity;
    }


    @Override
    protected void initViewsAndEvents() {
        openId = getIntent().getStringExtra("openId");
        findViewById(R.id.app_title_back).setOnClickListener(view -> onBackPressed());

        findViewById(R.id.user_identity_parent).setOnClickListener(view -> {
            registerType = "2";
            secondStep();
        });
        findViewById(R.id.user_identity_student).setOnClickListener(view -> {
            registerType = "1";
            secondStep();
        });

        findViewById(R.id.user_identity_OK).setOnClickListener(view -> {
            account = user_identity_account.getText().toString();
            // If any of openId, type or account is empty, the tap does nothing and shows no
            // message.
            if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(registerType) && !TextUtils.isEmpty(account)) {
                Log.d("UserIdentity", "initViewsAndEvents: " + account + " -- " + registerType + " -- " + openId);
                verifyaccount();
            }
        });
        firstStep();
    }

    private void verifyaccount() {
        // Bounds are inclusive: "abcd" (4) is rejected and "abcde" (5) or a 12-character name
        // passes.
        if (account.length() < 5 || account.length() > 12) {
            showToast("用户名要求在5-12个字符之间");
            return;
        }
        // Created lazily and kept in the field. requestUseroldactive relies on this, because it is
        // only reached from this method's success path.
        if (userService == null) {
            userService = new RetrofitUtil.Builder().build().create(RegisterService.class);
        }
        addDisposable(userService.verifyaccount(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integerBaseResEntity -> {
                    Integer response = integerBaseResEntity.getResult();
                    Log.d(TAG, "账号验证  onResponse: " + response);
                    // 0 means the name is free and activation starts, and 1 means it is taken. Any
                    // other value is ignored with no feedback.
                    if (response == 0) {
                        requestUseroldactive();
                    } else if (response == 1) {
                        showToast("用户名已存在");
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    showToast("账号验证失败，请稍后重试");
                }));
    }

    private void requestUseroldactive() {
        addDisposable(userService.requestUseroldactive(new Oldactive(openId, account, registerType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResEntity -> {
                    // A code of 0 is logged only, and processing continues with whatever result
                    // came back.
                    if (baseResEntity.getCode() == 0) {
                        Log.e("UserIdentity", "Token过期");
                    }
                    UserInfoEntity response = baseResEntity.getResult();
                    if (response != null) {
                        Log.d("UserIdentity", "onResponse(): 老用户激活成功");
                        UserManager.getInstance().addUserToDB(response);
                        // The token is stored in Hawk under "courrent_user_token" so other code
                        // can read it by that exact key.
                        Hawk.put("courrent_user_token", response.getToken());
                        // Students go to MineInfoActivity and parents to BindStudentActivity.
                        // Because firstStep clears the type, only "1" or "2" can reach here.
                        if ("1".equals(registerType)) {
                            readyGo(MineInfoActivity.class);
                        } else if ("2".equals(registerType)) {
                            readyGo(BindStudentActivity.class);
                        }
                    } else {
                        Log.d("UserIdentity", "onResponse(): 老用户激活失败");
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    showToast("激活失败，请稍后重试");
                }));
    }

    private void firstStep() {
        // Clearing the type means the OK check fails until a role is picked again.
        registerType = "";
        step = 1;
        user_identity_layout_1.setVisibility(View.VISIBLE);
        user_identity_layout_2.setVisibility(View.GONE);
    }

    private void secondStep() {
        step = 2;
        user_identity_layout_1.setVisibility(View.GONE);
        user_identity_layout_2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (step == 2) {
            firstStep();
        } else {
            // In step one, Back exits the whole app rather than returning to the previous screen.
            App.getInstance().exitApp();
        }
    }
}
