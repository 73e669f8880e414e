/*
 * Passes a request for appraisal papers, a body string plus a date, to an interactor and forwards
 * the returned list to the view. The presenter is the interactor's CallBack, and onViewDestory
 * cancels pending work.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.modle.entity.res.SubjectAppraisalListEntity;
import com.selvolio.yjj.modle.interactor.impl.SubjectAppraisalInterctorImpl;
import com.selvolio.yjj.modle.interactor.inf.SubjectAppraisalInterctor;
import com.selvolio.yjj.presenter.inf.SubjectAppraisalPresenter;
import com.selvolio.yjj.view.inf.SubjectAppraisalView;

import java.util.List;

public class SubjectAppraisalPresenterImpl implements SubjectAppraisalPresenter,SubjectAppraisalInterctor.CallBack {

    private Context mContext;
    private SubjectAppraisalView subjectAppraisalView;
    private SubjectAppraisalInterctor mInteractor;

    public SubjectAppraisalPresenterImpl (Context mContext,SubjectAppraisalView subjectAppraisalView){
        this.mContext = mContext;
        this.subjectAppraisalView = subjectAppraisalView;
        mInteractor = new SubjectAppraisalInterctorImpl(mContext,this);
    }
    @Override
    public void onViewDestory() {
        mInteractor.cancel();
    }

    @Override
    public void getResourcePapers(String body, String date) {
        // body and date go through unchanged; the matching list arrives later in
        // onGetSubjectAppraisalListSucceed.
        mInteractor.getResourcePapers(body,date);
    }

    @Override
    public void onGetSubjectAppraisalListSucceed(List<SubjectAppraisalListEntity> subjectAppraisalListEntities) {
        // The list is handed over as it came, so an empty list also reaches the view.
        subjectAppraisalView.getSubjectAppraisalView(subjectAppraisalListEntities);
    }

    @Override
    public void onGetSubjectAppraisalListFailure(int statusCode, String message) {

    }
}
