/*
 * Loads a user's message settings and submits changed settings to the server, passing each outcome
 * to a caller-supplied CallBack. One MessageService is built in the constructor and shared by both
 * requests. Each request wraps its service call in a new HttpUtil with failure and response
 * listeners. It stores that HttpUtil in the httpUtil field, replacing the previous reference, and
 * then starts it.
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;
import android.util.Log;

import com.selvolio.yjj.modle.entity.req.SetSendBody;
import com.selvolio.yjj.modle.entity.res.MessageSetEntity;
import com.selvolio.yjj.modle.interactor.inf.MessageSetInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.MessageService;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

public class MessageSetInteratorImpl implements MessageSetInteractor{
    MessageService service;
    private static final String TAG = MessageSetInteratorImpl.class.getName();
    private Context mContext;
    private HttpUtil httpUtil;
    /**
     * Has separate success and failure methods for fetching settings and for submitting them.
     */
    private CallBack mCallBack;
    public MessageSetInteratorImpl(Context mcontext,CallBack mCallBack){
        this.mContext = mcontext;
        this.mCallBack = mCallBack;
        service = new RetrofitUtil.Builder().build()
                .create(MessageService.class);
    }

    @Override
    public void cancel() {

    }
//获取消息设置
    @Override
    public void getMessageSet(final String openId, final String isTeacher) {
        TLog.e(TAG,"getMessageSet: 请求参数 == "+openId+"     "+ isTeacher);
        // openId and isTeacher are final so the listener can capture them; isTeacher goes to the
        // service as a string, exactly as given.
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return  service.getMsgSet(openId,isTeacher);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        TLog.e(TAG,"获取消息设置失败<code:"+code+",message:"+e.getMessage()+">");
                        // Forwards the failure code and the Throwable's message; a throwable
                        // without a message yields null.
                        mCallBack.onGetMessageSetFailure(code,e.getMessage());
                    }

                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<MessageSetEntity>() {
                    @Override
                    public void onResponse(MessageSetEntity response) {
                        Log.e(TAG, "获取消息设置列表成功  onResponse: "+response );
                        mCallBack.onGetMessageSetSuccess(response);
                    }
                });
        httpUtil.start();
    }

    //提交消息设置
    @Override
    public void getSetSend(final SetSendBody body) {
        TLog.e(TAG,"getsetsend: 请求参数 == "+body);
        // Sends body through service.setSend to store the settings.
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return  service.setSend(body);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        TLog.e(TAG,"获取设置消息失败<code:"+code+",message:"+e.getMessage()+">");
                        mCallBack.onGetSetSendFailure(code,e.getMessage());
                    }

                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, "获取设置消息成功  onResponse: "+response );
                        mCallBack.onGetSetSendSuccess(response);
                    }
                });
        httpUtil.start();
    }
}
