/*
 * Placeholder page that shows the fragment_open_class layout and needs no setup, relying on
 * BaseFragment for binding and status bar styling.
 */
package com.selvolio.yjj.view.fragment;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.base.BaseFragment;

/**
 * 大讲堂：尚未开放，只显示"敬请期待"
 */
public class OpenClassFragment extends BaseFragment {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_open_class;
    }

    @Override
    protected void initViewsAndEvents() {
    }
}
