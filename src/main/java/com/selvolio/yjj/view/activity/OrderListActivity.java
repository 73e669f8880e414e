/*
 * Shows the user's orders as three pages of OrderListFragment, titled all, pending payment and
 * completed, with a SmartTabLayout strip linked to the pager. getBundleExtras stores the requested
 * tab in tabType. initViewsAndEvents then sets the title and builds the pager, and tabType decides
 * which page opens first.
 */
package com.selvolio.yjj.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.selvolio.yjj.R;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.fragment.OrderListFragment;
import com.selvolio.yjj.view.widgets.UnSlipViewPager;

/**
 * 描 述:我的订单
 */

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.vp_order)
    UnSlipViewPager vpOrder;
    @BindView(R.id.stl_tab)
    SmartTabLayout mTab;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * -1 means no tab was requested, which opens the first page.
     */
    private int tabType = -1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("我的订单");
        initViewPager();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // When "Tab_Type" is absent, -1 is used, and -1 selects the first page.
        tabType = extras.getInt("Tab_Type", -1);

    }

    private void initViewPager() {
        FragmentPagerItems pagerItems = new FragmentPagerItems(this);
        pagerItems.add(FragmentPagerItem.of("全部", OrderListFragment.class));
        pagerItems.add(FragmentPagerItem.of("待支付", OrderListFragment.class));
        pagerItems.add(FragmentPagerItem.of("已完成", OrderListFragment.class));

        FragmentPagerItemAdapter stringFragmentPagerItemAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pagerItems);

        vpOrder.setAdapter(stringFragmentPagerItemAdapter);
        // A limit of size - 1, here 2, keeps all three fragments alive while the user switches
        // tabs.
        vpOrder.setOffscreenPageLimit(pagerItems.size() - 1);

        int tabIndex = 0;
        // Maps -1 to page 0, 0 to page 1 and 1 to page 2; any other value leaves page 0 selected.
        switch (tabType) {
            case -1:
                tabIndex = 0;
                break;
            case 0:
                tabIndex = 1;
                break;
            case 1:
                tabIndex = 2;
                break;
        }
        vpOrder.setCurrentItem(tabIndex);
        mTab.setViewPager(vpOrder);
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
