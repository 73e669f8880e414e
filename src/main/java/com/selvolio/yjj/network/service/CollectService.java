/*
 * Pages through the user's saved collections by openId. It removes one entry through a POST whose
 * CollectBody identifies it, and the delete returns only a String result.
 */
package com.selvolio.yjj.network.service;

import com.selvolio.yjj.modle.entity.req.CollectBody;
import com.selvolio.yjj.modle.entity.res.BaseResEntity;
import com.selvolio.yjj.modle.entity.res.CollectEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CollectService {
    @GET("/user/findcollects")
    Observable<BaseResEntity<CollectEntity>> getMyCollect(@Query("openId") String openId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @POST("/user/deletecollect")
    Observable<BaseResEntity<String>> deleteollect(@Body CollectBody body);
}
