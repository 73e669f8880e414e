/*
 * Shows a subject's knowledge points as a paged, pull-to-refresh list. Setup reads the subject id
 * from the fragment arguments and asks the book-type presenter for the textbook editions that
 * match the grade and region. For a parent account, every value comes from the selected child's
 * info instead of the user's own. When the editions arrive, their codes are joined into bookCode
 * and a refresh is started, so the first knowledge request already carries them. Refresh and
 * load-more both call the knowledge presenter with pageNo and a page size of 10. The success
 * callback fills the adapter, advances pageNo and swaps between the list and the empty view.
 */
package com.selvolio.yjj.view.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.BookTypeEntity;
import com.selvolio.yjj.modle.entity.res.KnowledgeDetailsEntity;
import com.selvolio.yjj.modle.entity.res.KnowledgesEntity;
import com.selvolio.yjj.presenter.impl.BookTypePresenterImpl;
import com.selvolio.yjj.presenter.impl.KnowledgePresenterImpl;
import com.selvolio.yjj.presenter.inf.BookTypePresenter;
import com.selvolio.yjj.presenter.inf.KnowledgePresenter;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.adapter.KnowledgePointAdapter;
import com.selvolio.yjj.view.base.BaseFragment;
import com.selvolio.yjj.view.inf.BookTypeView;
import com.selvolio.yjj.view.inf.KnowledgeView;

import java.util.List;

public class KnowledgePointFragment extends BaseFragment implements KnowledgeView, BookTypeView {


    @BindView(R.id.knowledge_recyclerview)
    RecyclerView knowledge_recyclerview;
    @BindView(R.id.knowledge_refresh)
    SmartRefreshLayout knowledge_refresh;

    @BindView(R.id.tv_hint)
     TextView tvNodata;
    @BindView(R.id.iv_icon)
     ImageView ivNodata;
    @BindView(R.id.layout_noData)
    View layout_noData;
    /**
     * Loads textbook editions; its success callback is what starts the first knowledge request.
     */
    private BookTypePresenter mBookTypePresenter;

