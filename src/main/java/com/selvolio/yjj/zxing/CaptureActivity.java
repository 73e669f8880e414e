/*
 * Scans codes from the camera preview with ZXing. The camera is opened in onResume and released in
 * onPause. The preview starts from onResume, or from surfaceCreated if the surface arrives later.
 * Each preview frame is decoded until one yields text. onDecoded then picks the result based on
 * the KEY_COUPON extra and the calling activity, and finishes.
 */
package com.selvolio.yjj.zxing;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.selvolio.yjj.R;
import com.selvolio.yjj.view.activity.ConfirmLoginActivity;
import com.selvolio.yjj.view.base.BaseActivity;

/**
 * 扫一扫：相机预览逐帧识别二维码。优惠券页（KEY_COUPON = 3）取回 "couponCode"，
 * 兑换码页取回 "answerCode"；其余入口（首页、确认登录页重新扫码）扫到的是网页登录码，打开确认登录页。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.capture_preview)
    SurfaceView capture_preview;

    private Camera camera;
    /**
     * Set on the first decoded frame, so frames arriving while the activity finishes are ignored.
     */
    private boolean handled;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initViewsAndEvents() {
        capture_preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open throws a RuntimeException when the camera cannot be opened, and it may also
        // return null. Both cases end in the toast.
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            showToast("打开相机失败");
            return;
        }
        // This only rotates the on-screen preview. The frame bytes passed to onPreviewFrame keep
        // the sensor orientation.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is cleared before release, so no frame is delivered to a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        // Called from both onResume and surfaceCreated because either can come first. Failures
        // only show a toast.
        try {
            camera.setPreviewDisplay(capture_preview.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            showToast("打开相机失败");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (handled || data == null) {
            return;
        }
        // The preview size is read per frame so the byte array can be interpreted with the right
        // width and height.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text != null) {
            onDecoded(text);
        }
    }

    /**
     * 识别一帧 YUV 预览图（前 width*height 字节为亮度），没有二维码时返回 null
     */
    public static String decode(byte[] yuv, int width, int height) {
        // Uses the full frame with no crop or mirroring, reading only the luminance bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /**
     * 把识别出的内容交给打开扫码页的界面
     */
    void onDecoded(String text) {
        handled = true;
        // Checks run in order. A KEY_COUPON of 3 wins and returns couponCode. Next, any caller
        // other than ConfirmLoginActivity that started this screen for a result gets answerCode.
        // With no calling activity, or with ConfirmLoginActivity as the caller, the text is passed
        // on as LOGIN_UUID to a new ConfirmLoginActivity.
        if (getIntent().getIntExtra("KEY_COUPON", 0) == 3) {
            setResult(RESULT_OK, new Intent().putExtra("couponCode", text));
        } else if (getCallingActivity() != null
                && !ConfirmLoginActivity.class.getName().equals(getCallingActivity().getClassName())) {
            setResult(RESULT_OK, new Intent().putExtra("answerCode", text));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("LOGIN_UUID", text);
            readyGo(ConfirmLoginActivity.class, bundle);
        }
        // Every branch ends the scan screen.
        finish();
    }

    @OnClick(R.id.capture_back)
    public void onClick(View view) {
        finish();
    }
}
