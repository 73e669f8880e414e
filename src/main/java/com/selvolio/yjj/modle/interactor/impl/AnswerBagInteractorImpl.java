/*
 * Fetches answer-bag data through one AnswerBagService built in the constructor and hands the
 * results to the Callback supplied there. getMyAnswerBag sends a request body, while getAnswerBag
 * pages by number, size and openId. Each method keeps its HttpUtil in its own field, so the two
 * requests can be in flight together. Successes go to separate callback methods, but both failure
 * listeners call onGetMyAnswerBagFailure.
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;
import android.util.Log;

import com.selvolio.yjj.modle.entity.req.AnswerBagBody;
import com.selvolio.yjj.modle.entity.res.AnswerBagEntity;
import com.selvolio.yjj.modle.interactor.inf.AnswerBagInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.AnswerBagService;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

public class AnswerBagInteractorImpl implements AnswerBagInteractor{

    private static final String TAG = AnswerBagInteractorImpl.class.getName();
    private Context mContext;
    private Callback mCallBack;
    private HttpUtil httpUtil;
    /**
     * Kept apart from httpUtil so a paged fetch does not overwrite the handle of a pending
     * my-answer-bag request, and cancel() can stop both.
     */
    private HttpUtil answerBagHttpUtil;
    /**
     * Package-private, created once in the constructor, and shared by both request methods.
     */
    AnswerBagService service;

    public AnswerBagInteractorImpl(Context mContext, Callback mCallBack) {
        this.mContext = mContext;
        this.mCallBack = mCallBack;
        // Because the service is built here once, every later call reuses the same RetrofitUtil
        // configuration rather than building a new one per request.
        RetrofitUtil retrofitUtil = new RetrofitUtil.Builder().build();
        service = retrofitUtil.create(AnswerBagService.class);
    }

    /**
     * 获取我的答疑包
     *
     * @param body 请求参数
     */
    @Override
    public void getMyAnswerBag(final AnswerBagBody body) {
        TLog.e(TAG, "getMyAnswerBag: 请求参数 == " + body);
        // Replaces any earlier my-answer-bag request handle, so cancel() stops only the most recent such call.
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return service.sendAnswer(body);
                    }
                }).setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable t) {
                        TLog.e(TAG, "获取我的答疑包失败<code:" + code + "message:" + t.getMessage() + ">");
                        mCallBack.onGetMyAnswerBagFailure(code, t.getMessage());
                    }
                }).setOnResponseListener(new HttpUtil.OnResponseListener<AnswerBagEntity>() {
                    @Override
                    public void onResponse(AnswerBagEntity response) {
                        Log.e(TAG, "获取我的答疑包成功  onResponse: " + response);
                        // The response is forwarded without a null check, so the callback receives
                        // whatever HttpUtil delivers, including null.
                        mCallBack.onGetMyAnswerBagSuccess(response);
                    }
                });
        httpUtil.start();
    }

    /**
     * 获取答疑包
     *
     * @param pageNo
     * @param pageSize
     * @param openId
     */
    @Override
    public void getAnswerBag(final int pageNo, final int pageSize, final String openId) {
        TLog.e(TAG, "getAnswerBag: 请求参数 == " +pageNo+"        "+ pageSize + "        " + openId);
        // Reassigning this field drops the handle of any earlier paged request, so only the latest
        // one can still be cancelled.
        answerBagHttpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        // The parameters are final, so onObserver uses the values given to this
                        // call even if it runs later.
                        return service.getAccount(pageNo, pageSize, openId);
                    }
                }).setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable t) {
                        TLog.e(TAG, "获取答疑包失败<code:" + code + "message:" + t.getMessage() + ">");
                        // This shares the my-answer-bag failure callback, so the callback method
                        // alone does not show which request failed.
                        mCallBack.onGetMyAnswerBagFailure(code, t.getMessage());
                    }
                }).setOnResponseListener(new HttpUtil.OnResponseListener<AnswerBagEntity>() {
                    @Override
                    public void onResponse(AnswerBagEntity response) {
                        Log.e(TAG, "获取答疑包成功  onResponse: " +response);
                        // Paged results go to onGetAnswerBagSuccess, which keeps them apart from
                        // getMyAnswerBag's success path.
                        mCallBack.onGetAnswerBagSuccess(response);
                    }
                });
        answerBagHttpUtil.start();
    }

    @Override
    public void cancel() {
        // Leaves mContext and mCallBack in place, so this only stops the last request of each kind.
        if (httpUtil != null) {
            httpUtil.cancel();
        }
        // Null until getAnswerBag first runs, hence the separate check.
        if (answerBagHttpUtil != null) {
            answerBagHttpUtil.cancel();
        }
    }
}
