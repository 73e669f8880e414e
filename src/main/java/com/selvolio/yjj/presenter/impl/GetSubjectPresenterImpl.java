/*
 * Loads the subjects for a grade code through an interactor and passes either the list or a
 * no-data signal to the view. The presenter is the interactor's callback. onViewDestory cancels
 * the interactor and clears the view reference.
 */
package com.selvolio.yjj.presenter.impl;

import com.selvolio.yjj.modle.entity.res.SubjectEntity;
import com.selvolio.yjj.modle.interactor.impl.GetSubjectInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.GetSubjectInteractor;
import com.selvolio.yjj.presenter.inf.GetSubjectPresenter;
import com.selvolio.yjj.view.inf.GetSubjectView;

import java.util.List;

public class GetSubjectPresenterImpl implements GetSubjectPresenter, GetSubjectInteractor.CallBack{

    private GetSubjectInteractor mInteractor;
    private GetSubjectView mView;

    public  GetSubjectPresenterImpl(GetSubjectView view) {
        this.mView = view;
        this.mInteractor = new GetSubjectInteractorImpl(this);
    }

    @Override
    public void onViewDestory() {
        mInteractor.cancel();
        // Clearing the view here releases the screen once the presenter is no longer needed.
        mView = null;
    }

    @Override
    public void onGetSuccess(List<SubjectEntity> subjectEntityList) {
        mView.getSubjectRes(subjectEntityList);
    }

    @Override
    public void onGetFailure(int status, String errorMsg) {
        // Every failure, whatever its status or message, is shown as the empty state.
        mView.getSubjectResNoData();
    }

    @Override
    public void getSubject(String gradeCode) {
        mInteractor.getSubjects(gradeCode);
    }
}
