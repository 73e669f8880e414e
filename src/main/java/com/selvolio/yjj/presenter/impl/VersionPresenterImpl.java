/*
 * Asks an interactor for version information for the given app type and forwards its answer to the
 * view. Success arrives as a VersionEntity, and failure as a status code and message. The
 * presenter makes itself the interactor's CallBack in the constructor, and onViewDestory cancels
 * the request.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.modle.entity.res.VersionEntity;
import com.selvolio.yjj.modle.interactor.impl.VersionInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.VersionInteractor;
import com.selvolio.yjj.presenter.inf.VersionPresenter;
import com.selvolio.yjj.view.inf.VersionView;

public class VersionPresenterImpl implements VersionPresenter,VersionInteractor.CallBack{


    private Context mContext;
    private VersionView versionView;
    private VersionInteractor mInteractor;

    public VersionPresenterImpl (Context mContext,VersionView versionView){
        this.mContext = mContext;
        this.versionView = versionView;
        mInteractor = new VersionInteractorImpl(mContext,this);
    }

    @Override
    public void onViewDestory() {
            mInteractor.cancel();
    }

    @Override
    public void getVersion(String appType) {
        mInteractor.getVersion(appType);
    }

    @Override
    public void onGetMessageListFailure(int statusCode, String message) {
        versionView.onGetMessageListFailure(statusCode,message);
    }

    @Override
    public void onGetVersionSucceed(VersionEntity versionEntity) {
        versionView.onGetVersionSucceed( versionEntity);
    }

}
