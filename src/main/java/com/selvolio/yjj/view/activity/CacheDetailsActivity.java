/*
 * Shows the cache details layout and does no view binding or event handling of its own.
 */
package com.selvolio.yjj.view.activity;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.base.BaseActivity;

/**
 * 缓存详情
 */

public class CacheDetailsActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cache_details;
    }

    @Override
    protected void initViewsAndEvents() {

    }
}
