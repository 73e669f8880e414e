/*
 * Handles three course queries through one interactor. The first gets the courses linked to an
 * openId. The second gets a filtered, paged catalogue returned as one RecommendAllEntity. The
 * third takes the same filters and returns a plain list of RecommendEntity. Each result goes to
 * its own view method. Only the first query has a failure path, which passes the status and
 * message to the view.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.modle.entity.res.MyCourseEntity;
import com.selvolio.yjj.modle.entity.res.RecommendAllEntity;
import com.selvolio.yjj.modle.entity.res.RecommendEntity;
import com.selvolio.yjj.modle.interactor.impl.MyCourseInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.MyCourseInteractor;
import com.selvolio.yjj.presenter.inf.MyCoursePresenter;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.inf.MyCourseView;

import java.util.List;

public class MyCoursePresenterImpl implements MyCoursePresenter, MyCourseInteractor.CallBack {

    private Context mContext;
    private MyCourseView mMyCourseView;
    private MyCourseInteractor mInteractor;

    public MyCoursePresenterImpl(Context context, MyCourseView myCourseView) {
        this.mContext = context;
        this.mMyCourseView = myCourseView;
        this.mInteractor = new MyCourseInteractorImpl(mContext, this);
    }


    @Override
    public void onViewDestory() {
        mInteractor.cancel();
    }

    @Override
    public void getMyCourse(String openId) {
        mInteractor.getMyCourse(openId);
    }

    @Override
    public void getALlCourse(String openId, String gradeCode, String productType, String regionCode,
                             String subjectCode, String name, String pageNo, String pageSize) {
        // All filter and paging values, including pageNo and pageSize, arrive as strings and are
        // passed on unchanged.
        mInteractor.getALlCourse(openId, gradeCode, productType, regionCode, subjectCode, name, pageNo, pageSize);
    }

    @Override
    public void getCourse(String openId, String gradeCode, String productType, String regionCode,
                          String subjectCode, String name, String pageNo, String pageSize) {
        // This takes the same parameters as getALlCourse, but its result comes back through
        // onGetCourseSuccess as a list and not as one aggregate entity.
        mInteractor.getCourse(openId, gradeCode, productType, regionCode, subjectCode, name, pageNo, pageSize);
    }

    @Override
    public void onGetMyCourseSuccess(List<MyCourseEntity> myCourseEntityList) {
        // The list is logged at error level through its string form before being handed to the
        // view. The logging does not change what the view receives.
        TLog.e("获取我的课程列表", myCourseEntityList + "   aaaaaaaaaaaaaaaaaaaaaaaaaaa");
        mMyCourseView.initMyCourse(myCourseEntityList);
    }

    @Override
    public void onGetMyCourseFailure(int status, String errorMsg) {
        TLog.e("获取我的课程列表", errorMsg + "   aaaaaaaaaaaaaaaaaaaaaaaaaaa");
        // The status and message are passed to the view unchanged after being logged.
        mMyCourseView.onGetMyCourseFailure(status, errorMsg);
    }

    @Override
    public void onGetAllCourseSuccess(RecommendAllEntity recommendAll) {
        // The aggregate entity goes to initAllCourse as a whole, so any paging or totals inside it
        // are read by the view.
        mMyCourseView.initAllCourse(recommendAll);
    }

    @Override
    public void onGetCourseSuccess(List<RecommendEntity> recommendList) {
        mMyCourseView.initCourse(recommendList);
    }


}
