/*
 * Submits the completed user profile via UserService. On a non-null UserInfoEntity, it saves the
 * user through UserManager and then notifies the callback. Failures pass on only the integer code,
 * dropping the throwable's message. A null response body becomes a failure with code 500102.
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;

import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.req.CompleteUserInfoBody;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;
import com.selvolio.yjj.modle.interactor.inf.CompleteUserInforInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.UserService;
import com.selvolio.yjj.utils.TLog;

public class CompleteUserInforInteractorImpl implements CompleteUserInforInteractor {
    private static final String TAG = LoginInteractorImpl.class.getName();
    private Context mContext;
    private CompleteUserInfoCallback mCallback;
    private HttpUtil httpUtil;
    private UserService service;//业务接口

    public CompleteUserInforInteractorImpl(Context context, CompleteUserInfoCallback callback) {
        this.mContext = context;
        this.mCallback = callback;
        this.service = new RetrofitUtil.Builder().build().create(UserService.class);
    }

    @Override
    public void completeUserInfo(CompleteUserInfoBody body) {
        // Lambdas stand in for the anonymous listener classes used in the other interactors. The
        // flow is the same: lazy service call, failure handler, typed response handler.
        httpUtil = new HttpUtil().setOnObservableLintener(() -> service.completeUserInfo(body)
        ).setOnFailureListener((code, t) -> {
            TLog.d(TAG, "完善信息<code:" + code + ",message:" + t.getMessage() + ">");
            mCallback.onFailure(code);
        }).setOnResponseListener((UserInfoEntity response) -> {
            // A null entity is not passed to onSuccess or stored. It falls through to the failure
            // branch.
            if (response != null) {
                // Storing happens before onSuccess is called. Keep this order if the callback
                // reads the user back from UserManager.
                UserManager.getInstance().addUserToDB(response);
                mCallback.onSuccess(response);
            } else {
                mCallback.onFailure(500102);
            }
        });
        httpUtil.start();
    }

    /**
     * Cancels the pending profile request, if any, and drops the Context. completeUserInfo never
     * reads mContext, so it still works afterwards.
     */
    @Override
    public void cancel() {
        if (httpUtil != null) {
            httpUtil.cancel();
        }
        mContext = null;
    }
}
