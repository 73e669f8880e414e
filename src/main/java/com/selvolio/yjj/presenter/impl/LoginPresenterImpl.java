/*
 * Checks the login fields, logs in through an interactor, and sends the user to a screen chosen by
 * their account's registerType. For registerType 2 a second request fetches the user's children,
 * and its result decides the screen: the main screen if it succeeds, the student-binding screen if
 * it fails. A failed login shows the server's message and returns to the login screen.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;
import android.widget.Toast;

import com.selvolio.yjj.constant.App;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;
import com.selvolio.yjj.modle.interactor.impl.LoginInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.LoginInteractor;
import com.selvolio.yjj.presenter.inf.LoginPresenter;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.view.inf.LoginView;

import java.util.List;

public class LoginPresenterImpl implements LoginPresenter, LoginInteractor.LoginCallback {

    private Context mContext;
    private LoginInteractor mLoginInteractor;
    private LoginView mLoginView;

    public LoginPresenterImpl(Context context, LoginView loginView) {
        this.mContext = context;
        this.mLoginView = loginView;
        this.mLoginInteractor = new LoginInteractorImpl(context, this);
    }

    @Override
    public void onLoginSuccess(UserInfoEntity userInfoEntity) {
        // The branches work on registerType. For 1, the profile is checked: an empty gradeCode or
        // an areaCode of 0 leads to the add-information screen. For example, gradeCode "G3" with
        // areaCode 0 still goes to add information. For 2, the children are fetched with state 2.
        // For 5, the app opens its identity screen for the openId. Any other value returns to
        // login and shows a toast.
        if (userInfoEntity.getRegisterType() == 1) {
            if (StringUtil.isEmpty(userInfoEntity.getGradeCode()) || userInfoEntity.getAreaCode() == 0) {
                mLoginView.goToAddInformation();
            } else {
                mLoginView.goToMain();
            }
        } else if (userInfoEntity.getRegisterType() == 2){
            mLoginInteractor.getChildren(userInfoEntity.getOpenId(), 2);
        } else if (userInfoEntity.getRegisterType() == 5) {
            App.getInstance().gotoIdentity(userInfoEntity.getOpenId());

        } else {
            App.getInstance().gotoLogin();
            Toast.makeText(App.getInstance(), "未知用户", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoginFailure(int statusCode, String msg) {
        mLoginView.showViewToast(msg);
        mLoginView.goToLogin();
    }

    @Override
    public void login(String userName, String pwd) {
        if (StringUtil.isEmpty(userName)) {
            mLoginView.showViewToast("用户名不能为空");
            return;
        } else {
            // The length is counted in characters, so a four-character name such as "abcd" is
            // rejected before the password is checked.
            if (userName.length() < 5) {
                mLoginView.showViewToast("用户名不能少于5个字符");
                return;
            }
        }
        if (StringUtil.isEmpty(pwd)) {
            mLoginView.showViewToast("密码不能为空");
            return;
        }
        mLoginInteractor.login(userName, pwd);
    }

    @Override
    public void getChildren(String accountNo, int orderNo) {
        mLoginInteractor.getChildren(accountNo, orderNo);
    }

    @Override
    public void onViewDestory() {
        mLoginInteractor.cancel();
    }

    @Override
    public void onGetSuccess(List<ChildInfo> childInfos) {
        // The list itself is not looked at. Reaching this callback is enough to go to the main
        // screen.
        mLoginView.goToMain();
    }

    @Override
    public void onGetFailure() {
        // When the children cannot be fetched, the user is sent to bind a student instead of the
        // main screen.
        mLoginView.goToBindStudent();
    }
}
