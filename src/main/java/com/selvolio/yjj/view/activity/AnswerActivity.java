/*
 * Hosts a new AnswerFragment in the R.id.content container of its layout.
 */
package com.selvolio.yjj.view.activity;

import android.support.v4.app.FragmentTransaction;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.fragment.AnswerFragment;

public class AnswerActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_answer;
    }

    @Override
    protected void initViewsAndEvents() {
        // replace swaps out whatever fragment is in the container, and it runs each time
        // initViewsAndEvents is called.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content,new AnswerFragment());
        transaction.commit();
    }
}
