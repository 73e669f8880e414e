/*
 * Backs the splash screen: it loads the entry animation, answers login-state questions from
 * UserManager, and can log in and load the user's children. getAnimation captures the Context that
 * login's response handler later uses to save credentials, so getAnimation must run before a login
 * response arrives; cancel() clears that Context. login and getChildren each build their own
 * Retrofit service but share the httpUtil field, so cancel() stops whichever request started last.
 * All results go to the LoginCallback given in the constructor.
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.orhanobut.hawk.Hawk;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.Constant;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.req.LoginBody;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;
import com.selvolio.yjj.modle.interactor.inf.SplashInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.LoginService;
import com.selvolio.yjj.network.service.UserService;
import com.selvolio.yjj.utils.MD5;
import com.selvolio.yjj.utils.SPUtils;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

import java.util.List;

public class SplashInteractorImpl implements SplashInteractor {

    private Context mContext;
    private LoginCallback mLoginCallback;
    private HttpUtil httpUtil;

    public SplashInteractorImpl(LoginCallback loginCallback) {
        mLoginCallback = loginCallback;
    }

    /**
     * 获取动画
     */
    @Override
    public Animation getAnimation(Context context) {
        // This is the only place mContext is set, and login's success handler reads it when it
        // writes preferences.
        mContext = context;
        return AnimationUtils.loadAnimation(context, R.anim.splash);
    }

    @Override
    public Boolean isUserLogin() {

        return UserManager.getInstance().isUserLogin();
    }

    @Override
    public Boolean isCompleteOfInfo() {
        // Info counts as complete only when the grade code is non-empty and the area code is
        // non-zero; for example, any grade code paired with area code 0 yields false.
        UserInfoEntity entity = UserManager.getInstance().getUserInfo();
        if (StringUtil.isEmpty(entity.getGradeCode()) || 0 == entity.getAreaCode())
            return false;
        else
            return true;
    }


    /**
     * 执行登陆请求
     */
    @Override
    public void login(final String account, final String pwd) {
        // The password is sent as an MD5 hex digest, together with the fixed client id
        // Constant.REGISTER_CLIENT_ID.
        final LoginBody loginBody = new LoginBody(account, MD5.hexdigest(pwd), Constant.REGISTER_CLIENT_ID);
        TLog.d("GifHeaderParser", "login(): 请求参数  ==  " + loginBody.toString());
        final LoginService service = new RetrofitUtil.Builder().build().create(LoginService.class);


        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {

                    @Override
                    public Observable onObserver() {
                        return service.login(loginBody);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int errorCode, Throwable t) {
                        TLog.d("GifHeaderParser", "登陆失败<code:" + errorCode + ",message:" + t.getMessage() + ">");
                        mLoginCallback.onLoginFailure(errorCode, t.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<UserInfoEntity>() {
                    @Override
                    public void onResponse(UserInfoEntity response) {
                        // A null body is treated as a failed login and reaches the callback with
                        // code -1 and an empty message.
                        if (response != null) {
                            TLog.d("GifHeaderParser", "onResponse():  登陆成功");
                            //保存账号和密码
                            SPUtils.setPrefString(mContext, "ACCOUNT_" + response.getOpenId(), account);
                            SPUtils.setPrefString(mContext, "PWD_" + response.getOpenId(), pwd);

                            //保存用户信息到数据库
                            UserManager.getInstance().addUserToDB(response);
                            Hawk.put("courrent_user_token", response.getToken());
                            mLoginCallback.onLoginSuccess(response);
                        } else {
                            mLoginCallback.onLoginFailure(-1, "");
                        }
                    }
                });

        httpUtil.start();

    }

    @Override
    public void getChildren(final String openId, final int status) {
        TLog.d("GifHeaderParser", "login(): 请求参数 openId ==  " + openId + "   status   = " + status);

        final UserService service = new RetrofitUtil.Builder().build().create(UserService.class);

        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {

                    @Override
                    public Observable onObserver() {
                        return service.getChildren(openId, status);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int errorCode, Throwable t) {
                        TLog.d("GifHeaderParser", "获取学生列表失败<code:" + errorCode + ",message:" + t.getMessage() + ">");
                        mLoginCallback.onGetFailure();
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<List<ChildInfo>>() {
                    @Override
                    public void onResponse(List<ChildInfo> response) {
                        // A null or empty list is treated like a network error, so a user with no
                        // children also gets onGetFailure.
                        if (null != response && !response.isEmpty()) {
                            TLog.d("GifHeaderParser", "onResponse():  获取学生列表成功");
                            // The first child becomes current only when UserManager.getChildren()
                            // returns null, which keeps an existing choice across reloads; the
                            // full list under CHILDREN_LIST is replaced every time.
                            if (null == UserManager.getInstance().getChildren())
                                Hawk.put("courrent_student_info", response.get(0));
                            Hawk.put("CHILDREN_LIST", response);
                            mLoginCallback.onGetSuccess(response);
                        } else {
                            mLoginCallback.onGetFailure();
                        }
                    }
                });
        httpUtil.start();

    }

    @Override
    public void cancel() {
        if (null != httpUtil)
            httpUtil.cancel();
        // Dropping the context means getAnimation must run again before another login result can
        // save credentials.
        mContext = null;
    }
}
