/*
 * Login endpoints: login posts a LoginBody and returns a UserInfoEntity. The two scan-login calls
 * share ConfirmLoginBody and return only an Integer.
 */
package com.selvolio.yjj.network.service;

import com.selvolio.yjj.modle.entity.req.ConfirmLoginBody;
import com.selvolio.yjj.modle.entity.req.LoginBody;
import com.selvolio.yjj.modle.entity.res.BaseResEntity;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginService {
    /**
     * These paths have no leading slash, so Retrofit resolves them against the base URL's path.
     */
    @POST("user/login")
    Observable<BaseResEntity<UserInfoEntity>> login(@Body LoginBody body);

    @POST("user/scanlogin/affirm")
    Observable<BaseResEntity<Integer>> affirmLogin(@Body ConfirmLoginBody body);

    @POST("user/scanlogin")
    Observable<BaseResEntity<Integer>> scanlogin(@Body ConfirmLoginBody body);


}
