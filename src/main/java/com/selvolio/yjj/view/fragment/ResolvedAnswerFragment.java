/*
 * Supplies the fragment_all_answer layout to the base fragment and keeps the host activity from
 * getActivity() when views are initialised; nothing runs on first visibility.
 */
package com.selvolio.yjj.view.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.base.BaseFragment;

public class ResolvedAnswerFragment extends BaseFragment {
    private Activity mActivity;
    @BindView(R.id.all_answer_recycler_view)
    RecyclerView all_answer_recycler_view;

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        mActivity=getActivity();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_all_answer;
    }
}
