/*
 * Loads the list of children for an openId and status from UserService. A non-empty reply is
 * cached with Hawk under the key "CHILDREN_LIST" and then passed to the callback. A null or empty
 * list is reported as failure -1 with an empty message and is not cached, so a list cached earlier
 * stays in place. cancel stops the most recent request.
 */
package com.selvolio.yjj.modle.interactor.impl;

import com.orhanobut.hawk.Hawk;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.interactor.inf.GetChildrenInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.UserService;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

import java.util.List;

public class GetChildrenInteractorImpl implements GetChildrenInteractor {

    private static final String TAG = GetChildrenInteractorImpl.class.getName();
    private HttpUtil httpUtil;
    private GetChildrenInteractor.CallBack mCallBack;
    public GetChildrenInteractorImpl(GetChildrenInteractor.CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void cancel() {
        if(httpUtil!=null){
            httpUtil.cancel();

        }
    }

    @Override
    public void getChildren(final String openId, final int status) {
        TLog.d(TAG,"login(): 请求参数 openId ==  " + openId + "   status   = "+ status);
        // A new service is built on each call and made final so the supplier below can capture it.
        final UserService  service = new RetrofitUtil.Builder().build().create(UserService.class);
        httpUtil = new HttpUtil().setOnObservableLintener(new HttpUtil.OnObservableLintener() {
            @Override
            public Observable onObserver() {
                // openId and status reach the service as given; this runs only when start is
                // called.
                return service.getChildren(openId,status);
            }
        }).setOnFailureListener(new HttpUtil.OnFailureListener() {
            @Override
            public void onFailure(int errorCode, Throwable throwable) {
                TLog.d(TAG,"获取学生列表失败<code:"+errorCode+",message:"+ throwable.getMessage() +">");
                // HttpUtil's error code and the throwable's message are forwarded unchanged.
                mCallBack.onGetFailure(errorCode,throwable.getMessage());
            }
        }).setOnResponseListener(new HttpUtil.OnResponseListener<List<ChildInfo>>() {
            @Override
            public void onResponse(List<ChildInfo> info) {
                // A null reply and an empty list take the same failure path.
                if(info!=null&&!info.isEmpty()){
                    TLog.d(TAG,"onResponse():  获取学生列表成功");
                    // The cache is written before the callback fires, so the callback can already
                    // read the list back from Hawk.
                    Hawk.put("CHILDREN_LIST",info);
                    mCallBack.onGetSuccess(info);
                }else {
                    // -1 is a code chosen here, which keeps an empty result apart from HttpUtil's
                    // error codes.
                    mCallBack.onGetFailure(-1,"");
                }
            }
        });
        httpUtil.start();
    }
}
