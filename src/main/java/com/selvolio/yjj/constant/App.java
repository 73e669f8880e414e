/*
 * Sets up process-wide state when the app starts: Hawk storage, Fresco image loading and push
 * registration. It also keeps a list of live activities through lifecycle callbacks so that
 * exitApp can finish them all. logout builds on that list: it removes the current user through
 * UserManager, finishes every activity and starts the login screen in a new task. The class also
 * holds the cool pen's connected address and Bluetooth device for screens to share. initMqtt ties
 * the single MQTT client to the logged-in user's openId. getInstance returns the app only after
 * onCreate has run.
 */
package com.selvolio.yjj.constant;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.newchinese.coolpensdk.manager.BluetoothLe;
import com.orhanobut.hawk.Hawk;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;
import com.selvolio.yjj.utils.MqttUtil;
import com.selvolio.yjj.view.activity.LoginActivity;
import com.selvolio.yjj.view.activity.UserIdentityActivity;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：初始化 Hawk、Fresco、极光推送，记录打开的界面以便整体退出，保存酷神笔的连接状态。
 */
public class App extends Application {

    /**
     * Set in onCreate, so it is still null for any code that runs before the Application is
     * created.
     */
    private static App instance;
    /**
     * Filled when an activity is created and emptied when it is destroyed, so it holds the
     * activities created and not yet destroyed.
     */
    private final List<Activity> activities = new ArrayList<>();
    /** 已连接酷神笔的地址，断开后可能仍保留，所以连接状态还要问 SDK */
    private String coolpenConnectedAddress = "";
    /**
     * Shared between screens through getDevice and setDevice; App itself does not read it.
     */
    private BluetoothDevice device;
    /** MQTT 客户端所属用户（clientId），与 MqttUtil 单例同寿命 */
    private static String mqttUserCode;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Hawk must be ready before anything calls UserManager, which keeps all user data in Hawk.
        Hawk.init(this).build();
        Fresco.initialize(this);
        JPushInterface.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only creation and destruction change the list; the other callbacks are empty
                // because the list tracks whether an activity exists, not whether it is visible.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /** 关闭所有界面，退出应用 */
    public void exitApp() {
        // Loops over a copy so that changes to the list, for example through onActivityDestroyed,
        // cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public void gotoLogin() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the Application context is not an activity.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** 老用户先选择身份再设置账号 */
    public void gotoIdentity(String openId) {
        // Same new-task rule as gotoLogin; the openId extra is the only data handed to the
        // identity screen.
        startActivity(new Intent(this, UserIdentityActivity.class).putExtra("openId", openId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** 退出登录：清除当前用户，关闭所有界面后回到登录页 */
    public void logout(Context context, String msg) {
        UserInfoEntity user = UserManager.getInstance().getUserInfo();
        if (user != null) {
            // Passing the current user makes delUser also clear the token, the children and the
            // selected child from Hawk.
            UserManager.getInstance().delUser(user, context);
        }
        exitApp();
        gotoLogin();
        if (!TextUtils.isEmpty(msg)) {
            // Shown with the application context, so the toast is not tied to any of the
            // activities just finished.
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isCoolpenConnected() {
        // An empty address makes the result false without asking the SDK.
        return !TextUtils.isEmpty(coolpenConnectedAddress) && BluetoothLe.getDefault().getConnected();
    }

    public String getCoolpenConnectedAddress() {
        return coolpenConnectedAddress;
    }

    public void setCoolpenConnectedAddress(String address) {
        // Null is stored as an empty string, so isCoolpenConnected has only one "no address" case
        // to test.
        coolpenConnectedAddress = address == null ? "" : address;
    }

    /** 画板经 MQTT 传笔迹：以当前用户的 openId 为 userCode 连接，换了用户才重连 */
    public void initMqtt() {
        String userCode = UserManager.getInstance().getOpenId();
        // mqttUserCode starts as null, so the first call always connects, and repeat calls for the
        // same openId do nothing. Example: user A calls twice and gets one connection; switching
        // to B leaves A's meeting and reconnects as B.
        if (userCode.equals(mqttUserCode)) return;
        MqttUtil.getInstance().logoutMeeting();
        MqttUtil.getInstance().initMqtt(userCode);
        // Recorded only after initMqtt returns, so an exception there keeps the old code and a
        // later call tries again.
        mqttUserCode = userCode;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }
}