    private KnowledgePresenter mKnowledgePresenter;
    /**
     * Read from the "KEY_SUBJECT_ID" argument and sent unchanged with every book-type and
     * knowledge request.
     */
    private String subjectId;
    /**
     * Comma-separated edition codes built in onGetBookTypeSuccess; it stays null until that
     * callback has run.
     */
    private String bookCode;
    private Activity activity;
    /**
     * Next page to request; a refresh sets it to 1 and each successful response adds one.
     */
    private int pageNo;
    /**
     * The same list object the adapter returns from getAdapterData, so adding to it and notifying
     * the adapter changes what the RecyclerView shows; it is replaced together with the adapter
     * whenever page 1 arrives.
     */
    private List list;
    private KnowledgePointAdapter knowledgePointAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_knowledge;
    }

    @Override
    protected void initViewsAndEvents() {
        activity = getActivity();
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle that holds this key.
        subjectId = getArguments().getString("KEY_SUBJECT_ID");
        mBookTypePresenter = new BookTypePresenterImpl(activity,this);
        if (UserManager.getInstance().userIsParents()){
            // For these four city codes the area code is sent as the region; any other city sends
            // its city code instead. Both ints become strings through +"".
            if (UserManager.getInstance().getSelectedChildInfo().getCityCode()==500100||
                    UserManager.getInstance().getSelectedChildInfo().getCityCode()==310100||
                    UserManager.getInstance().getSelectedChildInfo().getCityCode()==120100||
                    UserManager.getInstance().getSelectedChildInfo().getCityCode()==110100){
                mBookTypePresenter.getBookTypes(UserManager.getInstance().getSelectedChildInfo().getGradeCode(),
                        subjectId,UserManager.getInstance().getSelectedChildInfo().getAreaCode()+"");
            }else {
                mBookTypePresenter.getBookTypes(UserManager.getInstance().getSelectedChildInfo().getGradeCode(),
                        subjectId,UserManager.getInstance().getSelectedChildInfo().getCityCode()+"");
            }
        }else {
            // Same region choice as the branch above, but using the logged-in user's own info.
            if (UserManager.getInstance().getUserInfo().getCityCode()==500100||
                    UserManager.getInstance().getUserInfo().getCityCode()==310100||
                    UserManager.getInstance().getUserInfo().getCityCode()==120100||
                    UserManager.getInstance().getUserInfo().getCityCode()==110100){
                mBookTypePresenter.getBookTypes(UserManager.getInstance().getUserInfo().getGradeCode(),
                        subjectId,UserManager.getInstance().getUserInfo().getAreaCode()+"");
            }else {
                mBookTypePresenter.getBookTypes(UserManager.getInstance().getUserInfo().getGradeCode(),
                        subjectId,UserManager.getInstance().getUserInfo().getCityCode()+"");
            }

        }
        //监听
        mKnowledgePresenter = new KnowledgePresenterImpl(activity, this);
        knowledge_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes onGetKnowledgeSuccess rebuild the adapter instead of
                // appending to the old list.
                pageNo = 1;
                if (UserManager.getInstance().userIsParents()) {

                    mKnowledgePresenter.getKnowledges(
                            UserManager.getInstance().getSelectedChildOpenId(),pageNo, 10,
                            UserManager.getInstance().getSelectedChildInfo().getGradeCode(),
                            subjectId,
                            bookCode);
                } else {
                    mKnowledgePresenter.getKnowledges(
                            UserManager.getInstance().getOpenId(),pageNo, 10,
                            UserManager.getInstance().getUserInfo().getGradeCode(),
                            subjectId,
                            bookCode);
                }
            }
        });
        knowledge_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more sends the current pageNo without changing it, because the success
                // callback has already moved it past the last page received; after page 1, for
                // example, it is 2.
                if (UserManager.getInstance().userIsParents()) {

                    mKnowledgePresenter.getKnowledges(
                            UserManager.getInstance().getSelectedChildOpenId(),pageNo, 10,
                            UserManager.getInstance().getSelectedChildInfo().getGradeCode(),
                            subjectId,
                            bookCode);
                } else {
                    mKnowledgePresenter.getKnowledges(
                            UserManager.getInstance().getOpenId(),pageNo, 10,
                            UserManager.getInstance().getUserInfo().getGradeCode(),
                            subjectId,
                            bookCode);
                }
            }
        });
    }


    @Override
    public void onGetKnowledgeSuccess(KnowledgesEntity knowledges) {
        // pageNo is 1 for the first page, so any later empty page means the end of the data.
        if (pageNo != 1 && knowledges.getList().size() == 0){
            showToast("已经加载全部~");
        }
        // Page 1 replaces the adapter and its backing list. Later pages append to the same list;
        // a response arriving before any list exists also creates it.
        if (pageNo == 1 || list == null) {
            knowledgePointAdapter = new KnowledgePointAdapter(activity);
            list = knowledgePointAdapter.getAdapterData();
            list.clear();
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            knowledge_recyclerview.setLayoutManager(manager);
            knowledge_recyclerview.setAdapter(knowledgePointAdapter);
        }
            // Later pages extend the list by appending; on page 1 the fresh list was just cleared,
            // so this call fills it.
            list.addAll(knowledges.getList());
            knowledgePointAdapter.notifyDataSetChanged();
        //结束刷新和加载更多
        knowledge_refresh.finishRefresh();
        // Both finish calls run whichever action started the request, so the header or footer
        // indicator stops in either case.
        knowledge_refresh.finishLoadmore();
        // Incremented even when the page was empty: a refresh leaves it at 2, and an empty page 2
        // then leaves it at 3 for the next load-more.
        pageNo++;
        // The empty view replaces the refresh layout only when the accumulated list is empty, and
        // a later non-empty refresh switches it back.
        if (list.size() == 0){
            knowledge_refresh.setVisibility(View.GONE);
            layout_noData.setVisibility(View.VISIBLE);
            tvNodata.setText("主人，没有知识点");
            ivNodata.setImageDrawable(getResources().getDrawable(R.drawable.ic_nothing));
        } else {
            knowledge_refresh.setVisibility(View.VISIBLE);
            layout_noData.setVisibility(View.GONE);
        }


    }

    @Override
    public void onGetKnowledgeFailure(int code, String message) {
        if (knowledge_refresh == null) return;   // the view is gone, a late reply is dropped
        knowledge_refresh.finishRefresh();
        knowledge_refresh.finishLoadmore();
        showToast(message);
    }

    @Override
    public void onGetKnowledgeDetailsSuccess(List<KnowledgeDetailsEntity> entity) {


    }

    @Override
    public void onGetBookTypeSuccess(BookTypeEntity entity) {

    }

    /**
     * Builds bookCode from every returned edition and then triggers the refresh that loads page 1.
     */
    @Override
    public void onGetBookTypeSuccess(List<BookTypeEntity> entity) {
        bookCode = "";
        for (int i = 0;i<entity.size();i++){
            // Only the last code gets no trailing comma. Codes 11, 12, 13 give "11,12,13" and a
            // single code gives "11". An empty list leaves bookCode as "", and the refresh still
            // runs.
            if (i==entity.size()-1){
                bookCode = bookCode + entity.get(i).getCode();
            }else {
                bookCode = bookCode + entity.get(i).getCode() + ",";
            }
        }
        // Guarded because entity.get(0) would throw on an empty list.
        if (!entity.isEmpty()) {
            TLog.e("教材本版   " , entity.get(0).getCode() );
        }
        TLog.e("教材本版   " , entity.size() + "       "+ bookCode );
//开始刷新
        knowledge_refresh.autoRefresh();
    }

    @Override
    public void onGetBookTypeFailure(int code, String message) {

    }
}
