/*
 * Receives WeChat Pay results. onCreate and onNewIntent pass the incoming intent to the WeChat
 * SDK, which calls back onReq or onResp on this activity. onResp reads the return address and
 * order number from static Constant fields and opens WebActivity on a URL that reports the
 * outcome. The api field is created in onCreate, so onNewIntent depends on that having run first.
 */
package com.selvolio.yjj.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.Constant;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.activity.WebActivity;
import com.selvolio.yjj.view.base.BaseActivity;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    private String APP_ID = "YOUR_WX_APP_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wx_pay_entry;
    }

    @Override
    protected void initViewsAndEvents() {

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest result, then
        // dispatches it the same way onCreate does.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        TLog.e(TAG, resp.errCode + "     " + resp.errStr);

        TLog.e(TAG, Constant.WX_PAY_RETURNURL + "     " + Constant.WX_PAY_ORDERNO);

        // Code 0 yields success=true, while -1 and -2 both yield success=false, as in return
        // address + "?success=false&orderNo=" + order number. Any other code adds no web_url
        // extra, but WebActivity is still started.
        Intent alipayResult = new Intent(this, WebActivity.class);
        if (resp.errCode == 0) {//成功
            String url = Constant.WX_PAY_RETURNURL + "?success=true" + "&orderNo=" + Constant.WX_PAY_ORDERNO;
            alipayResult.putExtra("web_url", url);

        } else if (resp.errCode == -1) {//错误

            String url = Constant.WX_PAY_RETURNURL + "?success=false" + "&orderNo=" + Constant.WX_PAY_ORDERNO;
            alipayResult.putExtra("web_url", url);
        } else if (resp.errCode == -2) {//用户取消

            String url = Constant.WX_PAY_RETURNURL + "?success=false" + "&orderNo=" + Constant.WX_PAY_ORDERNO;
            alipayResult.putExtra("web_url", url);
        }
        startActivity(alipayResult);
    }
}
