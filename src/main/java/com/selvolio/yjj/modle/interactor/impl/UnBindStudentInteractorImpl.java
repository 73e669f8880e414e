/*
 * Unbinds a student from a parent account and, on success, removes that child from local user
 * data. unBindstudent builds a BindStudentBody from the two ids and creates a UserService proxy
 * for each call. It runs the request through HttpUtil and keeps it in httpUtil so cancel() can
 * stop it. Unlike the other interactors in this package, it holds no Context.
 */
package com.selvolio.yjj.modle.interactor.impl;

import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.req.BindStudentBody;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.interactor.inf.UnBindStudentInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.UserService;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

public class UnBindStudentInteractorImpl implements UnBindStudentInteractor {
    private static final String TAG = UnBindStudentInteractorImpl.class.getName();

    private HttpUtil httpUtil;
    private Callback mCallback;

    public UnBindStudentInteractorImpl(Callback callback) {
        mCallback = callback;
    }


    @Override
    public void cancel() {
        if (httpUtil != null) {
            httpUtil.cancel();
        }
    }

    @Override
    public void unBindstudent(final ChildInfo user, String parentsId, String studentId) {
        final BindStudentBody body = new BindStudentBody(parentsId, studentId);
        TLog.d(TAG, "解除绑定学生请求参数: " + body.toString());

        final UserService service = new RetrofitUtil.Builder().build().create(UserService.class);
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {

                    @Override
                    public Observable onObserver() {
                        return service.unbinddstudent(body);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int errorCode, Throwable t) {
                        TLog.d(TAG, "解除绑定学生失败<code:" + errorCode + ",message:" + t.getMessage() + ">");
                        mCallback.unBindFailure(errorCode, t.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<Integer>() {
                    @Override
                    public void onResponse(Integer response) {
                        TLog.d(TAG, "解除绑定学生  onResponse(): " + response);
                        // Only the value 1 counts as success; the child is then deleted locally
                        // before unBindSuccess runs. Any other value becomes failure code -1 with
                        // a fixed message.
                        if (1 == response ) {
                            UserManager.getInstance().delChild(user);
                            mCallback.unBindSuccess();
                        } else
                            mCallback.unBindFailure(-1, "解除绑定学生失败");

                    }
                });

        httpUtil.start();
    }
}
