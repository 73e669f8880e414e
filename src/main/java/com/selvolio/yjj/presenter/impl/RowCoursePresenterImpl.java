/*
 * Relays course detail lookups and scheduling submissions from the view to an interactor, then
 * hands each result to the matching view method. The three detail queries each take a string body
 * and report through separate success callbacks. Scheduling sends a list of SchedulingBody entries
 * and reports success, or failure with the status code and message. onViewDestory cancels the
 * interactor.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.modle.entity.req.SchedulingBody;
import com.selvolio.yjj.modle.entity.res.CourseDetails1Entity;
import com.selvolio.yjj.modle.entity.res.CourseDetails2Entity;
import com.selvolio.yjj.modle.entity.res.CourseDetailsEntity;
import com.selvolio.yjj.modle.interactor.impl.RowCourseInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.RowCourseInteractor;
import com.selvolio.yjj.presenter.inf.RowCoursePresenter;
import com.selvolio.yjj.view.inf.RowCourseView;

import java.util.List;

public class RowCoursePresenterImpl implements RowCoursePresenter,RowCourseInteractor.CallBack {

    private Context mContext;
    private RowCourseView mRowCourseView;
    private RowCourseInteractor mInteractor;

    public RowCoursePresenterImpl(Context context, RowCourseView mRowCourseView){
        this.mContext = context;
        this.mRowCourseView = mRowCourseView;
        mInteractor = new RowCourseInteractorImpl(context,this);
    }

    @Override
    public void onViewDestory() {
        mInteractor.cancel();
    }

    /**
     * CourseDetails, CourseDetails1 and CourseDetails2 each start their own request. Their results
     * return through onGetCourseDetailsSuccess, onGetCourseDetais1Success and
     * onGetCourseDetails2Success, with no ordering between them.
     */
    @Override
    public void CourseDetails(String body) {
        mInteractor.getCourseDetails(body);
    }

    @Override
    public void CourseDetails1(String body) {
        mInteractor.getCourseDetails1(body);
    }

    @Override
    public void CourseDetails2(String body) {
        mInteractor.getCourseDetails2(body);
    }

    @Override
    public void Scheduling(List<SchedulingBody> body) {
        // The list goes to the interactor as given. A success returns a raw response string that
        // is passed to initScheduling without parsing.
        mInteractor.scheduling(body);
    }

    @Override
    public void onGetCourseDetailsSuccess(CourseDetailsEntity courseDetailsEntity) {
        mRowCourseView.initCourseDetails(courseDetailsEntity);
    }

    @Override
    public void onGetCourseDetailsFailure(int statusCode, String message) {

    }

    @Override
    public void onSchedulingSuccess(String response) {
        mRowCourseView.initScheduling(response);
    }

    @Override
    public void onSchedulingFailure(int statusCode, String message) {
        // Scheduling failures, unlike detail failures, reach the view with both the status code
        // and the message.
        mRowCourseView.onSchedulingFailure(statusCode,message);
    }

    @Override
    public void onGetCourseDetais1Success(CourseDetails1Entity courseDetails1Entity) {
        mRowCourseView.initCourseDetails1(courseDetails1Entity);
    }

    @Override
    public void onGetCourseDetails2Success(CourseDetails2Entity courseDetails2Entity) {
        mRowCourseView.initCourseDetails2(courseDetails2Entity);
    }

}
