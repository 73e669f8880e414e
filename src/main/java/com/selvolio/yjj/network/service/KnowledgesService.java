/*
 * Fetches the student's wrong-answer knowledge points, paged and filtered by grade, subject and
 * book type codes. It then requests the videos for chosen knowledge points through a POST body,
 * which returns a list of KnowledgeDetailsEntity.
 */
package com.selvolio.yjj.network.service;

import com.selvolio.yjj.modle.entity.req.KnowledgeDetailsBody;
import com.selvolio.yjj.modle.entity.res.BaseResEntity;
import com.selvolio.yjj.modle.entity.res.KnowledgeDetailsEntity;
import com.selvolio.yjj.modle.entity.res.KnowledgesEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface KnowledgesService {
    @GET("/teaching/student/wrong/knowledges")
    Observable<BaseResEntity<KnowledgesEntity>> getKnowledges(@Query("openId") String openId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize,@Query("gradeCode") String gradeCode,@Query("subjectCode") String subjectCode,@Query("bookTypeCode") String bookTypeCode);

    /**
     * The chosen knowledge points travel in the KnowledgeDetailsBody rather than in the query
     * string.
     */
    @POST("/resource/getvideolistbyknowledges")
    Observable<BaseResEntity<List<KnowledgeDetailsEntity>>> getKnowledgeDetails(@Body KnowledgeDetailsBody body);
}
