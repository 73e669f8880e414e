/*
 * Shows coupons in three tabs, titled usable, used and expired, inside a pager that is linked to a
 * tab strip. Each tab is a CouponFragment. The back button closes the screen, and the add button
 * opens AddCouponActivity.
 */
package com.selvolio.yjj.view.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.selvolio.yjj.R;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.fragment.CouponFragment;
import com.selvolio.yjj.view.widgets.UnSlipViewPager;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.coupon_viewpager)
    UnSlipViewPager coupon_viewpager;
    @BindView(R.id.stl_tab)
    SmartTabLayout mTab;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initViewsAndEvents() {

        FragmentPagerItems pages = new FragmentPagerItems(this);
        // Only a title and a class are given, with no argument bundle, so the three tabs create
        // CouponFragment instances that are identical apart from their titles.
        pages.add(FragmentPagerItem.of("可使用", CouponFragment.class));
        pages.add(FragmentPagerItem.of("已使用", CouponFragment.class));
        pages.add(FragmentPagerItem.of("已过期", CouponFragment.class));
        FragmentPagerItemAdapter mAdapter = new FragmentPagerItemAdapter (getSupportFragmentManager(),pages);
        coupon_viewpager.setAdapter(mAdapter);
        // With three pages the limit is 3 - 1 = 2, so from any tab the other two stay within range
        // and all three fragments stay alive.
        coupon_viewpager.setOffscreenPageLimit(pages.size()-1);
        coupon_viewpager.setCurrentItem(0);
        // The tab strip builds its tabs from the titles in the pager's adapter, so it is linked
        // only after setAdapter.
        mTab.setViewPager(coupon_viewpager);

    }

    @OnClick({R.id.back, R.id.coupon_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.coupon_add:
                readyGo(AddCouponActivity.class);
                break;
        }
    }
}
