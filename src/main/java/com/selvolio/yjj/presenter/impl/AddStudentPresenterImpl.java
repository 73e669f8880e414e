/*
 * Presenter that looks up a student account and binds it to a parent, standing between
 * AddStudentView and AddStudentInteractor. The view calls findStudent or bindstudent, and the
 * interactor does the work. Results come back through the Callback methods implemented here, and
 * each one becomes a single view action.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.interactor.impl.AddStudentInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.AddStudentInteractor;
import com.selvolio.yjj.presenter.inf.AddStudentPresenter;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.view.inf.AddStudentView;

public class AddStudentPresenterImpl implements AddStudentPresenter,AddStudentInteractor.Callback {
    private Context mContext;
    private AddStudentInteractor mInteractor;
    private AddStudentView mView;

    public AddStudentPresenterImpl(Context context, AddStudentView view) {
        mContext = context;
        mView = view;
        // Passing this makes the presenter the interactor's callback, so its replies land in the
        // find and bind methods below.
        mInteractor = new AddStudentInteractorImpl(mContext,this);
    }

    @Override
    public void findStudent(String account) {
        // An account that StringUtil.isEmpty reports empty never reaches the interactor; the view
        // gets a toast and no callback follows.
        if( StringUtil.isEmpty(account)){
            mView.showViewToast("用户名不能为空");
            return;
        }
        mInteractor.findStudent(account);
    }

    @Override
    public void bindstudent(String parentsId,String studentId) {
        mInteractor.bindstudent(parentsId,studentId);
    }

    @Override
    public void findSuccess(ChildInfo student) {
        mView.goToAddStudentClass(student);
    }

    @Override
    public void findFailure(int code, String mes) {
        mView.showViewToast(mes);
    }

    @Override
    public void bindSuccess() {
       mView.showSendView(true);
    }

    @Override
    public void bindFailure(int code, String mes) {
        mView.showViewToast(mes);
        // A failed bind both shows the message and resets the send view, mirroring bindSuccess,
        // which passes true.
        mView.showSendView(false);
    }

    @Override
    public void onViewDestory() {
        mInteractor.cancel();
    }

}
