/*
 * Shows a three-page introduction in a ViewPager whose pages are TextViews built in code, each
 * taking its text from PAGES and its background from COLORS at the same index. A page-change
 * listener shows the action button only on the last page, and tapping it passes
 * LoginActivity.class to readyGoThenKill. Both @BindView fields must be filled before
 * initViewsAndEvents runs, since it uses them.
 */
package com.selvolio.yjj.view.activity;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.base.BaseActivity;

/**
 * 引导页：首次进入 APP 时展示，最后一页的按钮进入登录页
 */
public class GuidePageActivity extends BaseActivity {

    private static final String[] PAGES = {"名师课程，随时随地学习", "私教答疑，拍照提问", "智能笔答题，知识图谱查漏补缺"};
    /**
     * Opaque ARGB colors, one per page; COLORS needs at least as many entries as PAGES because
     * instantiateItem indexes both by position.
     */
    private static final int[] COLORS = {0xFF4A90E2, 0xFF50B37C, 0xFFF5A623};

    @BindView(R.id.guide_view_pager)
    ViewPager guide_view_pager;
    @BindView(R.id.guide_action_bt)
    Button guide_action_bt;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guide_page;
    }

    @Override
    protected void initViewsAndEvents() {
        guide_view_pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(mContext);
                page.setText(PAGES[position]);
                page.setTextSize(22);
                page.setTextColor(Color.WHITE);
                page.setGravity(Gravity.CENTER);
                page.setBackgroundColor(COLORS[position]);
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        guide_view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages the button becomes visible only at position 2 and is hidden
                // again when swiping back.
                guide_action_bt.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // onPageSelected is not called for the initial page, so the hidden state on page 0 has to
        // be set here.
        guide_action_bt.setVisibility(View.GONE);
        guide_action_bt.setOnClickListener(v -> readyGoThenKill(LoginActivity.class));
    }
}
