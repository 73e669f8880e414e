/*
 * Course callbacks: recommended courses as a list or one combined entity, the user's own courses,
 * and a failure with status code and message.
 */
package com.selvolio.yjj.view.inf;

import com.selvolio.yjj.modle.entity.res.MyCourseEntity;
import com.selvolio.yjj.modle.entity.res.RecommendAllEntity;
import com.selvolio.yjj.modle.entity.res.RecommendEntity;

import java.util.List;

public interface MyCourseView {
    void initCourse(List<RecommendEntity> data);

    void initAllCourse(RecommendAllEntity data);

    void initMyCourse(List<MyCourseEntity> data);

    void onGetMyCourseFailure(int statusCode, String message);
}
