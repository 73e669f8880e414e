/*
 * Runs the login and student-list requests and, on success, saves the returned data locally before
 * notifying a LoginCallback. login() sends the MD5 digest of the password. A successful login
 * updates shared preferences, the user database through UserManager, and the Hawk token entry.
 * getChildren() fetches the students for an openId, stores the list in Hawk, and picks the first
 * student as current when none is set. Every HttpUtil started is kept in httpUtils, so cancel()
 * can stop all of them at once and not just the latest.
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.selvolio.yjj.constant.Constant;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.req.LoginBody;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;
import com.selvolio.yjj.modle.interactor.inf.LoginInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.LoginService;
import com.selvolio.yjj.network.service.UserService;
import com.selvolio.yjj.utils.MD5;
import com.selvolio.yjj.utils.SPUtils;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：登录业务实现
 */
public class LoginInteractorImpl implements LoginInteractor {
    private static final String TAG = LoginInteractorImpl.class.getName();
    private LoginCallback mLoginCallback;
    private HttpUtil httpUtil;
    /**
     * Grows by one per request and is emptied only in cancel(), so it holds every request started
     * since the last cancel.
     */
    private final List<HttpUtil> httpUtils = new ArrayList<>();
    private Context mContext;

    public LoginInteractorImpl(Context context, LoginCallback callback) {
        this.mContext = context;
        this.mLoginCallback = callback;

    }

    /**
     * 登陆业务接口
     *
     * @param account 注册手机号
     * @param pwd     密码
     */
    @Override
    public void login(final String account, final String pwd) {

        // Only the MD5 hex digest of the password goes into the request body; the client id comes
        // from Constant.REGISTER_CLIENT_ID.
        final LoginBody loginBody = new LoginBody(account, MD5.hexdigest(pwd), Constant.REGISTER_CLIENT_ID);
        TLog.d(TAG, "login(): 请求参数  ==  " + loginBody.toString());

        // A new LoginService is built on each login call instead of being shared.
        final LoginService service = new RetrofitUtil.Builder()
                .build()
                .create(LoginService.class);

        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return service.login(loginBody);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        TLog.d(TAG, "登陆失败<code:" + code + ",message:" + e.getMessage() + ">");
                        mLoginCallback.onLoginFailure(code, e.getMessage());
                    }

                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<UserInfoEntity>() {
                    @Override
                    public void onResponse(UserInfoEntity response) {
                        // A null body is reported to the caller as failure code -1 with a fixed
                        // message, not as a success.
                        if (response != null) {
                            TLog.d(TAG, "onResponse():  登陆成功");
                            // The flag defaults to true when it was never stored. The first
                            // successful login sets it to false, and later logins leave it
                            // unchanged.
                            boolean isFirstLogin = SPUtils.getPrefBoolean(mContext, "isFirstLogin", true);
                            //判断是否首次登录并记录
                            if (isFirstLogin) {
                                SPUtils.setPrefBoolean(mContext, "isFirstLogin", false);
                            }

                            //存储账号密码
                            SPUtils.setPrefString(mContext, "ACCOUNT_" + response.getOpenId(), account);
                            // Both keys are scoped by openId: for example, openId abc gives
                            // ACCOUNT_abc and PWD_abc. The value stored is the password as passed
                            // in, not its digest.
                            SPUtils.setPrefString(mContext, "PWD_" + response.getOpenId(), pwd);

                            //保存用户信息到数据库
                            UserManager.getInstance().addUserToDB(response);

                            //设置用户token
                            Hawk.put("courrent_user_token",response.getToken());

                            // The callback fires only after the preferences, the database and the
                            // token are written, so the caller can read them immediately.
                            mLoginCallback.onLoginSuccess(response);
                        } else {
                            mLoginCallback.onLoginFailure(-1, "登陆失败");
                        }

                    }
                });
        httpUtils.add(httpUtil);
        httpUtil.start();
    }

    /**
     * 获取学生信息列表
     */
    @Override
    public void getChildren(final String openId, final int status) {
        TLog.d(TAG, "login(): 请求参数 openId ==  " + openId + "   status   = " + status);

        // Like login, this builds its own service per call.
        final UserService service = new RetrofitUtil.Builder()
                .build()
                .create(UserService.class);

        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return service.getChildren(openId, status);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        TLog.d(TAG, "获取学生列表失败<code:" + code + ",message:" + e.getMessage() + ">");
                        mLoginCallback.onGetFailure();
                    }

                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<List<ChildInfo>>() {
                    @Override
                    public void onResponse(List<ChildInfo> response) {
                        // A null or empty list is treated as a failure, so response.get(0) below
                        // always has an element to read.
                        if (response != null && !response.isEmpty()) {
                            TLog.d(TAG, "onResponse():  获取学生列表成功");

                            //尚无当前学生时默认存入第一个学生信息
                            if (UserManager.getInstance().getChildren() == null){
                                // The first student becomes the current one only when UserManager
                                // returns null from getChildren(); an existing selection is kept.
                                Hawk.put("courrent_student_info",response.get(0));
                            }

                            //存入用户学生列表
                            Hawk.put("CHILDREN_LIST",response);

                            //回调
                            mLoginCallback.onGetSuccess(response);
                        } else {
                            // onGetFailure carries no code or message, unlike onLoginFailure.
                            mLoginCallback.onGetFailure();
                        }
                    }
                });

        // The request is tracked before it starts, so cancel() can stop it.
        httpUtils.add(httpUtil);
        httpUtil.start();
    }


    @Override
    public void cancel() {
        // Cancels every tracked request, then empties the list so they are released, and drops the
        // context reference.
        for (HttpUtil util : httpUtils) {
            util.cancel();
        }
        httpUtils.clear();
        mContext = null;
    }


}
