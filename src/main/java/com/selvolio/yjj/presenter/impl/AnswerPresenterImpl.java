/*
 * Presenter that links AnswerView with AnswerInteractor. Requests from the view go straight to the
 * interactor: isSuseaccount by openId, the answer count from a ServeNumberBody, sending an answer,
 * the account balance, and answer lists by page or by date. The interactor replies through the
 * Callback methods here, and each hands its result to the matching view method. Apart from the
 * three references set in the constructor, the presenter keeps no state of its own.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.modle.entity.req.SendAnswerBody;
import com.selvolio.yjj.modle.entity.req.ServeNumberBody;
import com.selvolio.yjj.modle.entity.res.AnswerDateList;
import com.selvolio.yjj.modle.entity.res.AnswerDetailsEntity;
import com.selvolio.yjj.modle.entity.res.AnswerList;
import com.selvolio.yjj.modle.entity.res.BalanceEntity;
import com.selvolio.yjj.modle.interactor.impl.AnswerInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.AnswerInteractor;
import com.selvolio.yjj.presenter.inf.AnswerPresenter;
import com.selvolio.yjj.view.inf.AnswerView;

import java.util.List;

public class AnswerPresenterImpl implements AnswerPresenter,AnswerInteractor.Callback {
    private Context mContext;
    private AnswerInteractor mInteractor;
    private AnswerView mCollectView;

    public AnswerPresenterImpl(Context context, AnswerView collectView) {
        mContext = context;
        mCollectView = collectView;
        // Registering this as the callback means every interactor reply lands in one of the onGet
        // methods below.
        mInteractor = new AnswerInteractorImpl(mContext,this);
    }

    @Override
    public void onViewDestory() {
        mInteractor.cancel();
    }

    /**
     * The view-facing isSuseaccount maps onto the interactor's getIsSuseaccount, and its reply
     * returns through onGetIsSuseaccountSuccess.
     */
    @Override
    public void isSuseaccount(String openId) {
        mInteractor.getIsSuseaccount(openId);
    }

    @Override
    public void getAnswerNumber(ServeNumberBody body) {
        mInteractor.getAnswerNumber(body);
    }

    @Override
    public void getSendAnswer(SendAnswerBody bodyList) {
        mInteractor.getSendAnswer(bodyList);
    }

    @Override
    public void getAccount(String openId) {
        mInteractor.getAccount(openId);
    }

    /**
     * page and size go through unchecked, and status stays a plain string, so valid values are
     * whatever the interactor accepts.
     */
    @Override
    public void getAnswerList(String openId, String status, int page, int size) {
        mInteractor.getAnswerList(openId,status,page,size);
    }

    @Override
    public void getAnswerDateList(String openId, String status, String date) {
        // The date string is passed as given; its format is not checked or converted here.
        mInteractor.getAnswerDateList(openId,status,date);
    }

    @Override
    public void getAnswerDetails(String answerId) {
        // Forwards to the interactor method spelled getAnswerDeatils, and the result arrives in
        // onGetAnswerDetailsSuccess.
        mInteractor.getAnswerDeatils(answerId);
    }

    @Override
    public void onGetIsSuseaccountSuccess(String response) {
        mCollectView.onGetIsSuseaccountSuccess(response);
    }


    @Override
    public void onGetMyCourseFailure(int status, String message) {
        mCollectView.onGetIsSuseaccountFailure(status,message);
    }

    @Override
    public void onGetAccountFailure(int status, String message) {
        mCollectView.onGetAccountFailure(status,message);
    }

    @Override
    public void onGetAnswerNumberSuccess(String response) {
        mCollectView.onGetAnswerNumberSuccess(response);
    }

    @Override
    public void onGetSendAnswerSuccess(String response) {
        mCollectView.onGetSendAnswerSuccess(response);
    }

    @Override
    public void onGetAccountSuccess(BalanceEntity response) {
        mCollectView.onGetAccountSuccess(response);
    }

    @Override
    public void onGetAnswerDateListSuccess(List<AnswerDateList> response) {
        mCollectView.onGetAnswerDateListSuccess(response);
    }

    @Override
    public void onGetAnswerListSuccess(List<AnswerList> response) {
        mCollectView.onGetAnswerListSuccess(response);
    }

    @Override
    public void onGetAnswerDetailsSuccess(AnswerDetailsEntity response) {
        mCollectView.onGetAnswerDetailsSuccess(response);
    }


}
