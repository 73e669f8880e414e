/*
 * Fetches textbook edition data for a grade, subject and region code through BookTypeCodeService
 * and reports to a Callback. getBookType and getBookTypes send the same three codes to two
 * endpoints. The first yields one BookTypeEntity and the second a List of them. Both deliver to
 * the name onGetBookTypeSuccess and, on error, to onGetBookTypeFailure. The single httpUtil field
 * is overwritten by each call, so running both requests together leaves only the second one
 * reachable by cancel().
 */
package com.selvolio.yjj.modle.interactor.impl;

import android.content.Context;
import android.util.Log;

import com.selvolio.yjj.modle.entity.res.BookTypeEntity;
import com.selvolio.yjj.modle.interactor.inf.BookTypeInteractor;
import com.selvolio.yjj.network.HttpUtil;
import com.selvolio.yjj.network.RetrofitUtil;
import com.selvolio.yjj.network.service.BookTypeCodeService;
import com.selvolio.yjj.utils.TLog;

import io.reactivex.Observable;

import java.util.List;

public class BookTypeInteractorImpl implements BookTypeInteractor  {
    private static final String TAG = BookTypeInteractorImpl.class.getName();
    private Context mContext;
    private Callback mCallBack;
    private HttpUtil httpUtil;

    /**
     * Created once in the constructor from the RetrofitUtil builder and shared by both request
     * methods.
     */
    BookTypeCodeService service;//业务接口

    public BookTypeInteractorImpl(Context mContext, Callback mCallBack) {
         this.mContext = mContext;
         this.mCallBack = mCallBack;
         service = new RetrofitUtil.Builder().build().create(BookTypeCodeService.class);
    }

    /**
     * Cancels only the request stored last in httpUtil and keeps mContext, unlike
     * CollectInteractorImpl.cancel().
     */
    @Override
    public void cancel() {
         if (httpUtil != null) {
             httpUtil.cancel();
         }
    }

    /**
     * The codes are forwarded in the order grade, subject, region. All three are Strings, so a
     * swapped argument compiles and is not detected here.
     */
    @Override
    public void getBookType(String gradeCode, String subjectCode, String regionCode) {
         TLog.e(TAG, "getBookType: 请求参数 == " + gradeCode + "   " + subjectCode + "      " +regionCode);
         httpUtil = new HttpUtil()
                  .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                      @Override
                      public Observable onObserver() {
                          // Called lazily by HttpUtil, capturing the three codes from the
                          // enclosing method.
                          return service.getBookType(gradeCode,subjectCode,regionCode);
                      }
                  })
                  .setOnFailureListener(new HttpUtil.OnFailureListener() {
                      @Override
                      public void onFailure(int code, Throwable t) {
                           TLog.e(TAG, "获取教材版本失败" + "<code:" + code + "message:" + t.getMessage() + ">");
                           mCallBack.onGetBookTypeFailure(code, t.getMessage());
                      }
                  })
                  .setOnResponseListener(new HttpUtil.OnResponseListener<BookTypeEntity>() {
                      @Override
                      public void onResponse(BookTypeEntity response) {
                           Log.e(TAG, "获取教材版本成功  onResponse: " + response);
                           mCallBack.onGetBookTypeSuccess(response);
                      }
                  });
         httpUtil.start();
    }

    /**
     * Same parameters and failure handling as getBookType, but the response is typed
     * List<BookTypeEntity>. The callback must accept both a single entity and a list under the
     * name onGetBookTypeSuccess.
     */
    @Override
    public void getBookTypes(String gradeCode, String subjectCode, String regionCode) {
        TLog.e(TAG, "getBookTypes: 请求参数 == " + gradeCode + "   " + subjectCode + "      " +regionCode);
        httpUtil = new HttpUtil()
                .setOnObservableLintener(new HttpUtil.OnObservableLintener() {
                    @Override
                    public Observable onObserver() {
                        return service.getBookTypes(gradeCode,subjectCode,regionCode);
                    }
                })
                .setOnFailureListener(new HttpUtil.OnFailureListener() {
                    @Override
                    public void onFailure(int code, Throwable t) {
                        TLog.e(TAG, "获取教材版本失败" + "<code:" + code + "message:" + t.getMessage() + ">");
                        // Both book-type requests share this failure method and log text. When
                        // both run, a failure can only be told apart by its code and message.
                        mCallBack.onGetBookTypeFailure(code, t.getMessage());
                    }
                })
                .setOnResponseListener(new HttpUtil.OnResponseListener<List<BookTypeEntity>>() {
                    @Override
                    public void onResponse(List<BookTypeEntity> response) {
                        Log.e(TAG, "获取教材版本成功  onResponse: " + response);
                        mCallBack.onGetBookTypeSuccess(response);
                    }
                });
        httpUtil.start();
    }

}
