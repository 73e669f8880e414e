/*
 * Checks the fields for a new student account and passes them to an interactor, then sends the
 * result back to the view. The presenter builds its own interactor with itself as the callback. A
 * call to creatStudent goes out through that interactor, and the reply comes back through
 * onSuccess or onFailure. The screen calls onViewDestory when it goes away.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.modle.interactor.impl.CreatStudentInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.CreatStudentInteractor;
import com.selvolio.yjj.presenter.inf.CreatStudentPresenter;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.view.inf.CreatStudentView;

public class CreatStudentPresenterImpl implements CreatStudentPresenter, CreatStudentInteractor.Callback {

    private Context mContext;
    private CreatStudentView mView;
    private CreatStudentInteractor mInteractor;

    public CreatStudentPresenterImpl(Context context, CreatStudentView view) {
        this.mContext = context;
        this.mView = view;
        this.mInteractor = new CreatStudentInteractorImpl(this.mContext, this);
    }

    @Override
    public void onSuccess(String openId) {
        // The openId from the interactor is passed on unchanged, so the next screen works with the
        // same identifier the server returned.
        mView.goToClass(openId);
    }

    @Override
    public void onFailure(int code, String msg) {
        // The status code and message from the interactor are not used, so every failure shows the
        // same fixed toast.
        mView.showViewToast("创建学生失败！");
    }

    @Override
    public void onViewDestory() {
        mInteractor.cancel();
    }

    @Override
    public void creatStudent(String signId, String password, int coefficient, String openId, String gradeCode) {
        // The checks run in order and stop at the first empty field, so an empty signId is
        // reported even if the password is also empty. The coefficient, openId and gradeCode are
        // passed on without any check.
        if (StringUtil.isEmpty(signId)) {
            mView.showViewToast("用户名不能为空");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            mView.showViewToast("密码不能为空");
            return;
        }
        mInteractor.creatStudent(signId, password, coefficient, openId, gradeCode);
    }
}
