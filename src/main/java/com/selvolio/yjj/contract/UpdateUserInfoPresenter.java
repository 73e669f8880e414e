/*
 * Handles profile editing for UpdateUserInfoContract.View. JSON updates go through UserService,
 * and on success they are stored as the current user via UserManager before the view hears of
 * them, so later reads see the new data. The portrait upload runs on an io thread through
 * UpYunUtils and Uploader and is tracked as an Rx disposable. The list requests run through
 * HttpUtil, and onViewDestory stops both kinds of work. Region lists load one level at a time:
 * provinces, then the cities of one province, then the areas of one city.
 */
package com.selvolio.yjj.contract;

import android.content.Context;

import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.Constant;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.contract.base.BasePresenter;
import com.selvolio.yjj.modle.entity.res.AreasCodeEntity;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.UserService;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.utils.UpYunUtils;
import com.selvolio.yjj.utils.Uploader;

import java.io.File;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 修改个人资料 Presenter：更新成功后写回当前用户
 */
public class UpdateUserInfoPresenter extends BasePresenter implements UpdateUserInfoContract.Presenter {
    private static final String TAG = UpdateUserInfoPresenter.class.getSimpleName();
    /**
     * The bucket name is used both in the upload policy and in the Uploader call.
     */
    private static final String BUCKET = "YOUR_UPYUN_BUCKET";             //又拍配置的bucket
    /**
     * Appended to the policy after "&" to form the string that UpYunUtils.signature signs.
     */
    private static final String PASSWORD = "YOUR_UPYUN_OPERATOR_PASSWORD";     //又拍bucket绑定的操作员密码
    private Context context;
    private UpdateUserInfoContract.View view;
    private UserService service;
    private HttpUtil httpUtil;

    public UpdateUserInfoPresenter(Context context, UpdateUserInfoContract.View view) {
        this.context = context;
        this.view = view;
        service = new RetrofitUtil.Builder().build().create(UserService.class);
        httpUtil = new HttpUtil();
    }

    @Override
    public void updateUserInfo(String json) {
        TLog.d(TAG, "updateUserInfo: " + json);
        // Sent as it is with a JSON media type; nothing here validates it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        httpUtil.createObservable(service.updateUserInfo(body))
                .setOnFailureListener((code, t) -> {
                    TLog.d(TAG, "<code:" + code + ",message:" + t.getMessage() + ">");
                    view.onFailure(code, t.getMessage());
                })
                .setOnResponseListener(response -> {
                    if (response != null) {
                        // Saved before the view callback, so the view can read the updated user
                        // from UserManager; addUserToDB also replaces the matching entry in the
                        // account list.
                        UserManager.getInstance().addUserToDB(response);
                        view.surccess_UpdateUserInfo(response);
                    } else {
                        view.onFailure(-1, "返回数据为空");
                    }
                })
                .start();
    }

    @Override
    public void uploadPortraitToUpyun(String localPath) {
        addDisposable(Observable.fromCallable(() -> {
            // Runs inside fromCallable, so the blocking upload happens on the io thread that
            // io_main picks; the key has the form /test/<number from StringUtil.makeNumbers>.jpg.
            String saveKey = File.separator + "test" + File.separator + StringUtil.makeNumbers() + ".jpg";
            // The policy covers this save key and bucket for Constant.UPYUNM_EXPIRATION, 600
            // seconds.
            String policy = UpYunUtils.makePolicy(saveKey, Constant.UPYUNM_EXPIRATION, BUCKET);
            // Uploader.upload returns the stored path, and the subscriber prefixes it with the
            // image_host string before the view gets it.
            return Uploader.upload(policy, UpYunUtils.signature(policy + "&" + PASSWORD), BUCKET, localPath);
        }).compose(io_main())
                .subscribe(url -> view.surccess_UploadPortraitToUpyun(context.getString(R.string.image_host) + url), t -> {
                    TLog.e(TAG, "头像上传失败: " + t.getMessage());
                    view.onFailure(-1, "头像上传失败");
                }));
    }

    @Override
    public void findchannellist() {
        // Failures here are passed on without logging, unlike updateUserInfo.
        httpUtil.createObservable(service.findchannellist())
                .setOnFailureListener((code, t) -> view.onFailure(code, t.getMessage()))
                .setOnResponseListener(response -> {
                    if (response != null) {
                        view.success_Findchannellist(response);
                    } else {
                        view.onFailure(-1, "返回数据为空");
                    }
                })
                .start();
    }

    @Override
    public void getProvinces() {
        httpUtil.createObservable(service.getProvinces())
                .setOnFailureListener((code, t) -> view.onFailure(code, t.getMessage()))
                .setOnResponseListener(response -> {
                    if (response != null) {
                        // The nationwide entry (type 0) has no cities, so the picker leaves it out.
                        for (AreasCodeEntity entity : response) {
                            if (entity.getType() == 0) {
                                response.remove(entity);
                                break;
                            }
                        }
                        view.success_Provinces(response);
                    } else {
                        view.onFailure(-1, "返回数据为空");
                    }
                })
                .start();
    }

    @Override
    public void getCitys(String provinceCode) {
        // provinceCode chooses whose cities come back; getAreas works the same way one level down
        // with cityCode.
        httpUtil.createObservable(service.getCitys(provinceCode))
                .setOnFailureListener((code, t) -> view.onFailure(code, t.getMessage()))
                .setOnResponseListener(response -> {
                    if (response != null) {
                        view.success_Citys(response);
                    } else {
                        view.onFailure(-1, "返回数据为空");
                    }
                })
                .start();
    }

    @Override
    public void getAreas(String cityCode) {
        httpUtil.createObservable(service.getAreas(cityCode))
                .setOnFailureListener((code, t) -> view.onFailure(code, t.getMessage()))
                .setOnResponseListener(response -> {
                    if (response != null) {
                        view.success_Areas(response);
                    } else {
                        view.onFailure(-1, "返回数据为空");
                    }
                })
                .start();
    }

    @Override
    public void onViewDestory() {
        // Cancels the HttpUtil requests; super then disposes the upload subscription.
        httpUtil.cancel();
        super.onViewDestory();
    }
}
