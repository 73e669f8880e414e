/*
 * Shows the Q&A records screen as three tabs: all, unresolved and resolved. Each tab is backed by
 * its own AllAnswerFragment instance held by the pager adapter, and SmartTabLayout draws the tab
 * headers from the pager's pages.
 */
package com.selvolio.yjj.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.selvolio.yjj.R;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.fragment.AllAnswerFragment;
import com.selvolio.yjj.view.widgets.UnSlipViewPager;

/**
 * 答疑记录
 */

public class AnswerListActivity extends BaseActivity {
    @BindView(R.id.stl_tab)
    SmartTabLayout mTab;
    @BindView(R.id.answer_viewpager)
    UnSlipViewPager answer_viewpager;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_layout)
    View titleLayout;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_answer_list;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("答疑记录");

        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("全部", AllAnswerFragment.class));
        pages.add(FragmentPagerItem.of("未解决", AllAnswerFragment.class));
        pages.add(FragmentPagerItem.of("已解决", AllAnswerFragment.class));
        FragmentPagerItemAdapter mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        answer_viewpager.setAdapter(mAdapter);
        // With three pages the limit is 3 - 1 = 2, so every tab stays alive once created and
        // switching tabs never recreates a fragment.
        answer_viewpager.setOffscreenPageLimit(pages.size() - 1);
        answer_viewpager.setCurrentItem(0);
        // Attached after the adapter is set, because the tab strip builds its headers from the
        // pager's adapter.
        mTab.setViewPager(answer_viewpager);

    }

    /**
     * Only the back button is handled here, and it closes the screen.
     */
    @OnClick({R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:// 返回
                finish();
                break;
        }
    }

}
