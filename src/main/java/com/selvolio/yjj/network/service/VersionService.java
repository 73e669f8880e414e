package com.selvolio.yjj.network.service;

import com.selvolio.yjj.modle.entity.res.BaseResEntity;
import com.selvolio.yjj.modle.entity.res.VersionEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取最新版本
 */

public interface VersionService {

    /**
     * 最新应用版本信息
     * 固定参数：
     *     appType
     */
    @GET("/msg/androidVer/newAndroidVer")
    Observable<BaseResEntity<VersionEntity>> getVersion(@Query("appType") String type);
}
