/*
 * Presenter that fetches book types for a grade, subject and region. Both getBookType and
 * getBookTypes send the same three codes to BookTypeInteractor. The interactor reports back
 * through the callbacks here, and the view gets each result unchanged.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.modle.entity.res.BookTypeEntity;
import com.selvolio.yjj.modle.interactor.impl.BookTypeInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.BookTypeInteractor;
import com.selvolio.yjj.presenter.inf.BookTypePresenter;
import com.selvolio.yjj.view.inf.BookTypeView;

import java.util.List;

public class BookTypePresenterImpl implements BookTypePresenter,BookTypeInteractor.Callback {
    private Context mContext;
    private BookTypeInteractor mInteractor;
    private BookTypeView mCollectView;

    public BookTypePresenterImpl(Context context,BookTypeView collectView) {
        mContext = context;
        mCollectView = collectView;
        mInteractor = new BookTypeInteractorImpl(mContext,this);
    }

    @Override
    public void getBookType(String gradeCode, String subjectCode, String regionCode) {
        mInteractor.getBookType(gradeCode,subjectCode,regionCode);
    }

    @Override
    public void getBookTypes(String gradeCode, String subjectCode, String regionCode) {
        mInteractor.getBookTypes(gradeCode,subjectCode,regionCode);
    }


    /**
     * One failure callback serves both requests, so its status and message alone don't say which
     * call failed.
     */
    @Override
    public void onGetBookTypeFailure(int status, String message) {
        mCollectView.onGetBookTypeFailure(status,message);
    }

    @Override
    public void onGetBookTypeSuccess(BookTypeEntity entity) {
        mCollectView.onGetBookTypeSuccess(entity);
    }

    /**
     * The single and list results reach the view through two onGetBookTypeSuccess overloads,
     * chosen by the argument's type at compile time.
     */
    @Override
    public void onGetBookTypeSuccess(List<BookTypeEntity> entity) {
        mCollectView.onGetBookTypeSuccess(entity);
    }

    @Override
    public void onViewDestory() {
        mInteractor.cancel();
    }
}
