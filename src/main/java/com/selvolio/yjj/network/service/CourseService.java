/*
 * Course timetable, detail, recommendation and scheduling endpoints. Date-ranged queries take an
 * openId plus begin and end dates as strings. Several methods call the same URL and differ only in
 * the entity type the response is parsed into, so callers pick the method that matches the shape
 * they need. The recommendation searches are overloads that add optional name or productType
 * filters, and they send paging values as strings.
 */
package com.selvolio.yjj.network.service;

import com.selvolio.yjj.modle.entity.req.SchedulingBody;
import com.selvolio.yjj.modle.entity.res.BaseResEntity;
import com.selvolio.yjj.modle.entity.res.CalendarCourseEntity;
import com.selvolio.yjj.modle.entity.res.CourseDetails1Entity;
import com.selvolio.yjj.modle.entity.res.CourseDetails2Entity;
import com.selvolio.yjj.modle.entity.res.CourseDetailsEntity;
import com.selvolio.yjj.modle.entity.res.MyCourseEntity;
import com.selvolio.yjj.modle.entity.res.RecommendAllEntity;
import com.selvolio.yjj.modle.entity.res.RecommendEntity;
import com.selvolio.yjj.modle.entity.res.SyllabusCourseEntity;
import com.selvolio.yjj.modle.entity.res.SyllabusDetailTier2Entity;
import com.selvolio.yjj.modle.entity.res.SyllabusDetailTier3Entity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface CourseService {
    /**
     * getClassSchedule below takes the same three parameters but parses the response into
     * SyllabusCourseEntity.
     */
    @GET("/teaching/student/timetable")
    Observable<BaseResEntity<List<CalendarCourseEntity>>> getCalendarCourse(@Query("openId") String openId, @Query("beginDate") String beginDate, @Query("endDate") String endDate);

    @GET("/teaching/student/classschedule")
    Observable<BaseResEntity<List<SyllabusCourseEntity>>> getClassSchedule(@Query("openId") String openId, @Query("beginDate") String beginDate, @Query("endDate") String endDate);

    /**
     * All five /teaching/student/course/detail methods send the same studentCourseId query; only
     * the declared result type differs, so each one reads the same response into a different
     * shape.
     */
    @GET("/teaching/student/course/detail")
    Observable<BaseResEntity<SyllabusDetailTier3Entity>> getCourseDetailTier3(@Query("studentCourseId") String studentCourseId);

    @GET("/teaching/student/course/detail")
    Observable<BaseResEntity<SyllabusDetailTier2Entity>> getCourseDetailTier2(@Query("studentCourseId") String studentCourseId);

    @GET("/teaching/student/course/detail")
    Observable<BaseResEntity<CourseDetailsEntity>> getCourseDetails(@Query("studentCourseId") String studentCourseId);

    @GET("/teaching/student/course/detail")
    Observable<BaseResEntity<CourseDetails1Entity>> getCourseDetails1(@Query("studentCourseId") String studentCourseId);

    @GET("/teaching/student/course/detail")
    Observable<BaseResEntity<CourseDetails2Entity>> getCourseDetails2(@Query("studentCourseId") String studentCourseId);

    @GET("/teaching/student/courses")
    Observable<BaseResEntity<List<MyCourseEntity>>> getMyCourse(@Query("openId") String openId);

    /**
     * Paging here is a String rather than an int as in the other services, so callers convert page
     * numbers themselves.
     */
    @GET("/wares/recommendAll")
    Observable<BaseResEntity<RecommendAllEntity>> getRecommendAll(@Query("openId") String openId, @Query("gradeCode") String gradeCode, @Query("productType") String productType, @Query("regionCode") String regionCode, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @GET("/wares/recommend")
    Observable<BaseResEntity<List<RecommendEntity>>> getSearchRecommend(@Query("openId") String openId, @Query("gradeCode") String gradeCode, @Query("regionCode") String regionCode, @Query("productType") String productType);

    /**
     * Overload on /wares/recommendAll without productType; the next overload adds a name filter.
     */
    @GET("/wares/recommendAll")
    Observable<BaseResEntity<RecommendAllEntity>> getSearchRecommendAll(@Query("openId") String openId, @Query("gradeCode") String gradeCode, @Query("regionCode") String regionCode, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @GET("/wares/recommendAll")
    Observable<BaseResEntity<RecommendAllEntity>> getSearchRecommendAll(@Query("openId") String openId, @Query("gradeCode") String gradeCode, @Query("regionCode") String regionCode, @Query("name") String name, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Overload of getSearchRecommend that adds a name query parameter to the same URL.
     */
    @GET("/wares/recommend")
    Observable<BaseResEntity<List<RecommendEntity>>> getSearchRecommend(@Query("openId") String openId, @Query("gradeCode") String gradeCode, @Query("regionCode") String regionCode, @Query("productType") String productType, @Query("name") String name);

    /**
     * Overload of getRecommendAll with a name filter. Its parameters put productType before
     * regionCode, unlike the getSearchRecommendAll overloads, so positional arguments must follow
     * each signature exactly.
     */
    @GET("/wares/recommendAll")
    Observable<BaseResEntity<RecommendAllEntity>> getRecommendAll(@Query("openId") String openId, @Query("gradeCode") String gradeCode, @Query("productType") String productType, @Query("regionCode") String regionCode, @Query("name") String name, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * The whole list is sent as one request body, so several sections are scheduled in a single
     * call.
     */
    @POST("/teaching/student/section/scheduling")
    Observable<BaseResEntity<String>> scheduling(@Body List<SchedulingBody> list);

    /**
     * Rescheduling is a PUT that carries both ids as query parameters and has no body.
     */
    @PUT("/teaching/student/section/rescheduling")
    Observable<BaseResEntity<String>> courseRescheduling(@Query("studentCourseId") String studentCourseId, @Query("studentUnitId") String studentUnitId);
}
