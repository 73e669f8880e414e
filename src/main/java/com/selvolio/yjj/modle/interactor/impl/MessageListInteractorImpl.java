package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;
import android.util.Log;

import com.selvolio.yjj.modle.entity.req.ConfirmbindBody;
import com.selvolio.yjj.modle.entity.res.MessageListEntity;
import com.selvolio.yjj.modle.entity.res.MessageListNextEntity;
import com.selvolio.yjj.modle.interactor.inf.MessageListInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.MessageService;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.activity.MessageListActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MessageListInteractorImpl implements MessageListInteractor {
    MessageService service;
    private static final String TAG = MessageListInteractorImpl.class.getName();
    private Context mContext;
    private HttpUtil httpUtil;
    private final List<HttpUtil> httpUtils = new ArrayList<>();
    private CallBack mCallBack;
    public MessageListInteractorImpl(Context mcontext,CallBack mCallBack){
        this.mContext = mcontext;
        this.mCallBack = mCallBack;
        service = new RetrofitUtil.Builder().build()
                .create(MessageService.class);
    }

    //获取消息列表
    @Override
    public void getMessageList(final String openId, final int msgType,final int isTeacher, final int pageNo, final int pageSize) {
        TLog.e(TAG,"getMessageList: 请求参数 == "+openId+"    "+msgType+"   "+isTeacher+"   "+pageNo+"   "+pageSize);
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return  service.getMsgList(openId,msgType,isTeacher,pageNo,pageSize);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        TLog.e(TAG,"获取消息列表失败<code:"+code+"message:"+e.getMessage()+">");
                        mCallBack.onGetMessageListFailure(code,e.getMessage());
                    }

                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<MessageListNextEntity>() {
                    @Override
                    public void onResponse(MessageListNextEntity response) {
                        Log.e(TAG, "获取消息列表成功  onResponse: "+response );
                        mCallBack.onGetMessageListNextSucceed(response);
                    }
                });
        httpUtils.add(httpUtil);
        httpUtil.start();
    }

    @Override
    public void getMessageList(final String openId, final String isTeacher) {
        TLog.e(TAG,"getMessageList: 请求参数 == "+openId+"   "+isTeacher);
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return  service.getMessageList(openId,isTeacher);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        TLog.e(TAG,"获取消息列表失败<code:"+code+"message:"+e.getMessage()+">");
                        mCallBack.onGetMessageListFailure(code,e.getMessage());
                    }

                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<List<MessageListEntity>>() {
                    @Override
                    public void onResponse(List<MessageListEntity> response) {
                        Log.e(TAG, "获取消息列表成功  onResponse: "+response );
                        mCallBack.onGetMessageListSucceed(response);
                    }
                });
        httpUtils.add(httpUtil);
        httpUtil.start();
    }

    //获取全部已读
    @Override
    public void getSetreadall(final String openId, final String isTeacher) {
        TLog.e(TAG,"getSetreadall: 请求参数 == "+openId+"    "+isTeacher);
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return  service.getSetreadall(openId,isTeacher);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        TLog.e(TAG,"获取全部已读失败<code:"+code+"message:"+e.getMessage()+">");
                        mCallBack.onGetMessageListFailure(code,e.getMessage());
                    }

                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, "全部已读成功  onResponse: "+response );
                        mCallBack.onGetSetreadallSucceed(response);
                    }
                });
        httpUtils.add(httpUtil);
        httpUtil.start();
    }

    //获取已读
    @Override
    public void getSetRead(final MessageListActivity.Msgsetread msgsetread) {
        TLog.e(TAG,"getSetreadall: 请求参数 == "+msgsetread);
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return  service.setRead(msgsetread);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        TLog.e(TAG,"获取已读失败<code:"+code+"message:"+e.getMessage()+">");
                        mCallBack.onGetMessageListFailure(code,e.getMessage());
                    }

                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, "已读成功  onResponse: "+response );
                        mCallBack.onGetSetreadallSucceed(response);
                    }
                });
        httpUtils.add(httpUtil);
        httpUtil.start();
    }

    //确认绑定关系
    @Override
    public void getConfirmbind(final ConfirmbindBody body) {
        TLog.e(TAG,"确定关系: 请求参数 == "+body);
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return  service.setConfirmbind(body);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        TLog.e(TAG,"获取确定关系失败<code:"+code+"message:"+e.getMessage()+">");
                        mCallBack.onGetMessageListFailure(code,e.getMessage());
                    }

                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<Integer>() {
                    @Override
                    public void onResponse(Integer response) {
                        Log.e(TAG, "确定关系成功  onResponse: "+response );
                        mCallBack.onGetConfirmbindSucceed(response);
                    }
                });
        httpUtils.add(httpUtil);
        httpUtil.start();
    }

    //获取消息未读数
    @Override
    public void getMsgCount(final String openId, final String isTeacher) {
        TLog.e(TAG,"获取消息未读数 == "+openId+"     "+isTeacher);
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return  service.getMsgCount(openId,isTeacher);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        TLog.e(TAG,"获取消息未读数失败<code:"+code+"message:"+e.getMessage()+">");
                        mCallBack.onGetMessageListFailure(code,e.getMessage());
                    }

                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<List<Integer>>() {
                    @Override
                    public void onResponse(List<Integer> response) {
                        Log.e(TAG, "获取消息未读数成功  onResponse: "+response );
                        mCallBack.onGetMsgCountSucceed(response);
                    }
                });
        httpUtils.add(httpUtil);
        httpUtil.start();
    }

    @Override
    public void cancel() {
        for (HttpUtil util : httpUtils) {
            util.cancel();
        }
        httpUtils.clear();
    }
}
