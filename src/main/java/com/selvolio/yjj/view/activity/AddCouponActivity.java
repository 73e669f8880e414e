/*
 * Lets the user redeem a coupon code, either typed into the input or filled in by a camera scan.
 * The scan button asks for camera and storage permissions and then starts CaptureActivity with
 * request code 0. The scanned "couponCode" extra comes back through onActivityResult into the
 * input. Commit sends the text to the CouponPresenter, which reports back through the CouponView
 * callbacks. The screen closes only when onCouponCode receives the string "true".
 */
package com.selvolio.yjj.view.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.CouponEntity;
import com.selvolio.yjj.modle.entity.res.RegisterCoupon;
import com.selvolio.yjj.presenter.impl.CouponPresenterImpl;
import com.selvolio.yjj.presenter.inf.CouponPresenter;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.CouponView;
import com.selvolio.yjj.zxing.CaptureActivity;

public class AddCouponActivity extends BaseActivity implements CouponView{
    private CouponPresenter couponPresenter;
    @BindView(R.id.add_coupon_input)EditText add_coupon_input;
    /**
     * Sent to the capture screen under the extra name "KEY_COUPON", so it receives the value 3.
     */
    private static final  int KEY_COUPON=3;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_coupon;
    }

    @Override
    protected void initViewsAndEvents() {
        // The activity is passed both as context and as CouponView, so presenter results arrive in
        // the callbacks below; it must exist before any commit click.
        couponPresenter=new CouponPresenterImpl(this,this);
        mImmersionBar.transparentStatusBar().statusBarColor(R.color.all_efefef).init();

    }
    @OnClick({R.id.add_coupon_commit,R.id.add_coupon_scan_code,R.id.back})
    public void onClick(View view) {
        switch (view.getId()){
            //返回
            case R.id.back:
                finish();
                break;
            case R.id.add_coupon_scan_code:
                //动态申请照相机
                RxPermissions rxPermissions=new RxPermissions(this);
                // The subscriber gets one boolean, which is true only when every requested
                // permission is granted.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted){
                                Intent intent=new Intent(AddCouponActivity.this, CaptureActivity.class);
                                intent.putExtra("KEY_COUPON",KEY_COUPON);
                                // Request code 0 is the case handled in onActivityResult.
                                startActivityForResult(intent, 0);
                            }else {
                                showToast("请打开此应用的摄像头权限！");
                            }
                        });
                break;
            case R.id.add_coupon_commit:
                // Only exactly empty text is rejected; whitespace-only input is still sent.
                if (add_coupon_input.getText().toString().equals("")){
                    showToast("优惠劵不能为空");
                    return;
                }
                // A parent account redeems for the currently selected child's openId, and any
                // other account uses its own openId.
                if (UserManager.getInstance().userIsParents()){
                    couponPresenter.getCouponCode(UserManager.getInstance().getSelectedChildOpenId(),add_coupon_input.getText().toString());
                }else {
                    couponPresenter.getCouponCode(UserManager.getInstance().getOpenId(),add_coupon_input.getText().toString());
                }
                break;
            default:
                break;
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // The result code is not checked, so any return that carries data overwrites the
                // input.
                if (data!=null){
                    add_coupon_input.setText(data.getStringExtra("couponCode"));
                }
        }
    }
    @Override
    public void onMyCoupon(CouponEntity response) {

    }

    @Override
    public void onGetMyCouponFailure(int status, String msg) {
        // A request failure shows the same unusable-code message as a non-"true" response.
        showToast("兑换码不可用");
    }

    @Override
    public void onCouponCode(String response) {
        TLog.e("验证优惠码",response);
        // The response is compared literally with "true"; anything else, such as "false", leaves
        // the screen open.
        if (response.equals("true")){
            showToast("领取成功");
            finish();
        }else {
            showToast("兑换码不可用");
        }
    }

    @Override
    public void getLoginCoupon(RegisterCoupon response) {

    }

    @Override
    public void getRegisterCode(RegisterCoupon response) {

    }
}
