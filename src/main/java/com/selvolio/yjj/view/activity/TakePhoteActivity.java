/*
 * Runs a three-button picker. The camera path asks RxPermissions for camera and storage access,
 * writes the shot into a fresh file in app-specific storage, and waits for the camera result. The
 * album path starts a picker and copies the returned content into another fresh file. Both paths
 * meet in onPhoto, which hands the absolute path back or forward and finishes the activity.
 * photoFile is the only state carried from openCamera to onActivityResult.
 */
package com.selvolio.yjj.view.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import butterknife.OnClick;

import com.selvolio.yjj.R;
import com.selvolio.yjj.utils.PhotoUtil;
import com.selvolio.yjj.view.base.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册选择一张照片。被 startActivityForResult 打开时把照片路径以 "fileName" 返回，
 * 否则（首页、私教答疑）带着照片打开提问页 SendAnswerActivity。
 */
public class TakePhoteActivity extends BaseActivity {

    /**
     * Set by openCamera before the camera is launched. It stays null if the camera was never
     * opened on this instance, and the capture result is then ignored.
     */
    private File photoFile;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_take_phote;
    }

    @Override
    protected void initViewsAndEvents() {
    }

    @OnClick({R.id.take_phote_camera, R.id.take_phote_album, R.id.take_phote_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.take_phote_camera:// 拍照
                // The request emits one combined boolean, true only when both permissions are
                // granted. The subscription goes through addDisposable so that it ends with the
                // activity.
                addDisposable(new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                openCamera();
                            } else {
                                showToast("请开启相机和访问手机存储权限后重试");
                            }
                        }));
                break;
            case R.id.take_phote_album:// 相册
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PhotoUtil.IMAGE_UNSPECIFIED);
                startActivityForResult(pick, PhotoUtil.PHOTO_RESOULT);
                break;
            case R.id.take_phote_cancel:
                finish();
                break;
        }
    }

    private void openCamera() {
        photoFile = newPhotoFile();
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(this, "com.selvolio.yjj.provider", photoFile) : Uri.fromFile(photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the content URI it receives.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, PhotoUtil.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    private File newPhotoFile() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, and internal
        // storage is used then; an existing directory is left as is by mkdirs.
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        // The millisecond timestamp keeps file names distinct between calls made at different
        // moments.
        return new File(dir, "answer_" + System.currentTimeMillis() + ".jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // A camera may report RESULT_OK without writing anything, so an empty or missing file
        // (length 0) is skipped.
        if (requestCode == PhotoUtil.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && photoFile != null && photoFile.length() > 0) {
            onPhoto(photoFile.getAbsolutePath());
        } else if (requestCode == PhotoUtil.PHOTO_RESOULT && data != null && data.getData() != null) {
            // 相册返回的是 content 地址，复制成本地文件后再交给提问页
            File file = newPhotoFile();
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of stream, which ends the loop. For example, a 20000-byte
                // image copies as 8192, 8192 and 3616 bytes.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                onPhoto(file.getAbsolutePath());
            } catch (Exception e) {
                // Any failure while opening or copying ends here; the activity stays open so the
                // user can choose again.
                showToast("读取图片失败");
            }
        }
    }

    private void onPhoto(String fileName) {
        // getCallingActivity is non-null only when this activity was started with
        // startActivityForResult.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra("fileName", fileName));
        } else {
            startActivity(new Intent(this, SendAnswerActivity.class).putExtra("fileName", fileName));
        }
        finish();
    }
}
