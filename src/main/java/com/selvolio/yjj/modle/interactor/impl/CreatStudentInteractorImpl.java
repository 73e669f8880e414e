/*
 * Creates a student account on the server and, on success, records it on the device. The password
 * is hashed with MD5.hexdigest before it is sent. The returned ChildInfo is then used to store the
 * account name and the password as typed in shared preferences, under keys built from the child's
 * openId, and to add the child through UserManager. The callback receives the plain password on
 * success, or a failure with code -1 when the server answers with no child.
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;

import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.req.CreatStudentBody;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.interactor.inf.CreatStudentInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.UserService;
import com.selvolio.yjj.utils.MD5;
import com.selvolio.yjj.utils.SPUtils;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

public class CreatStudentInteractorImpl implements CreatStudentInteractor {


    private static final String TAG = CreatStudentInteractorImpl.class.getName();
    private HttpUtil httpUtil;
    private CreatStudentInteractor.Callback mCallback;
    private Context mContext;
    public CreatStudentInteractorImpl(Context context, CreatStudentInteractor.Callback callback) {
        mCallback = callback;
        mContext = context;
    }

    @Override
    public void cancel() {
        if(httpUtil!=null){
            httpUtil.cancel();

        }
    }

    @Override
    public void creatStudent(final String account, final String password, final int sex, final String parentsId, final String clientId) {

        // Only the request body gets the hash; the plain password stays in the captured parameter,
        // and that is what is later stored and returned.
        final CreatStudentBody studentBody = new CreatStudentBody(account,MD5.hexdigest(password),sex,parentsId,clientId);
        TLog.d(TAG,"创建学生请求参数: "+ studentBody.toString());
        final UserService userService = new RetrofitUtil.Builder().build().create(UserService.class);
        httpUtil = new HttpUtil().setOnObservableLintener(new HttpUtil.OnObservableLintener() {
            @Override
            public Observable onObserver() {
                return userService.creatStudent(studentBody);
            }
        }).setOnFailureListener(new HttpUtil.OnFailureListener() {
            @Override
            public void onFailure(int errorCode, Throwable throwable) {
                TLog.d(TAG,"创建学生失败<code:"+errorCode+",message:"+ throwable.getMessage() +">");
                mCallback.onFailure(errorCode,throwable.getMessage());
            }
        }).setOnResponseListener(new HttpUtil.OnResponseListener<ChildInfo>() {
            @Override
            public void onResponse(ChildInfo info) {
                TLog.d(TAG,"创建学生  onResponse(): "+ info);
                if(info!=null){
                    // The keys are "ACCOUNT_" and "PWD_" plus the openId, so openId "abc" gives
                    // "ACCOUNT_abc" and "PWD_abc"; each child gets its own pair, and a repeated
                    // openId overwrites the earlier values.
                    SPUtils.setPrefString(mContext,"ACCOUNT_"+info.getOpenId(),account);
                    SPUtils.setPrefString(mContext,"PWD_"+info.getOpenId(),password);
                    // This runs after both preferences are written, so the stored credentials
                    // exist before the child is added and before the callback fires.
                    UserManager.getInstance().addChildToDB(info);
                    mCallback.onSuccess(password);
                }else{
                    // A null reply is reported with -1, a code chosen here and not one from
                    // HttpUtil.
                    mCallback.onFailure(-1,"创建学生失败");
                }
            }
        });
        // The request is sent only now; a later creatStudent call would replace httpUtil and take
        // over cancel.
        httpUtil.start();

    }
}
