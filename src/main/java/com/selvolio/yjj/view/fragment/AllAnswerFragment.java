/*
 * Shows one tab of answers: a horizontal strip of today's entries above a paged vertical list,
 * both fetched through the answer presenter. A refresh resets pageNo to 1 and requests today's
 * entries. When they arrive, onGetAnswerDateListSuccess fills the strip and then requests the
 * current list page, so on refresh the list loads only after the day list. onGetAnswerListSuccess
 * rebuilds the adapter on page 1, appends rows, advances pageNo, and shows the empty layout when
 * both lists are empty. Every request sends the pager position minus one as the type, and uses the
 * selected child's id when the user is a parent.
 */
package com.selvolio.yjj.view.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.AnswerDateList;
import com.selvolio.yjj.modle.entity.res.AnswerDetailsEntity;
import com.selvolio.yjj.modle.entity.res.AnswerList;
import com.selvolio.yjj.modle.entity.res.BalanceEntity;
import com.selvolio.yjj.presenter.impl.AnswerPresenterImpl;
import com.selvolio.yjj.presenter.inf.AnswerPresenter;
import com.selvolio.yjj.utils.DateUtils;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.adapter.AllAnswerAdapter;
import com.selvolio.yjj.view.adapter.AllAnswerItemAdapter;
import com.selvolio.yjj.view.adapter.MultipleItemQuickAdapter;
import com.selvolio.yjj.view.base.BaseFragment;
import com.selvolio.yjj.view.inf.AnswerView;

import java.util.ArrayList;
import java.util.List;

public class AllAnswerFragment extends BaseFragment implements AnswerView {

    @BindView(R.id.all_answer_recycler_view)
    RecyclerView all_answer_recycler_view;
    @BindView(R.id.all_answer_recycler)
    RecyclerView all_answer_recycler;
    @BindView(R.id.coupon_refresh)
    SmartRefreshLayout coupon_refresh;
    @BindView(R.id.tv_hint)
    TextView tvNodata;
    @BindView(R.id.iv_icon)
    ImageView ivNodata;
    @BindView(R.id.layout_noData)
    View layout_noData;
    @BindView(R.id.all_answer_bg)
    LinearLayout all_answer_bg;
    private Activity mActivity;
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private AllAnswerAdapter allAnswerAdapter;
    /**
     * Raw list that aliases the adapter's own data once page 1 arrives, so appending here changes
     * what the adapter shows.
     */
    private List list;
    /**
     * Next page to request: starts at 1, is reset by refresh and is incremented after every list
     * response.
     */
    private int pageNo = 1;
    /**
     * Pager position, read on init and on each visibility; here it only feeds a log line.
     */
    private int pos;
    private List<MultiItemEntity> listMulti = new ArrayList<>();
    private AnswerPresenter mAnswerPresenter;
    /**
     * Last day list received; stays null until the first date response, which keeps the
     * empty-state check at 157 false.
     */
    private List<AnswerDateList> answerDateList;

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        mActivity = getActivity();
        mAnswerPresenter = new AnswerPresenterImpl(mActivity, this);
        pos = FragmentPagerItem.getPosition(getArguments());

