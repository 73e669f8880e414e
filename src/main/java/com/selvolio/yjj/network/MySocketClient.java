/*
 * Keeps one shared push connection and relays each incoming push, parsed as a PaperMsg, onto RxBus
 * under the tag SOCKET_MESSAGE_PAPER. connect() sets the shared mWorking flag, reads the user's
 * openId and builds a PushClient from the shared PushBuilder, either on a new background thread or
 * inline when the previous connect thread is still alive. The callback forwards messages only
 * while mWorking is true. disConnect() clears that flag first, which stops delivery, and then
 * closes the client's channel and shuts down its executor. All state is static, so every caller
 * works with the same client.
 */
package com.selvolio.yjj.network;

import android.util.Log;

import com.edusky.message.api.message.PushMessage;
import com.edusky.message.client.PushBuilder;
import com.edusky.message.client.PushCallback;
import com.edusky.message.client.PushClient;
import com.google.gson.Gson;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.App;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.PaperMsg;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.utils.TLog;

public class MySocketClient {

    private static final String TAG = MySocketClient.class.getName();

    /**
     * Replaced on every connect(); disConnect() closes the channel and executor of whichever
     * client was built last.
     */
    private static PushClient client;

    private static Thread mConnectThread;
    private static volatile boolean mWorking = false;

    private static PushBuilder pushBuilder = new PushBuilder();

    // Callback是推送消息的回调方法
    private static PushCallback mPushCallback = new PushCallback() {

        @Override
        public void callback(Object arg0) {
            PushMessage msg = (PushMessage) arg0;
            Log.e(TAG, "callback  == " + msg.getBody().getContentBody().toString());
            // Messages that arrive after disConnect() cleared the flag are logged but never
            // posted.
            if (mWorking) {
                Log.e(TAG, "RxBus发送  == " + msg.getBody().getContentBody().toString());
                // The content body is parsed as JSON into a PaperMsg; a body that is not valid
                // JSON makes Gson throw out of the callback.
                PaperMsg paperMsg = new Gson().fromJson(msg.getBody().getContentBody().toString(), PaperMsg.class);
                RxBus.get().post("SOCKET_MESSAGE_PAPER", paperMsg);
            }
        }
    };

    public static void connect() {
        mWorking = true;
        final String userOpenId = UserManager.getInstance().getOpenId();
        // mWorking is already true at this point, so a later disConnect() still runs its cleanup
        // even when no client was built.
        if (userOpenId == null) {
            TLog.d(TAG, "initSocket():  用户openid为空，return");
            return;
        }

        // When the earlier connect thread is still running, a fresh client is built and connected
        // on the calling thread instead of starting a second thread.
        if (mConnectThread != null && mConnectThread.isAlive()) {
            TLog.d(TAG, "connect(): isAlive");
            synchronized (MySocketClient.class) {
                closeClient(client);
                client = pushBuilder.callback(mPushCallback).deviceType((byte) 2)
                        .openId(userOpenId).getClient();
            }
            // 连接服务器
            client.connect(App.getInstance().getString(R.string.push_host), App.getInstance().getResources().getInteger(R.integer.push_port));
            return;
        }

        // The connection is made off the calling thread; failures are only printed, so callers get
        // no error signal.
        mConnectThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PushClient newClient = pushBuilder.callback(mPushCallback).deviceType((byte) 2)
                            .openId(userOpenId).getClient();
                    // 连接服务器
                    newClient.connect(App.getInstance().getString(R.string.push_host), App.getInstance().getResources().getInteger(R.integer.push_port));
                    synchronized (MySocketClient.class) {
                        if (mWorking) {
                            closeClient(client);
                            client = newClient;
                        } else {
                            closeClient(newClient);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mConnectThread.start();
    }

    public static void disConnect() {

        // Cleanup runs only after connect() has set mWorking, so a second disConnect() call does
        // not close the client again.
        synchronized (MySocketClient.class) {
            if (mWorking) {
                mWorking = false;
                closeClient(client);
            }
        }
        if (mConnectThread != null && mConnectThread.isAlive()) {
            mConnectThread = null;
        }
    }

    private static void closeClient(PushClient c) {
        if (c != null) {
            if (c.getChannel() != null) {
                c.getChannel().close();
            }
            if (c.getExecutor() != null) {
                c.getExecutor().shutdown();
            }
        }
    }
}
