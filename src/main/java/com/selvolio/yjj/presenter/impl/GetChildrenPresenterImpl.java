/*
 * Fetches the list of children for an openId and a state value through an interactor, and hands
 * the view either the list or a no-data signal. The presenter passes itself to the interactor as
 * the callback. onViewDestory cancels the interactor and drops the view reference, which releases
 * the screen.
 */
package com.selvolio.yjj.presenter.impl;

import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.interactor.impl.GetChildrenInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.GetChildrenInteractor;
import com.selvolio.yjj.presenter.inf.GetChildrenPresenter;
import com.selvolio.yjj.view.inf.GetChildrenView;

import java.util.List;

public class GetChildrenPresenterImpl implements GetChildrenPresenter, GetChildrenInteractor.CallBack{

    private GetChildrenInteractor mInteractor;
    private GetChildrenView mView;

    public GetChildrenPresenterImpl(GetChildrenView view) {
        this.mView = view;
        this.mInteractor = new GetChildrenInteractorImpl(this);
    }

    @Override
    public void getChildren(String openId, int state) {
        mInteractor.getChildren(openId, state);
    }

    @Override
    public void onViewDestory() {
        mInteractor.cancel();
        // After this the presenter holds no view, so it should not be reused for a new screen.
        mView = null;
    }

    @Override
    public void onGetSuccess(List<ChildInfo> childInfos) {
        mView.getChildrenRes(childInfos);
    }

    @Override
    public void onGetFailure(int status, String errorMsg) {
        // Every failure, whatever its status, is shown as the empty state and not as an error
        // message.
        mView.getChildrenResNoData();
    }
}