        coupon_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Must be reset before the request, because the chained list request in
                // onGetAnswerDateListSuccess reads pageNo and page 1 is what makes
                // onGetAnswerListSuccess rebuild the adapter.
                pageNo = 1;
                if (UserManager.getInstance().userIsParents()) {
                    // The type is the tab position minus one as a string, so position 2 sends "1";
                    // the date is today's time formatted by DateUtils.long_2_yMd.
                    mAnswerPresenter.getAnswerDateList(UserManager.getInstance().getSelectedChildOpenId(), FragmentPagerItem.getPosition(getArguments()) - 1 + "", DateUtils.long_2_yMd(System.currentTimeMillis()));
                } else {
                    mAnswerPresenter.getAnswerDateList(UserManager.getInstance().getOpenId(), FragmentPagerItem.getPosition(getArguments()) - 1 + "", DateUtils.long_2_yMd(System.currentTimeMillis()));
                }
            }
        });
        coupon_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more skips the day list and asks for page pageNo with 10 rows per page.
                if (UserManager.getInstance().userIsParents()) {
                    mAnswerPresenter.getAnswerList(UserManager.getInstance().getSelectedChildOpenId(),
                            FragmentPagerItem.getPosition(getArguments()) - 1 + "", pageNo, 10);
                } else {
                    mAnswerPresenter.getAnswerList(UserManager.getInstance().getOpenId(),
                            FragmentPagerItem.getPosition(getArguments()) - 1 + "", pageNo, 10);
                }
            }
        });
        // Triggers the refresh listener above, which starts the day-list-then-list chain.
        coupon_refresh.autoRefresh();
    }

    @Override
    public void onGetIsSuseaccountFailure(int code, String message) {
        if (coupon_refresh == null) return;   // the view is gone, a late reply is dropped
        // Both are finished so whichever indicator is running, refresh or load-more, stops after
        // an error.
        coupon_refresh.finishRefresh();
        coupon_refresh.finishLoadmore();
        showToast(message);
    }

    @Override
    public void onGetIsSuseaccountSuccess(String entity) {

    }
    @Override
    public void onGetAnswerNumberSuccess(String entity) {

    }

    @Override
    public void onGetSendAnswerSuccess(String entity) {

    }

    @Override
    public void onGetAccountSuccess(BalanceEntity entity) {

    }

    @Override
    public void onGetAccountFailure(int code, String message) {

    }

    @Override
    public void onGetAnswerListSuccess(List<AnswerList> answerList) {
        TLog.e("答疑列表",answerList.size()+"");
        // For example, a load-more at pageNo 3 that returns 0 rows shows the toast; pageNo still
        // advances at 153.
        if (pageNo != 1 && answerList.size() == 0) {
            showToast("已经加载全部~");
        }

        //第一页时 new 一个adapter 并清空其数据
        if (pageNo == 1) {
            // A new adapter per page 1 drops all rows from before the refresh; list is then bound
            // to its data so later pages append to it.
            allAnswerAdapter = new AllAnswerAdapter(mActivity);
            list = allAnswerAdapter.getAdapterData();
            list.clear();
            all_answer_recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
            all_answer_recycler_view.setAdapter(allAnswerAdapter);
        }
        list.addAll(answerList);
        allAnswerAdapter.notifyDataSetChanged();
        coupon_refresh.finishRefresh();
        coupon_refresh.finishLoadmore();
        // After page 1 arrives pageNo becomes 2, so the next load-more asks for page 2.
        pageNo++;


        TLog.e("aaaaaaaaaaaaa",pos+"                   "+list.size());
        // The empty state needs an empty list and a received, empty day list; a null day list
        // counts as not empty.
        if (list.size() == 0&&answerDateList!=null&&answerDateList.size()==0) {
            layout_noData.setVisibility(View.VISIBLE);
            tvNodata.setText("主人，没有答疑");
            ivNodata.setImageDrawable(getResources().getDrawable(R.drawable.ic_nothing));
            // The refresh layout is hidden while the empty state shows and made visible again in
            // the else branch.
            coupon_refresh.setVisibility(View.GONE);
        } else {
            layout_noData.setVisibility(View.GONE);
            coupon_refresh.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onGetAnswerDateListSuccess(List<AnswerDateList> answerDateList) {
        TLog.e("答疑当天列表",answerDateList.size()+"");
        // The framed background is used only when today has entries; otherwise the strip's
        // container is transparent.
        if (answerDateList.size()!=0) {
            all_answer_bg.setBackgroundResource(R.drawable.all_answer_item_bg);
        }else {
            all_answer_bg.setBackgroundResource(R.color.transparen);
        }
        this.answerDateList=answerDateList;
        // A fresh adapter is built on every response, replacing the previous strip contents.
        AllAnswerItemAdapter allAnswerItemAdapter=new AllAnswerItemAdapter(mContext,answerDateList);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        all_answer_recycler.setLayoutManager(linearLayoutManager);
        all_answer_recycler.setAdapter(allAnswerItemAdapter);
        // Chains the list request after the day list; after a refresh pageNo is 1 here.
        if (UserManager.getInstance().userIsParents()) {
            mAnswerPresenter.getAnswerList(UserManager.getInstance().getSelectedChildOpenId(), FragmentPagerItem.getPosition(getArguments()) - 1 + "", pageNo, 10);
        } else {
            mAnswerPresenter.getAnswerList(UserManager.getInstance().getOpenId(), FragmentPagerItem.getPosition(getArguments()) - 1 + "", pageNo, 10);
        }
    }

    @Override
    public void onGetAnswerDetailsSuccess(AnswerDetailsEntity entity) {

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_all_answer;
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        pos = FragmentPagerItem.getPosition(getArguments());
        // Every time the tab becomes visible again it reloads fully, day list first and then page
        // 1.
        coupon_refresh.autoRefresh();
    }
}
