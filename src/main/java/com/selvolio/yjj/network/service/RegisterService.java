/*
 * Declares the account registration endpoints as a Retrofit interface. It covers an account
 * lookup, checks on an account, email or phone number, requesting a verification code by phone and
 * type, posting a registration body, and an oldactive request that returns user info. Each method
 * only describes its request and returns an Observable wrapping a BaseResEntity.
 */
package com.selvolio.yjj.network.service;

import com.selvolio.yjj.modle.entity.req.Oldactive;
import com.selvolio.yjj.modle.entity.req.RegisterBody;
import com.selvolio.yjj.modle.entity.res.BaseResEntity;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RegisterService {

    /**
     *  用户查询
     */
    @GET("user/findmobilephone")
    Observable<BaseResEntity<String>> findmobilephone(
            @Query("account") String account
    );

    /**
     *  验证账号
     */
    @GET("user/verifyaccount")
    Observable<BaseResEntity<Integer>> verifyaccount(
            @Query("account") String account
    );

    /**
     *  验证email
     */
    @GET("user/verifyemail")
    Observable<BaseResEntity<Integer>> verifyemail(
            @Query("email") String account
    );

    /**
     *  验证手机号码
     */
    @GET("user/verifytel")
    Observable<BaseResEntity<Integer>> verifytel(
            @Query("mobilePhone") String account
    );


    /**
     *  注册账号
     */
    @POST("user/register")
    Observable<BaseResEntity<String>> register(
            @Body RegisterBody body
    );

    /**
     *  获取验证码
     */
    @GET("user/getverifycode")
    Observable<BaseResEntity<String>> getverifycode(
            @Query("mobilePhone") String mobilePhone,
            @Query("type") int type);

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to the base URL's path, as the relative paths above are.
     */
    @POST("/user/oldactive")
    Observable<BaseResEntity<UserInfoEntity>> requestUseroldactive(
            @Body Oldactive openId);
}
