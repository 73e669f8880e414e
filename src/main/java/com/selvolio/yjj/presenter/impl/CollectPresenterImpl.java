/*
 * Presenter for the user's collected items. It forwards a paged query by openId and a delete
 * request to CollectInteractor, and passes the interactor's results to CollectView.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.modle.entity.req.CollectBody;
import com.selvolio.yjj.modle.entity.res.CollectEntity;
import com.selvolio.yjj.modle.interactor.impl.CollectInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.CollectInteractor;
import com.selvolio.yjj.presenter.inf.CollectPresenter;
import com.selvolio.yjj.view.inf.CollectView;

public class CollectPresenterImpl implements CollectPresenter,CollectInteractor.Callback {
    private Context mContext;
    private CollectInteractor mInteractor;
    private CollectView mCollectView;

    public CollectPresenterImpl(Context context, CollectView collectView) {
        mContext = context;
        mCollectView = collectView;
        mInteractor = new CollectInteractorImpl(mContext,this);
    }

    @Override
    public void getMyCollect(String openId, int pageNo, int pageSize) {
        mInteractor.getMyCollect(openId,pageNo,pageSize);
    }

    @Override
    public void getDeleteCollect(CollectBody body) {
        // The delete reply reaches the view as the interactor's raw string; this class triggers no
        // reload of the list.
        mInteractor.getDeleteCollect(body);
    }

    @Override
    public void onGetMyCollectSuccess(CollectEntity entity) {
        mCollectView.onGetMyCollectSuccess(entity);
    }

    /**
     * Interactor failures arrive under this callback name and reach the view as
     * onGetMyCollectFailure, with the code and message unchanged.
     */
    @Override
    public void onGetMyCourseFailure(int code, String message) {
        mCollectView.onGetMyCollectFailure(code,message);
    }

    @Override
    public void onGetDeleteCollectSuccess(String result) {
        mCollectView.onGetDeleteCollectSuccess(result);
    }

    @Override
    public void onViewDestory() {
        mInteractor.cancel();
    }
}
