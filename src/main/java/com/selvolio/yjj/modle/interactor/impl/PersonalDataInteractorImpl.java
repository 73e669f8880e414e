/*
 * Uploads a portrait image to UpYun on an io thread. It forms a save key from
 * StringUtil.makeNumbers under a test folder, builds a policy with the configured expiration and
 * bucket, signs the policy joined with the operator password, and uploads the file. The result is
 * only logged and never returned to the caller.
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;

import com.selvolio.yjj.constant.Constant;
import com.selvolio.yjj.modle.interactor.inf.PersonalDataInteractor;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.utils.UpYunUtils;
import com.selvolio.yjj.utils.Uploader;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 描述：个人资料业务实现，上传头像（接口无回调，结果只记日志）
 */
public class PersonalDataInteractorImpl implements PersonalDataInteractor {
    private static final String TAG = PersonalDataInteractorImpl.class.getName();
    private static final String BUCKET = "YOUR_UPYUN_BUCKET";
    private static final String PASSWORD = "YOUR_UPYUN_OPERATOR_PASSWORD";
    private Context mContext;

    public PersonalDataInteractorImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void uploadPortraitToUpyun(final String fileName) {
        // fromCallable delays building the key, the policy and the upload until subscription, and
        // subscribeOn(io) keeps the blocking upload off the calling thread.
        Observable.fromCallable(() -> {
            String saveKey = File.separator + "test" + File.separator + StringUtil.makeNumbers() + ".jpg";
            String policy = UpYunUtils.makePolicy(saveKey, Constant.UPYUNM_EXPIRATION, BUCKET);
            // The signature covers the policy and the password joined by "&", in that order; the
            // unsigned policy is sent alongside the signature.
            return Uploader.upload(policy, UpYunUtils.signature(policy + "&" + PASSWORD), BUCKET, fileName);
        }).subscribeOn(Schedulers.io())
                .subscribe(url -> TLog.d(TAG, "头像上传成功: " + url),
                        t -> TLog.e(TAG, "头像上传失败: " + t.getMessage()));
    }
}
