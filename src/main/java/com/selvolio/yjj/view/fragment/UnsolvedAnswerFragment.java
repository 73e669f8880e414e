/*
 * Answer-list screen that supplies the fragment_all_answer layout and has its RecyclerView bound
 * by UnsolvedAnswerFragment_ViewBinding. It stores the hosting activity when its views are set up,
 * and becoming visible for the first time does nothing.
 */
package com.selvolio.yjj.view.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.base.BaseFragment;

/*********************************************************************
 *====================================答疑界面===================================*
 */
public class UnsolvedAnswerFragment extends BaseFragment {

    @BindView(R.id.all_answer_recycler_view)
    RecyclerView all_answer_recycler_view;

    private Activity mActivity;

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        mActivity = getActivity();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_all_answer;
    }

}
