/*
 * Runs the student lookup and student binding requests and reports each outcome to the Callback
 * given at construction. findStudent and bindstudent each build a fresh UserService and wrap its
 * call in an HttpUtil whose failure and response listeners forward to findSuccess/findFailure or
 * bindSuccess/bindFailure. Both methods store their HttpUtil in the same field, so cancel()
 * reaches only the request started last. cancel() also drops the Context but keeps the callback.
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;

import com.selvolio.yjj.modle.entity.req.BindStudentBody;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;
import com.selvolio.yjj.modle.interactor.inf.AddStudentInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.UserService;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

public class AddStudentInteractorImpl implements AddStudentInteractor{

    private static final String TAG = AddStudentInteractorImpl.class.getName();

    private Context mContext;
    private Callback mCallback;
    /**
     * Null until the first request; after that it holds the handle of whichever request, lookup or
     * bind, was started most recently.
     */
    private HttpUtil httpUtil;

    public AddStudentInteractorImpl(Context mContext, Callback mCallback) {
        this.mCallback = mCallback;
        this.mContext = mContext;
    }

    @Override
    public void cancel() {
        // The null check lets cancel() run safely before any request has started.
        if(httpUtil!=null){
            httpUtil.cancel();
        }
        mContext = null;
    }

    @Override
    public void findStudent(String account) {
        TLog.d(TAG, "查找学生请求参数: " + account);
        RetrofitUtil retrofitUtil = new RetrofitUtil.Builder().build();
        final UserService service = retrofitUtil.create(UserService.class);
        // onObserver returns the service call's Observable, so the request is produced from the
        // service only when HttpUtil asks for it after start().
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return service.findstudent(account);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable t) {
                        TLog.d(TAG, "查找学生失败<code:" + code + ",message:" + t.getMessage() + ">");
                        // Forwards HttpUtil's code and the throwable's message unchanged; that
                        // message can be null if the throwable carries none.
                        mCallback.findFailure(code, t.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<ChildInfo>() {
                    @Override
                    public void onResponse(ChildInfo response) {
                        TLog.d(TAG, "查找学生  onResponse(): " + response);
                        // A null body is turned into a not-found failure with code -1, so callers
                        // handle both outcomes through the same findFailure path.
                        if (response != null) {
                            mCallback.findSuccess(response);
                        } else {
                            mCallback.findFailure(-1, "没找到该学生");
                        }
                    }
                });
        httpUtil.start();
    }

    @Override
    public void bindstudent(final String parentsId, final String studentId) {
        // Built once before the listener is set up, so the anonymous class captures this single
        // final body.
        final BindStudentBody body = new BindStudentBody(parentsId, studentId);
        TLog.d(TAG, "绑定学生请求参数: " + body.toString());
        final RetrofitUtil retrofitUtil = new RetrofitUtil.Builder().build();
        final UserService service = retrofitUtil.create(UserService.class);
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return service.bindstudent(body);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable t) {
                        TLog.d(TAG, "绑定学生失败<code:" + code + ",message:" + t.getMessage() + ">");
                        mCallback.bindFailure(code, t.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<UserInfoEntity>() {
                    @Override
                    public void onResponse(UserInfoEntity response) {
                        TLog.d(TAG, "绑定学生  onResponse(): " + response);
                        if (response != null){
                            // Success needs both a non-null response and studentStatus equal to 1.
                            // A status of 0, for example, goes to bindFailure(-1, …) with the same
                            // message as a null response, so the callback cannot tell the two
                            // cases apart.
                            if (1 == response.getStudentStatus()) {
                                mCallback.bindSuccess();
                            } else {
                                mCallback.bindFailure(-1, "绑定学生失败");
                            }
                        }else {
                            mCallback.bindFailure(-1, "绑定学生失败");
                        }
                    }
                });
        // start() is called only after all three listeners are set, so the response and failure
        // handlers are in place before the request runs.
        httpUtil.start();
    }
}
