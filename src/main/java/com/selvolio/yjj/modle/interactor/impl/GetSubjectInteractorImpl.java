/*
 * Fetches the subjects for one grade code from SubjectService through a one-shot HttpUtil request.
 * A non-empty list goes to onGetSuccess. A null or empty list goes to onGetFailure with code -1
 * and an empty message, the same method that network failures use. The result is not cached, and
 * httpUtil holds the latest request so that cancel can stop it.
 */
package com.selvolio.yjj.modle.interactor.impl;

import com.selvolio.yjj.modle.entity.res.SubjectEntity;
import com.selvolio.yjj.modle.interactor.inf.GetSubjectInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.SubjectService;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

import java.util.List;

public class GetSubjectInteractorImpl implements GetSubjectInteractor {

    private static final String TAG = GetSubjectInteractorImpl.class.getName();
    /**
     * Replaced by each getSubjects call, so cancel reaches only the request started last.
     */
    private HttpUtil httpUtil;
    private GetSubjectInteractor.CallBack mCallBack;
    public GetSubjectInteractorImpl(GetSubjectInteractor.CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void cancel() {
        if(httpUtil!=null){
            httpUtil.cancel();

        }
    }

    @Override
    public void getSubjects(final String gradeCode) {
        TLog.d(TAG,"login(): 请求参数 gradeCode ==  " + gradeCode );
        // A new service is built per call and made final so the anonymous supplier can capture it.
        final SubjectService  service = new RetrofitUtil.Builder().build().create(SubjectService.class);
        httpUtil = new HttpUtil().setOnObservableLintener(new HttpUtil.OnObservableLintener() {
            @Override
            public Observable onObserver() {
                // gradeCode is passed through unchecked when start runs the supplier.
                return service.getSubjectsByGradeCode(gradeCode);
            }
        }).setOnFailureListener(new HttpUtil.OnFailureListener() {
            @Override
            public void onFailure(int errorCode, Throwable throwable) {
                TLog.d(TAG,"获取学科列表失败<code:"+errorCode+",message:"+ throwable.getMessage() +">");
                mCallBack.onGetFailure(errorCode,throwable.getMessage());
            }
        }).setOnResponseListener(new HttpUtil.OnResponseListener<List<SubjectEntity>>() {
            @Override
            public void onResponse(List<SubjectEntity> info) {
                // A null reply and an empty list are treated the same and both end in failure.
                if(info!=null&&!info.isEmpty()){
                    TLog.d(TAG,"onResponse():  获取学科列表成功");
                    mCallBack.onGetSuccess(info);
                }else {
                    // -1 with an empty message marks "no subjects", which keeps it apart from
                    // HttpUtil's error codes.
                    mCallBack.onGetFailure(-1,"");
                }
            }
        });
        // The request goes out only here, after all listeners are set.
        httpUtil.start();
    }
}
