/*
 * Inflates activity_topic_deatils and sets up no views or listeners, so the screen shows only the
 * static layout.
 */
package com.selvolio.yjj.view.activity;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.base.BaseActivity;

public class TopicEavaluateActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_deatils;
    }


    @Override
    protected void initViewsAndEvents() {


    }
}
