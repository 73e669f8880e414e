/*
 * Sends an unbind request for a child, with the parent id and token, to an interactor and reports
 * the outcome. Success calls onUnBindSuccess on the view, and failure shows the server message as
 * a toast. The interactor is built with this presenter as its Callback.
 */
package com.selvolio.yjj.presenter.impl;

import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.interactor.impl.UnBindStudentInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.UnBindStudentInteractor;
import com.selvolio.yjj.presenter.inf.UnBindStudentPresenter;
import com.selvolio.yjj.view.inf.UnBindStudentView;

public class UnBindStudentPresenterImpl implements UnBindStudentPresenter, UnBindStudentInteractor.Callback {

    private UnBindStudentView mView;
    private UnBindStudentInteractor mInteractor;

    public UnBindStudentPresenterImpl(UnBindStudentView view){
        this.mView = view;
        mInteractor = new UnBindStudentInteractorImpl(this);
    }

    @Override
    public void unBindstudent(ChildInfo user, String parentId, String token) {
        // All three values go to the interactor unchanged; no check happens at this level.
        mInteractor.unBindstudent(user, parentId, token);
    }


    @Override
    public void onViewDestory() {
        mInteractor.cancel();
    }

    @Override
    public void unBindSuccess() {
        mView.onUnBindSuccess();
    }

    @Override
    public void unBindFailure(int statusCode, String msg) {
        // statusCode is not shown; only msg reaches the user.
        mView.showViewToast(msg);
    }
}
