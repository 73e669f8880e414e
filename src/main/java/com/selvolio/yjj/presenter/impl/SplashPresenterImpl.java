/*
 * Drives the launch screen: it gets an animation from the interactor, and when the animation ends
 * it either sends the user to login or replays a saved login. A successful login branches on the
 * user's register type to the main screen, an info screen, a child lookup, an identity screen or
 * back to login. The child lookup then chooses between the main screen and binding a student. The
 * presenter is the interactor's LoginCallback, and onViewDestory cancels work and drops the view.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.Toast;

import com.selvolio.yjj.constant.App;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;
import com.selvolio.yjj.modle.interactor.impl.SplashInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.SplashInteractor;
import com.selvolio.yjj.presenter.inf.SplashPresenter;
import com.selvolio.yjj.utils.SPUtils;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.inf.SplashView;

import java.util.List;

/**
 * 启动页
 */
public class SplashPresenterImpl implements SplashPresenter, SplashInteractor.LoginCallback {

    private static final String TAG = SplashPresenterImpl.class.getName();
    private SplashView mSplashView;
    private SplashInteractor mSplashInteractor;




    public SplashPresenterImpl(SplashView view) {
        this.mSplashView = view;
        mSplashInteractor = new SplashInteractorImpl(this);
    }

    @Override
    public void initialized(final Context context, final SplashView view) {
        Animation animation = mSplashInteractor.getAnimation(context);

        // The login decision waits for onAnimationEnd, so nothing is checked until the animation
        // finishes.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                boolean isLogin = mSplashInteractor.isUserLogin();
                TLog.d(TAG, "onAnimationEnd(): isLogin  == " + isLogin);
                if(isLogin){
                    UserInfoEntity loginUser = UserManager.getInstance().getUserInfo();
                    // Saved credentials are keyed by openId, as "ACCOUNT_" or "PWD_" followed by
                    // the id. A missing entry comes back as an empty string and is still sent to
                    // login.
                    String account = SPUtils.getPrefString(context, "ACCOUNT_" + loginUser.getOpenId(), "");
                    String pwd = SPUtils.getPrefString(context, "PWD_" + loginUser.getOpenId(), "");
                    Log.d(TAG, "intercept: "+account);
                    // The outcome arrives in onLoginSuccess or onLoginFailure, which use
                    // mSplashView. The else branch instead uses the view argument given to
                    // initialized.
                    mSplashInteractor.login(account, pwd);
                }else{
                    view.goToLogin();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.showAnimation(animation);
    }

    @Override
    public void login(String account, String pwd) {
        mSplashInteractor.login(account, pwd);
    }

    @Override
    public void getChildren(String openId, int type) {
        mSplashInteractor.getChildren(openId, type);
    }

    @Override
    public void onLoginSuccess(UserInfoEntity userInfoEntity) {

        // registerType 1 goes to main if the interactor reports complete info, else to goAddInfo.
        // Type 2 fetches children with type 2 and decides in onGetSuccess or onGetFailure. Type 5
        // opens the identity screen with the openId, and any other value returns to login with a
        // short toast.
        if (userInfoEntity.getRegisterType() == 1) {
            boolean isCompeleteInfo = mSplashInteractor.isCompleteOfInfo();
            if (isCompeleteInfo) mSplashView.goToMain();
            else mSplashView.goAddInfo();
        }else if (userInfoEntity.getRegisterType() == 2){
            mSplashInteractor.getChildren(userInfoEntity.getOpenId(), 2);
        }else if (userInfoEntity.getRegisterType() == 5){
            App.getInstance().gotoIdentity(userInfoEntity.getOpenId());
        }else{ //未知，回登录页面
            App.getInstance().gotoLogin();
            Toast.makeText(App.getInstance(), "未知用户", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoginFailure(int statusCode, String message) {
        mSplashView.showViewToast(message);
        mSplashView.goToLogin();
    }

    @Override
    public void onGetSuccess(List<ChildInfo> result) {
        // Any successful fetch goes to main, whatever the list holds, even if it is empty; only
        // onGetFailure leads to binding a student.
        mSplashView.goToMain();
    }

    @Override
    public void onGetFailure() {
        mSplashView.goToBindStudent();
    }




    @Override
    public void onViewDestory() {
        // Pending requests are cancelled and the view reference is cleared, so the presenter no
        // longer holds the destroyed view.
        mSplashInteractor.cancel();
        if(mSplashView != null ){
            mSplashView = null;
        }
    }
}
