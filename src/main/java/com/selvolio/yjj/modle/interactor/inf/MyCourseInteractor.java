/*
 * Declares three course queries: courses by category id, a paged full list, and paged
 * recommendations. CallBack has a success method for each of them and one shared failure method.
 */
package com.selvolio.yjj.modle.interactor.inf;

import com.selvolio.yjj.modle.entity.res.MyCourseEntity;
import com.selvolio.yjj.modle.entity.res.RecommendAllEntity;
import com.selvolio.yjj.modle.entity.res.RecommendEntity;

import java.util.List;

public interface MyCourseInteractor extends BaseInteractor {

    void getMyCourse(String cateId);// 我的课程

    /**
     * Every parameter, including page number and page size, is passed as a String.
     */
    void getALlCourse(String userid, String token, String pageNo,
                      String pageSize, String subjectId, String status, String perSub, String category);// 我的所有课程

    /**
     * 推荐课程
     * perIsGet  是否获赠  1是可获赠   0为只购买
     * */
    void getCourse(String userid, String token, String pageNo,
                   String pageSize, String perSubjectId, String isFree, String courseTypeId, String perIsGet);

    interface CallBack {

        void onGetMyCourseSuccess(List<MyCourseEntity> entityList);// 我的课程

        /**
         * Receives one RecommendAllEntity rather than a list, unlike the other two success
         * methods.
         */
        void onGetAllCourseSuccess(RecommendAllEntity entityList);// 我的所有课程

        void onGetCourseSuccess(List<RecommendEntity> entityList);// 推荐课程

        void onGetMyCourseFailure(int code, String msg);

    }
}
