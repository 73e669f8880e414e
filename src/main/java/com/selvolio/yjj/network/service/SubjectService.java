package com.selvolio.yjj.network.service;

import com.selvolio.yjj.modle.entity.res.BaseResEntity;
import com.selvolio.yjj.modle.entity.res.SubjectEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 学科Service
 */

public interface SubjectService {
    /**
     * 根据gradeCode获取对应的学科
     */
    @GET("/basic/subjects")
    Observable<BaseResEntity<List<SubjectEntity>>> getSubjectsByGradeCode(
            @Query("gradeCode") String gradeCode);
}
