/*
 * Looks up textbook editions for a grade, subject and region code. getBookType returns one
 * BookTypeEntity, and getBookTypes returns the full list for the same three codes.
 */
package com.selvolio.yjj.network.service;

import com.selvolio.yjj.modle.entity.res.BaseResEntity;
import com.selvolio.yjj.modle.entity.res.BookTypeEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BookTypeCodeService {
    @GET("/basic/getBookType")
    Observable<BaseResEntity<BookTypeEntity>> getBookType(@Query("gradeCode") String gradeCode, @Query("subjectCode") String subjectCode, @Query("regionCode") String regionCode);

    /**
     * Takes the same three query parameters as getBookType; only the list-shaped result differs.
     */
    @GET("/basic/getBookTypes")
    Observable<BaseResEntity<List<BookTypeEntity>>> getBookTypes(@Query("gradeCode") String gradeCode, @Query("subjectCode") String subjectCode, @Query("regionCode") String regionCode);


}
