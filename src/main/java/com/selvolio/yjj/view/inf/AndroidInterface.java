/*
 * Connects a WebView page's JavaScript to native code through @JavascriptInterface methods. Most
 * of these methods start an activity from the held Activity, post an RxBus event, or return a
 * UserManager record as Gson JSON; the others show a toast, update a stored flag, or finish the
 * activity. Payment and share calls first parse a JSON string from the page into instance fields,
 * so a later step reads whatever the last call left there. An Alipay payment runs PayTask on a new
 * thread and passes its result string back through mHandler, which then opens WebActivity at
 * returnUrl with success and orderNo query parameters. Each WeChat payment or share creates and
 * registers a new IWXAPI first, and QQ sharing is posted to the UI thread.
 */
package com.selvolio.yjj.view.inf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.App;
import com.selvolio.yjj.constant.Constant;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.coolpen.ui.CoolOpenActivity;
import com.selvolio.yjj.coolpen.ui.CoolPenConnectActivity;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;
import com.selvolio.yjj.modle.entity.res.WXSignEntity;
import com.selvolio.yjj.utils.IPayLogic;
import com.selvolio.yjj.utils.MyToast;
import com.selvolio.yjj.utils.PayResult;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.utils.ScreenUtils;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.utils.Util;
import com.selvolio.yjj.view.activity.CourseDetailActivity;
import com.selvolio.yjj.view.activity.MainActivity;
import com.selvolio.yjj.view.activity.MoreCourseActivity;
import com.selvolio.yjj.view.activity.TopicDeatilsActivity;
import com.selvolio.yjj.view.activity.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidInterface {
    private static final String TAG = AndroidInterface.class.getName();
    /**
     * Host activity used as the Context for intents, toasts and SDK calls; goBackEvent finishes
     * it.
     */
    private Activity activity;
    /**
     * Message.what tag for an Alipay result sent to mHandler; handleMessage ignores any other
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Null until the first WeChat payment or share, then replaced by a newly created and
     * registered IWXAPI on each one.
     */
    private IWXAPI api;
    /**
     * WeChat app id passed to createWXAPI, registerApp and startWXPay.
     */
    private String APP_ID = "YOUR_WX_APP_ID";
    /**
     * App id given to Tencent.createInstance for each QQ share.
     */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    // 支付类型：微信、支付宝
    private static final String PAY_WX = "4";
    /**
     * postPaymentSign compares the page's type string with these two values; a type that matches
     * neither does nothing once the fields are stored.
     */
    private static final String PAY_ALIPAY = "2";

    /**
     * Keeps the activity for the object's whole lifetime, because every launch and finish() in
     * this class acts on it.
     */
    public AndroidInterface(Activity context) {
        this.activity = context;
    }

    // 跳转到更多课程页面
    @JavascriptInterface
    public void startMoreCourse(int subjectId) {
        Intent mIntent = new Intent(activity, MoreCourseActivity.class);
        // The subject id goes under KEY_INTENT_DEFAULT; the overload with no argument sends no
        // extra.
        mIntent.putExtra("KEY_INTENT_DEFAULT", subjectId);
        activity.startActivity(mIntent);
    }

    /**
     * Overload with no subject id, so MoreCourseActivity gets no KEY_INTENT_DEFAULT extra.
     */
    @JavascriptInterface
    public void startMoreCourse() {
        Intent mIntent = new Intent(activity, MoreCourseActivity.class);
        activity.startActivity(mIntent);
    }

    @JavascriptInterface
    public void connectBluePen(String goInfo) {
        Intent intent;
        // The pen connection state reported by App picks the target; the goInfo argument does not
        // affect the intent.
        if (App.getInstance().isCoolpenConnected()) {
            intent = new Intent(activity, CoolOpenActivity.class);
        } else {
            intent = new Intent(activity, CoolPenConnectActivity.class);
            intent.putExtra("closeStatu", 1);
        }

        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void goToBluepenResultPage(int params, String courseId) {
        Log.d(TAG, "goToBluepenResultPage: " + params + "  -  " + courseId);
        // Only params == 1 posts COOLPEN_TEST_SUCCESS, with courseId as the payload; any other
        // value is just logged.
        if (params == 1) {
            RxBus.get().post("COOLPEN_TEST_SUCCESS", courseId);
        }
    }

    // 打开网页
    @JavascriptInterface
    public void startWebActivity(String url) {
        TLog.e(TAG, "startWebActivity  == ");
        Intent intent = new Intent(activity, WebActivity.class);
        // The address goes under the web_url extra key, the same key that checkWrongTopicDetail
        // and the Alipay result handler use.
        intent.putExtra("web_url", url);
        activity.startActivity(intent);
    }

    // 跳转主页
    @JavascriptInterface
    public void goToMain() {
        Intent intent = new Intent(activity, MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // closed instead of a new copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    // 跳转详情页
    @JavascriptInterface
    public void startCourseActivity(String courseInfo) {
        TLog.d(TAG, "startCourseActivity(): " + courseInfo);
        Intent intent = new Intent(activity, CourseDetailActivity.class);
        // courseInfo is passed through unparsed as a string extra.
        intent.putExtra("COURSE_DETAIL_EXTRA", courseInfo);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void jsShowToast(String msg) {
        MyToast toast = MyToast.makeText(activity, msg, Toast.LENGTH_SHORT);
        // Bottom-centred toast, raised by 70 dp converted to pixels with ScreenUtils.dip2px.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.dip2px(activity, 70));
        toast.show();
    }

    @JavascriptInterface
    public void refreshMain() {
        // Payload-free refresh signal; any RxBus subscriber to REFRESH_MAIN receives an empty
        // string.
        RxBus.get().post("REFRESH_MAIN", "");
    }

    // 返回键
    @JavascriptInterface
    public void goBackEvent() {
        TLog.d(TAG, "goBackEvent(): ");
        // Closes the host activity instead of stepping back through the WebView history.
        activity.finish();
    }

    @JavascriptInterface
    public String getUserInfo() {
        // Gson turns the stored user into the JSON string returned to the page; a null user
        // becomes the JSON text null.
        UserInfoEntity user = UserManager.getInstance().getUserInfo();
        Gson gson = new Gson();
        String entityStr = gson.toJson(user);
        TLog.e(TAG, "getUserInfo(): " + entityStr);
        return entityStr;
    }

    // 获取当前学生信息
    @JavascriptInterface
    public String getSelectedStudentInfo() {
        // Serialised the same way as getUserInfo, so a null selection reaches the page as null.
        ChildInfo child = UserManager.getInstance().getSelectedChildInfo();
        Gson gson = new Gson();
        String childStr = gson.toJson(child);
        TLog.d(TAG, "WEB获取当前学生信息 : " + childStr);
        return childStr;
    }

    // 根据openId获取学生信息
    @JavascriptInterface
    public String getStudentInfoByOpenid(String openId) {
        // The lookup by openId is done by UserManager; Gson turns a null result into the text
        // null.
        ChildInfo child = UserManager.getInstance().getChildInfoByOpenId(openId);
        Gson gson = new Gson();
        String childStr = gson.toJson(child);
        TLog.d(TAG, "WEB获取学生信息 : " + childStr);
        return childStr;
    }

    // 是否需要答题卡
    @JavascriptInterface
    public void setAnswerPaper(boolean isAnswerPaper) {
        // A stored user is required here: if getUserInfo returned null, the next line would throw.
        // addUserToDB writes the changed flag back.
        UserInfoEntity userInfo = UserManager.getInstance().getUserInfo();
        userInfo.setAnswerPaper(isAnswerPaper);
        UserManager.getInstance().addUserToDB(userInfo);
    }

    // 获取WX安装状态
    @JavascriptInterface
    public boolean getWXStatus() {
        // The same installed-WeChat check guards WeChat payment and both WeChat share branches
        // below.
        boolean b = IPayLogic.getIntance(activity.getApplicationContext()).isWeixinAvilible();
        TLog.d(TAG, "getWXStatus(): " + b);
        return b;
    }

    // 返回解锁信息
    @JavascriptInterface
    public void unlockUnit(boolean status) {
        // Maps the boolean onto one of two RxBus events that carry no payload.
        if (status) {
            RxBus.get().post("PAPER_TEST_SUCCESS");
        } else {
            RxBus.get().post("PAPER_TEST_FAILD");
        }
    }

    // h5错题跳转
    @JavascriptInterface
    public void checkWrongTopicDetail(String dataId) {
        Intent intent = new Intent(activity, WebActivity.class);
        // dataId is appended to the base address as it is, so it must already be a valid path
        // segment.
        intent.putExtra("web_url", "http://h5.example/" + dataId);
        activity.startActivity(intent);
    }

    // 检查题目详情
    @JavascriptInterface
    public void checkTestDetail(String dataId) {

        TLog.e("题目", dataId + "             aaaaaa");
        String id = null;
        // dataId must be a JSON object with a solutionId string; malformed JSON or a missing key
        // logs the exception and opens nothing.
        try {
            JSONObject obj = new JSONObject(dataId);
            id = obj.getString("solutionId");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(activity, TopicDeatilsActivity.class);
        intent.putExtra("KEY_TOPIC_DETAILS", "" + id);
        activity.startActivity(intent);
    }

    // 支付
    String returnUrl = "";
    String type = "";
    String sign = "";
    String orderNo = "";

    @JavascriptInterface
    public void postPaymentSign(String sign) {
        TLog.e(TAG, sign);
        // Needs the string keys type, sign, returnUrl and orderNo; if a later key is missing, the
        // keys parsed before it keep their new values and the method returns without paying.
        try {
            JSONObject jsonObject = new JSONObject(sign);
            type = jsonObject.getString("type");
            // this.sign is the field, while the parameter of the same name holds the whole JSON
            // payload.
            this.sign = jsonObject.getString("sign");
            returnUrl = jsonObject.getString("returnUrl");
            orderNo = jsonObject.getString("orderNo");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // 4：微信 ； 2：支付宝
        if (type.equals(PAY_WX)) {
            // 微信
            Constant.WX_PAY_RETURNURL = returnUrl;
            // For WeChat the return address and order number go into Constant statics; only the
            // Alipay path reads them back from this object.
            Constant.WX_PAY_ORDERNO = orderNo;
            WXSignEntity WXSign = new WXSignEntity();
            try {
                // For WeChat, sign is itself a JSON object string that Gson maps onto
                // WXSignEntity. If parsing fails, the entity from the no-argument constructor is
                // kept and its fields are still passed to startWXPay.
                JSONObject wxo = new JSONObject(this.sign);
                Gson gson = new Gson();
                //JSON->实体类
                WXSign = gson.fromJson(wxo.toString(), new TypeToken<WXSignEntity>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //注册微信
            if (IPayLogic.getIntance(activity.getApplicationContext()).isWeixinAvilible()) {
                api = WXAPIFactory.createWXAPI(activity, APP_ID);
                api.registerApp(APP_ID);
                // partnerid, prepayid, noncestr and timestamp come from the parsed entity, and the
                // raw sign string is passed along with them.
                IPayLogic.getIntance(activity).startWXPay(APP_ID,
                        WXSign.partnerid,
                        WXSign.prepayid,
                        WXSign.noncestr,
                        WXSign.timestamp,
                        this.sign
                );
            } else {
                Toast.makeText(activity, "未安装微信", Toast.LENGTH_LONG).show();
            }
        } else if (type.equals(PAY_ALIPAY)) {
            // Copied into a final local so the anonymous Runnable can capture it and a later call
            // that changes this.sign cannot alter this payment.
            final String finalSign = this.sign;
            TLog.d(TAG, "支付宝支付  : finalSign == " + finalSign);
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    TLog.e(TAG, finalSign);
                    // pay() returns only after the payment flow ends, which is why it runs on
                    // payThread; its raw result string is then handed to mHandler.
                    String result = alipay.pay(finalSign, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Filled by reportShare from the page's JSON. isflag picks the target: 1 sends to a WeChat
     * chat, 2 to QQ, 3 to WeChat Moments, and any other value shares nothing.
     */
    String name = "";
    int isflag = 0;
    String url = "";
    String descripText = "";
    String pictureURL = "";
    int isURL;

    @JavascriptInterface
    public void reportShare(String reportSign) {
        TLog.e(TAG, reportSign);
        try {
            // All six keys must be present, and isflag and isURL must be numeric; otherwise the
            // exception is logged and nothing is shared, while keys parsed earlier stay stored.
            JSONObject jsonObject = new JSONObject(reportSign);
            name = jsonObject.getString("name");
            isflag = jsonObject.getInt("isflag");
            url = jsonObject.getString("url");
            descripText = jsonObject.getString("descripText");
            pictureURL = jsonObject.getString("pictureURL");
            isURL = jsonObject.getInt("isURL");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (isflag == 1) {
            //注册微信分享,好友
            if (IPayLogic.getIntance(activity.getApplicationContext()).isWeixinAvilible()) {
                api = WXAPIFactory.createWXAPI(activity, APP_ID);
                api.registerApp(APP_ID);
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "" + url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "" + name;
                // The description reuses name; descripText is used only in the QQ branch.
                msg.description = "" + name;
                // The thumbnail is always the launcher icon, converted to bytes by
                // Util.bmpToByteArray.
                Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
                msg.thumbData = Util.bmpToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction id is unique for each request because the current time is
                // appended to it.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // WXSceneSession targets a chat; the isflag 3 branch is identical except that it
                // uses WXSceneTimeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            } else {
                Toast.makeText(activity, "未安装微信", Toast.LENGTH_LONG).show();
            }
        } else if (isflag == 2) {
            //QQ
            final Bundle params = new Bundle();
            // Title, summary, target URL and image URL come from the parsed fields; pictureURL is
            // passed without the "" prefix used for the others.
            params.putInt("req_type", 1);
            params.putString("title", "" + name);
            params.putString("summary", "" + descripText);
            params.putString("targetUrl", "" + url);
            params.putString("imageUrl", pictureURL);
            params.putString("appName", "示例应用");
            // JavaScript bridge calls arrive off the UI thread, so shareToQQ is posted to it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new Tencent instance is created for each share; completion and cancel do
                    // nothing, and errors are only logged with their code and message.
                    Tencent.createInstance(QQ_APP_ID, activity).shareToQQ(activity, params, new IUiListener() {
                        @Override
                        public void onComplete(Object o) {

                        }

                        @Override
                        public void onError(UiError uiError) {
                            TLog.e("onError", uiError.errorCode + "   " + uiError.errorMessage);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });

        } else if (isflag == 3) {
            //注册微信分享,朋友圈
            if (IPayLogic.getIntance(activity.getApplicationContext()).isWeixinAvilible()) {
                api = WXAPIFactory.createWXAPI(activity, APP_ID);
                api.registerApp(APP_ID);
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "" + url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "" + name;
                msg.description = "" + name;
                Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
                msg.thumbData = Util.bmpToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // Moments variant of the isflag 1 branch; only the scene differs.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
            } else {
                Toast.makeText(activity, "未安装微信", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Returns type followed by the current time in milliseconds, or just the milliseconds when
     * type is null; for example "webpage" at 1000 ms gives "webpage1000".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Rebuilt for each Alipay result before it is started.
     */
    private Intent mIntent;

    /**
     * Receives the Alipay result posted from payThread and turns it into a WebActivity launch at
     * returnUrl.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string returned by PayTask.pay into its parts,
                    // including resultStatus.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    mIntent = new Intent(activity, WebActivity.class);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The parameters follow a literal ?, so returnUrl should carry no query
                        // string; with returnUrl R and orderNo 42 the page opened is
                        // R?success=true&orderNo=42.
                        mIntent.putExtra("web_url", returnUrl + "?success=true&orderNo=" + orderNo);
                        TLog.d(TAG, "handleMessage()   9000:   url ==  " + returnUrl + "?success=true&orderNo=" + orderNo);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 8000 is handled the same as every other status other than 9000: the page
                        // opens with success=false.
                        mIntent.putExtra("web_url", returnUrl + "?success=false&orderNo=" + orderNo);
                        TLog.d(TAG, "handleMessage()   8000:   url ==  " + returnUrl + "?success=true&orderNo=" + orderNo);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        mIntent.putExtra("web_url", returnUrl + "?success=false&orderNo=" + orderNo);
                        TLog.d(TAG, "handleMessage()   8000:   url ==  " + returnUrl + "?success=true&orderNo=" + orderNo);
                    }
                    TLog.e(TAG, returnUrl + "?success=true&orderNo=" + orderNo);
                   // Every Alipay result ends by opening WebActivity, whether or not the payment
                   // succeeded.
                   activity.startActivity(mIntent);
                    break;
                }
                default:
                    break;
            }
        }
    };

}
