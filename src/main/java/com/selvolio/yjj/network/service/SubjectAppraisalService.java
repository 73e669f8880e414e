package com.selvolio.yjj.network.service;

import com.selvolio.yjj.modle.entity.res.BaseResEntity;
import com.selvolio.yjj.modle.entity.res.SubjectAppraisalListEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 学生试卷接口
 */

public interface SubjectAppraisalService {
    /**
     * 根据openId获取对应的学科测评
     */
    @GET("/teaching/student/papers")
    Observable<BaseResEntity<List<SubjectAppraisalListEntity>>> getStudentPaper(
        @Query("openId") String openId, @Query("type") String type
    );
}
