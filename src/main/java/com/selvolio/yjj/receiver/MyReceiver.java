/*
 * Dispatches JPush broadcasts by action. Registration ids, custom messages, rich-push callbacks
 * and connection changes are only logged. A received notification has its extra JSON parsed and
 * posts RxBus events. An opened notification starts MainActivity and then MessageCenterActivity.
 * Any exception inside onReceive is caught and dropped without logging.
 */
package com.selvolio.yjj.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.activity.MainActivity;
import com.selvolio.yjj.view.activity.MessageCenterActivity;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // getExtras can return null. A branch that reads the bundle then throws, and the catch
            // below swallows it. The connection and fallback branches do not read the bundle.
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                TLog.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                TLog.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                TLog.e(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                TLog.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                TLog.e(TAG, "[MyReceiver] 接收到推送下来的通知的消息体: " + bundle.getString("cn.jpush.android.EXTRA"));
                // Throws if the extra is absent or is not a JSON object. The catch then skips both
                // RxBus posts.
                JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                // optString returns an empty string for a missing key, so the equals calls below
                // never see null.
                String contentType = json.optString("contentType");
                TLog.e(TAG, "[MyReceiver] contentType: " + contentType);
                // Only contentType 3 or 4 posts UNBIND_SUCCESS. Every notification whose extra
                // parses also posts MSG_COUNT afterwards.
                if (contentType.equals("3") || contentType.equals("4")) {
                    TLog.d(TAG, "绑定解绑消息(): ");
                    RxBus.get().post("UNBIND_SUCCESS", "");
                }
                RxBus.get().post("MSG_COUNT", "");
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                TLog.e(TAG, "[MyReceiver] 用户点击打开了通知");
                //打开自定义的Activity
                Intent main = new Intent();
                main.setClass(context, MainActivity.class);
                // NEW_TASK is required to start an activity from a receiver Context. CLEAR_TOP
                // removes activities above an existing MainActivity.
                main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(main);

                // Started second, with the whole notification bundle copied into its extras.
                Intent i = new Intent(context, MessageCenterActivity.class);
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                TLog.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                TLog.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                TLog.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }


}
