/*
 * Presenter for the answer-bag screen that links AnswerbagView with AnswerBagInteractor. One query
 * takes a request body and the other is paged by pageNo and pageSize for an openId. The
 * interactor's replies are relayed to the view unchanged.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.modle.entity.req.AnswerBagBody;
import com.selvolio.yjj.modle.entity.res.AnswerBagEntity;
import com.selvolio.yjj.modle.interactor.impl.AnswerBagInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.AnswerBagInteractor;
import com.selvolio.yjj.presenter.inf.AnswerBagPresenter;
import com.selvolio.yjj.view.inf.AnswerbagView;

public class AnswerBagPresenterImpl implements AnswerBagPresenter,AnswerBagInteractor.Callback {
    private Context mContext;
    private AnswerBagInteractor mInteractor;
    private AnswerbagView mAnswerbagView;

    public AnswerBagPresenterImpl(Context context, AnswerbagView answerbagView) {
        mContext = context;

        mAnswerbagView = answerbagView;
        // The interactor gets this presenter as its callback, which ties its results to the onGet
        // methods here.
        mInteractor = new AnswerBagInteractorImpl(mContext,this);
    }
    /**
     * Cancellation is handed to the interactor; the view is expected to call this when it is
     * destroyed.
     */
    @Override
    public void onViewDestory() {
        mInteractor.cancel();
    }

    @Override
    public void getMyAnswerBag(AnswerBagBody body) {
        mInteractor.getMyAnswerBag(body);
    }

    /**
     * pageNo and pageSize pass through without any range check in this class.
     */
    @Override
    public void getAnswerBag(int pageNo, int pageSize, String openId) {
        mInteractor.getAnswerBag(pageNo,pageSize,openId);
    }

    @Override
    public void onGetMyAnswerBagSuccess(AnswerBagEntity response) {
        mAnswerbagView.onGetMyAnswerBagSuccess(response);
    }

    @Override
    public void onGetMyAnswerBagFailure(int status, String message) {
        mAnswerbagView.onGetMyAnswerBagFailure(status,message);
    }

    @Override
    public void onGetAnswerBagSuccess(AnswerBagEntity response) {
        mAnswerbagView.onGetAnswerBagSuccess(response);
    }
}
