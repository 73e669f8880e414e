/*
 * Retrofit interface for answer-bag products: a POST with an AnswerBagBody and a paged GET. Both
 * emit the same BaseResEntity-wrapped AnswerBagEntity as an RxJava Observable.
 */
package com.selvolio.yjj.network.service;

import com.selvolio.yjj.modle.entity.req.AnswerBagBody;
import com.selvolio.yjj.modle.entity.res.AnswerBagEntity;
import com.selvolio.yjj.modle.entity.res.BaseResEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AnswerBagService {

    @POST("/solution/studentSolutionProductList")
    Observable<BaseResEntity<AnswerBagEntity>> sendAnswer(@Body AnswerBagBody body);

    /**
     * pageNo and pageSize go in the query string together with the openId.
     */
    @GET("/wares/solutionsPage")
    Observable<BaseResEntity<AnswerBagEntity>> getAccount(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("openId") String openId);
}
