/*
 * Fetches a paged knowledge-point list and knowledge-point details from the server and passes the
 * results to a caller-supplied callback. The constructor builds one KnowledgesService through
 * RetrofitUtil, and both request methods reuse it. Each request method wraps its service call in a
 * new HttpUtil with an observable supplier, a failure listener and a response listener. It then
 * stores that HttpUtil in the shared httpUtil field and starts it. cancel() acts on whatever
 * HttpUtil the field holds, which is the one from the most recent request.
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;
import android.util.Log;

import com.selvolio.yjj.modle.entity.req.KnowledgeDetailsBody;
import com.selvolio.yjj.modle.entity.res.KnowledgeDetailsEntity;
import com.selvolio.yjj.modle.entity.res.KnowledgesEntity;
import com.selvolio.yjj.modle.interactor.inf.KnowledgesInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.KnowledgesService;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

import java.util.List;

public class KnowledgesInteractorImpl implements KnowledgesInteractor{
    KnowledgesService service;
    private static final String TAG = KnowledgesInteractorImpl.class.getName();
    private Context mContext;
    private HttpUtil httpUtil;
    /**
     * Receives the results of both requests; list and details failures both go to
     * onGetMyKnowledgesFailure.
     */
    private KnowledgesInteractor.Callback mCallBack;
    public KnowledgesInteractorImpl(Context mcontext,KnowledgesInteractor.Callback mCallBack){
        this.mContext = mcontext;
        this.mCallBack = mCallBack;
        // Built once here; both request methods share this service proxy.
        service = new RetrofitUtil.Builder().build()
                .create(KnowledgesService.class);
    }

    @Override
    public void cancel() {
        // The field is null until the first request, so cancel() before any request does nothing.
        // Each later request replaces the field, so earlier requests can no longer be cancelled
        // from here.
        if (httpUtil != null) {
            httpUtil.cancel();
        }
    }

    /**
     * 获取知识点列表
     */
    @Override
    public void getKnowledges(final String openId, final int pageNo,final int pageSize,final String gradeCode, final String subjectCode, final String bookTypeCode) {
        TLog.e(TAG,"getKnowledges: 请求参数 == "+openId+"   "+pageNo+"     "+pageSize+"     "+gradeCode+"     "+subjectCode+"     "+bookTypeCode);
        // The parameters are final so the anonymous listeners can capture them. The service call
        // is made only inside onObserver, when HttpUtil asks for the observable.
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return  service.getKnowledges(openId,pageNo, pageSize,gradeCode,subjectCode,bookTypeCode);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        TLog.e(TAG,"获取知识点列表失败<code:"+code+"message:"+e.getMessage()+">");
                        // The message comes from the Throwable, so a throwable without a message
                        // passes null to the callback.
                        mCallBack.onGetMyKnowledgesFailure(code,e.getMessage());
                    }

                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<KnowledgesEntity>() {
                    @Override
                    public void onResponse(KnowledgesEntity response) {
                        Log.e(TAG, "获取知识点列表成功  onResponse: "+response );
                        mCallBack.onGetMyKnowledgesSuccess(response);
                    }
                });
        // The field is assigned before start, so cancel() can reach this request as soon as it
        // runs.
        httpUtil.start();
    }

    //获取知识点详情
    @Override
    public void getKnowledgesDetails(final KnowledgeDetailsBody body) {
        TLog.e(TAG,"getKnowledgesDetails: 请求参数 == "+body);
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return  service.getKnowledgeDetails(body);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        TLog.e(TAG,"获取知识点详情失败<code:"+code+"message:"+e.getMessage()+">");
                        // Details failures are reported through the same onGetMyKnowledgesFailure
                        // method as list failures.
                        mCallBack.onGetMyKnowledgesFailure(code,e.getMessage());
                    }

                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<List<KnowledgeDetailsEntity>>() {
                    @Override
                    public void onResponse(List<KnowledgeDetailsEntity> response) {
                        Log.e(TAG, "获取知识点详情成功  onResponse: "+response );
                        mCallBack.onGetKnowledgeDetailsSuccess(response);
                    }
                });
        httpUtil.start();
    }

}
