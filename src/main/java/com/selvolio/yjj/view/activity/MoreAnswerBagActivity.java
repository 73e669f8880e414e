/*
 * Shows a paged list of answer bags with pull-to-refresh and load-more. The "IsBuy" intent extra
 * picks the presenter call that fetches pages: "true" builds an AnswerBagBody for getMyAnswerBag,
 * and "false" calls getAnswerBag with the same page, size and open id. pageNo is shared state:
 * refresh resets it to 1, each successful page increments it, and load-more requests whatever
 * value it holds. Results arrive through the AnswerbagView callbacks, which fill the adapter, stop
 * the refresh and load-more indicators, and show the no-data view when nothing came back.
 */
package com.selvolio.yjj.view.activity;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.req.AnswerBagBody;
import com.selvolio.yjj.modle.entity.res.AnswerBagEntity;
import com.selvolio.yjj.presenter.impl.AnswerBagPresenterImpl;
import com.selvolio.yjj.presenter.inf.AnswerBagPresenter;
import com.selvolio.yjj.view.adapter.MoreAnswerBagAdapter;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.AnswerbagView;

import java.util.List;

public class MoreAnswerBagActivity extends BaseActivity implements AnswerbagView {

    @BindView(R.id.more_answer_bag_list)
    RecyclerView more_answer_bag_list;
    @BindView(R.id.more_answer_bag_refresh)
    SmartRefreshLayout more_answer_bag_refresh;
    private AnswerBagPresenter mAnswerBagPresenter;
    private MoreAnswerBagAdapter mMoreAnswerBagAdapter;
    /**
     * Raw list owned by the adapter. It is assigned only when page 1 arrives, so later pages rely
     * on a first page having been delivered.
     */
    private List list;
    /**
     * Next page to request. The page size is fixed at 10 in both listeners.
     */
    private int pageNo=1;
    private String IsBuy;
    @BindView(R.id.layout_noData)
    View layout_noData;
    @BindView(R.id.tv_hint)
    TextView tvNodata;
    @BindView(R.id.iv_icon)
    ImageView ivNodata;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_more_answer_bag;
    }

    @Override
    protected void initViewsAndEvents() {
        // Read once here. Any value other than "true" or "false" means neither listener sends a
        // request.
        IsBuy = getIntent().getStringExtra("IsBuy");
        mAnswerBagPresenter = new AnswerBagPresenterImpl(this,this);

        more_answer_bag_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the request is built, so a refresh always fetches the first page
                // again.
                pageNo=1;

                if (IsBuy.equals("true")){
                    AnswerBagBody answerBagBody = new AnswerBagBody(pageNo,10, UserManager.getInstance().getOpenId());
                    mAnswerBagPresenter.getMyAnswerBag(answerBagBody);
                }else if (IsBuy.equals("false")){
                    mAnswerBagPresenter.getAnswerBag(pageNo,10,UserManager.getInstance().getOpenId());
                }

            }
        });

        more_answer_bag_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No reset here: pageNo already points past the last page received, e.g. after
                // pages 1 and 2 arrived it is 3.
                if (IsBuy.equals("true")){
                    AnswerBagBody answerBagBody = new AnswerBagBody(pageNo,10, UserManager.getInstance().getOpenId());
                    mAnswerBagPresenter.getMyAnswerBag(answerBagBody);
                }else if (IsBuy.equals("false")){
                    mAnswerBagPresenter.getAnswerBag(pageNo,10, UserManager.getInstance().getOpenId());
                }

            }
        });
        // Fires the refresh listener from code, so the first page loads when the screen opens
        // without the user pulling.
        more_answer_bag_refresh.autoRefresh();


    }

    @Override
    public void onGetMyAnswerBagSuccess(AnswerBagEntity response) {

    }

    @Override
    public void onGetAnswerBagSuccess(AnswerBagEntity response) {

        // pageNo starts at 1 and only grows, so an empty page after the first shows the
        // "all loaded" toast.
        if (pageNo != 1) {
            if (response.getList().size()==0){
                showToast("已经加载全部~");
            }
        }

        if (pageNo == 1) {
            // A fresh adapter for every first page discards the old rows. list aliases its backing
            // data, so clearing and adding to list changes what the adapter shows.
            mMoreAnswerBagAdapter = new MoreAnswerBagAdapter(this);
            list = mMoreAnswerBagAdapter.getAdapterData();
            list.clear();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            more_answer_bag_list.setLayoutManager(linearLayoutManager);
            more_answer_bag_list.setAdapter(mMoreAnswerBagAdapter);
        }

        list.addAll(response.getList());
        mMoreAnswerBagAdapter.notifyDataSetChanged();
        more_answer_bag_refresh.finishRefresh();
        more_answer_bag_refresh.finishLoadmore();
        // Advanced only on success, so after a failed load-more the same page number is requested
        // again.
        pageNo++;
        // Checked after adding, so it is true only when the whole accumulated list is empty, i.e.
        // page 1 came back with no items.
        if (list.size()==0){
            more_answer_bag_refresh.setVisibility(View.GONE);
            layout_noData.setVisibility(View.VISIBLE);
            tvNodata.setText("主人，没有题包");
            Drawable drawableLeft=getResources().getDrawable(R.drawable.ic_nothing);
            ivNodata.setImageDrawable(drawableLeft);
        }
    }

    @Override
    public void onGetMyAnswerBagFailure(int code, String msg) {
        if (more_answer_bag_refresh == null) return;   // the view is gone, a late reply is dropped
        more_answer_bag_refresh.finishRefresh();
        // Ends whichever indicator is running, refresh or load-more, then shows the server
        // message; pageNo stays unchanged.
        more_answer_bag_refresh.finishLoadmore();
        showToast(msg);
    }


    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
