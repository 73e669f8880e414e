/*
 * Wraps the answer (Q&A) endpoints of AnswerService for a Callback. Each public method logs its
 * arguments, builds a fresh HttpUtil with three listeners, and starts it. The observable listener
 * creates the Retrofit call only when HttpUtil asks for it. The failure listener forwards the
 * status code and the throwable's message, and the response listener hands the typed result to one
 * success method on the Callback. The httpUtil field is shared by all the request methods and
 * replaced on each call, so cancel() reaches only the most recently started request.
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;
import android.util.Log;

import com.selvolio.yjj.modle.entity.req.SendAnswerBody;
import com.selvolio.yjj.modle.entity.req.ServeNumberBody;
import com.selvolio.yjj.modle.entity.res.AnswerDateList;
import com.selvolio.yjj.modle.entity.res.AnswerDetailsEntity;
import com.selvolio.yjj.modle.entity.res.AnswerList;
import com.selvolio.yjj.modle.entity.res.BalanceEntity;
import com.selvolio.yjj.modle.interactor.inf.AnswerInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.AnswerService;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

import java.util.List;

public class AnswerInteractorImpl implements AnswerInteractor {
    private static final String TAG = AnswerInteractorImpl.class.getName();
    private Context mContext;
    private Callback mCallBack;
    /**
     * Stays null until a request method first runs, which is why cancel() checks it. After that it
     * holds only the latest request's HttpUtil.
     */
    private HttpUtil httpUtil;
    /**
     * Generated once in the constructor and reused by every request method of this instance.
     */
    AnswerService service;//业务接口

    public AnswerInteractorImpl(Context mContext, Callback mCallBack) {
        this.mContext = mContext;
        this.mCallBack = mCallBack;
        // The callback is stored before the service is built. The listeners read mCallBack when
        // results arrive, so it must be non-null by then, or they throw instead of reporting.
        service = new RetrofitUtil.Builder().build().create(AnswerService.class);
    }

    /**
     * Does nothing if no request has started yet. Otherwise it cancels only the HttpUtil assigned
     * last, since every request method overwrites the field.
     */
    @Override
    public void cancel() {
        if (httpUtil != null) {
            httpUtil.cancel();
        }
    }


    /**
     * Asks whether this openId may start a Q&A. The server reply is typed String and goes
     * unchanged to onGetIsSuseaccountSuccess, so any parsing is up to the callback.
     */
    @Override
    public void getIsSuseaccount(String openId) {
        TLog.e(TAG, "getIsSuseaccount: 请求参数 == " + openId);
        // The built HttpUtil is assigned to the field before start(), so a cancel() issued after
        // start targets this request.
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        // The service call sits inside onObserver, so the Retrofit Observable is
                        // created only when HttpUtil invokes it. openId is captured from the
                        // enclosing method.
                        return service.getIsSuseaccount(openId);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable t) {
                        TLog.e(TAG, "获取是否能发起私教答疑失败" + "<code:" + code + "message:" + t.getMessage() + ">");
                        // Throwable.getMessage() can be null, and the callback receives it as it
                        // is.
                        mCallBack.onGetMyCourseFailure(code, t.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, "获取是否能发起私教答疑成功  onResponse: " + response);
                        mCallBack.onGetIsSuseaccountSuccess(response);
                    }
                });
        httpUtil.start();
    }


    /**
     * Sends the ServeNumberBody through service.getServeNumber; the method and service names
     * differ. The reply is a raw String passed to onGetAnswerNumberSuccess.
     */
    @Override
    public void getAnswerNumber(ServeNumberBody body) {
        TLog.e(TAG, "getAnswerNumber: 请求参数 == " + body);
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return service.getServeNumber(body);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable t) {
                        TLog.e(TAG, "获取码兑换私教答疑服务次数失败" + "<code:" + code + "message:" + t.getMessage() + ">");
                        // Most requests in this class report failure through this same callback
                        // method. A caller running several at once can only tell them apart by
                        // code and message.
                        mCallBack.onGetMyCourseFailure(code, t.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, "获取码兑换私教答疑服务次数成功  onResponse: " + response);
                        mCallBack.onGetAnswerNumberSuccess(response);
                    }
                });
        httpUtil.start();
    }

    /**
     * Submits the question described by SendAnswerBody via service.sendAnswer. Success delivers
     * the raw String reply.
     */
    @Override
    public void getSendAnswer(SendAnswerBody body) {
        TLog.e(TAG, "getSendAnswer: 请求参数 == " + body);
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return service.sendAnswer(body);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable t) {
                        TLog.e(TAG, "发起答疑失败" + "<code:" + code + "message:" + t.getMessage() + ">");
                        mCallBack.onGetMyCourseFailure(code, t.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, "发起答疑成功  onResponse: " + response);
                        mCallBack.onGetSendAnswerSuccess(response);
                    }
                });
        httpUtil.start();
    }

    /**
     * Fetches the balance for openId. Unlike the other requests here, its failure goes to
     * onGetAccountFailure and its success carries a parsed BalanceEntity.
     */
    @Override
    public void getAccount(String openId) {
        TLog.e(TAG, "getAccount: 请求参数 == " + openId);
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return service.getAccount(openId);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable t) {
                        TLog.e(TAG, "答疑服务账户余额失败" + "<code:" + code + "message:" + t.getMessage() + ">");
                        // This is the only failure path in the class that is not
                        // onGetMyCourseFailure, so balance errors can be handled separately.
                        mCallBack.onGetAccountFailure(code, t.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<BalanceEntity>() {
                    @Override
                    public void onResponse(BalanceEntity response) {
                        Log.e(TAG, "答疑服务账户余额成功  onResponse: " + response);
                        mCallBack.onGetAccountSuccess(response);
                    }
                });
        httpUtil.start();
    }

    /**
     * openId, status and date go to service.getAnswerDateList as given. Nothing is validated or
     * defaulted here, so null or empty values reach the request unchanged.
     */
    @Override
    public void getAnswerDateList(String openId, String status, String date) {
        TLog.e(TAG, "getAnswerDateList: 请求参数 == " + openId + "           " + status + "            " + date);
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return service.getAnswerDateList(openId, status, date);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable t) {
                        TLog.e(TAG, "答疑日期列表失败" + "<code:" + code + "message:" + t.getMessage() + ">");
                        mCallBack.onGetMyCourseFailure(code, t.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<List<AnswerDateList>>() {
                    @Override
                    public void onResponse(List<AnswerDateList> response) {
                        Log.e(TAG, "答疑日期列表成功  onResponse: " + response);
                        mCallBack.onGetAnswerDateListSuccess(response);
                    }
                });
        httpUtil.start();
    }

    /**
     * Paged answer list. pageNo and pageSize go to service.getAnswerList unchecked, so zero or
     * negative values are not caught here.
     */
    @Override
    public void getAnswerList(String openId, String status, int pageNo, int pageSize) {
        TLog.e(TAG, "getAnswerList: 请求参数 == " + openId + "    " + status + "      " + pageNo + "          " + pageSize);
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return service.getAnswerList(openId, status, pageNo, pageSize);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable t) {
                        TLog.e(TAG, "答疑列表失败" + "<code:" + code + "message:" + t.getMessage() + ">");
                        mCallBack.onGetMyCourseFailure(code, t.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<List<AnswerList>>() {
                    @Override
                    public void onResponse(List<AnswerList> response) {
                        Log.e(TAG, "答疑列表成功  onResponse: " + response);
                        mCallBack.onGetAnswerListSuccess(response);
                    }
                });
        httpUtil.start();
    }

    @Override
    public void getAnswerDeatils(String answerId) {
        TLog.e(TAG, "getAnswerDeatils: 请求参数 == " + answerId);
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return service.getAnswerDetails(answerId);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable t) {
                        TLog.e(TAG, "答疑详情失败" + "<code:" + code + "message:" + t.getMessage() + ">");
                        mCallBack.onGetMyCourseFailure(code, t.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<AnswerDetailsEntity>() {
                    @Override
                    public void onResponse(AnswerDetailsEntity response) {
                        Log.e(TAG, "答疑详情成功  onResponse: " + response);
                        mCallBack.onGetAnswerDetailsSuccess(response);
                    }
                });
        httpUtil.start();
    }
}
