/*
 * Loads a paged list of knowledge entries, filtered by grade, subject and book type, and the
 * details of a chosen entry. Both requests go through one interactor that reports back to this
 * presenter. List results and list failures are passed to the view with their status and message.
 * Detail results arrive as a list of entries and are passed on in the same way.
 */
package com.selvolio.yjj.presenter.impl;

import android.content.Context;

import com.selvolio.yjj.modle.entity.req.KnowledgeDetailsBody;
import com.selvolio.yjj.modle.entity.res.KnowledgeDetailsEntity;
import com.selvolio.yjj.modle.entity.res.KnowledgesEntity;
import com.selvolio.yjj.modle.interactor.impl.KnowledgesInteractorImpl;
import com.selvolio.yjj.modle.interactor.inf.KnowledgesInteractor;
import com.selvolio.yjj.presenter.inf.KnowledgePresenter;
import com.selvolio.yjj.view.inf.KnowledgeView;

import java.util.List;

public class KnowledgePresenterImpl implements KnowledgePresenter, KnowledgesInteractor.Callback {

    private Context mContext;
    private KnowledgeView mKnowledgeView;
    private KnowledgesInteractor mInteractor;

    public KnowledgePresenterImpl(Context context, KnowledgeView knowledgeView) {
        mContext = context;
        mKnowledgeView = knowledgeView;
        mInteractor = new KnowledgesInteractorImpl(mContext, this);
    }

    @Override
    public void onViewDestory() {
        mInteractor.cancel();
    }

    @Override
    public void getKnowledges(String openId, int pageNo, int pageSize, String gradeCode, String subjectCode, String bookTypeCode) {
        // Every filter and paging argument is passed on unchanged. The presenter sets no default
        // page size and does not check the range of pageNo.
        mInteractor.getKnowledges(openId, pageNo, pageSize, gradeCode, subjectCode, bookTypeCode);
    }
    
    @Override
    public void getKnowledgesDetails(KnowledgeDetailsBody body) {
        // The caller builds the request body, and the presenter passes it on without looking
        // inside it.
        mInteractor.getKnowledgesDetails(body);
    }
    
    @Override
    public void onGetMyKnowledgesSuccess(KnowledgesEntity knowledgesEntity) {
        mKnowledgeView.onGetKnowledgeSuccess(knowledgesEntity);
    }

    @Override
    public void onGetMyKnowledgesFailure(int status, String errorMsg) {
        mKnowledgeView.onGetKnowledgeFailure(status, errorMsg);
    }

    @Override
    public void onGetKnowledgeDetailsSuccess(List<KnowledgeDetailsEntity> knowledgesEntity) {
        // The whole list is handed over as it is, so any ordering or grouping comes from the
        // interactor.
        mKnowledgeView.onGetKnowledgeDetailsSuccess(knowledgesEntity);
    }
}
