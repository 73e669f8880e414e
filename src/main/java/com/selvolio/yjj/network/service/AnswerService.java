/*
 * Retrofit endpoints for submitting answers, redeeming service counts and reading a student's
 * answers, each returning an RxJava Observable of a BaseResEntity wrapper. Commit, redeem and the
 * usage check return plain String payloads, while balance, detail and list queries map to typed
 * entities.
 */
package com.selvolio.yjj.network.service;

import com.selvolio.yjj.modle.entity.req.SendAnswerBody;
import com.selvolio.yjj.modle.entity.req.ServeNumberBody;
import com.selvolio.yjj.modle.entity.res.AnswerDateList;
import com.selvolio.yjj.modle.entity.res.AnswerDetailsEntity;
import com.selvolio.yjj.modle.entity.res.AnswerList;
import com.selvolio.yjj.modle.entity.res.BalanceEntity;
import com.selvolio.yjj.modle.entity.res.BaseResEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AnswerService {

    @POST("/solution/commit")
    Observable<BaseResEntity<String>> sendAnswer(@Body SendAnswerBody body);

    @POST("/solution/accountredeem")
    Observable<BaseResEntity<String>> getServeNumber(@Body ServeNumberBody body);

    @GET("/solution/getaccount")
    Observable<BaseResEntity<BalanceEntity>> getAccount(@Query("openId") String openId);

    @GET("/solution/isuseaccount")
    Observable<BaseResEntity<String>> getIsSuseaccount(@Query("openId") String openId);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of the host root, unlike the neighbouring endpoints.
     */
    @GET("solution/detail")
    Observable<BaseResEntity<AnswerDetailsEntity>> getAnswerDetails(@Query("solutionId") String solutionId);


    /**
     * Paged list filtered by status; getAnswerDateList below filters by a date string instead of
     * paging.
     */
    @GET("/solution/student/list")
    Observable<BaseResEntity<List<AnswerList>>> getAnswerList(@Query("studentId") String studentId, @Query("status") String status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Like getAnswerDetails, this path is relative to the base URL because it has no leading
     * slash.
     */
    @GET("solution/student/date/list")
    Observable<BaseResEntity<List<AnswerDateList>>> getAnswerDateList(@Query("studentId") String studentId, @Query("status") String status,@Query("date") String date);

}
