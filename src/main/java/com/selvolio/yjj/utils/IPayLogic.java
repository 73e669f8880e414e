/*
 * Process-wide singleton that holds the application context. It checks whether WeChat is installed
 * and passes a payment order, prepared and signed by the caller, to the WeChat SDK. Apart from the
 * fixed package value, every field of the request comes from the caller.
 */
package com.selvolio.yjj.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */
public class IPayLogic {
    private static IPayLogic instance;
    private final Context context;

    private IPayLogic(Context context) {
        // Keeping the application context stops the singleton from holding an Activity. Contexts
        // passed to later getIntance calls are ignored.
        this.context = context.getApplicationContext();
    }

    public static synchronized IPayLogic getIntance(Context context) {
        if (instance == null) {
            instance = new IPayLogic(context);
        }
        return instance;
    }

    /**
     * 是否安装了微信
     */
    public boolean isWeixinAvilible() {
        return WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
    }

    public void startWXPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        // The app id is registered before each send so the SDK ties the request to this app.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        // Fixed package value for the app pay request; the caller's sign has to cover the same
        // fields.
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        api.sendReq(req);
    }
}
