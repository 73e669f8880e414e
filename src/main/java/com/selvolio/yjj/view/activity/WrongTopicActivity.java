/*
 * Shows a learner's subjects as tabbed pages in one of two modes chosen by a radio group:
 * per-subject WrongTopicFragment pages or per-subject KnowledgePointFragment pages. Every mode
 * switch, and every child switch for parent accounts, asks the presenter for the subject list of
 * the relevant grade. The presenter answers through getSubjectRes, which rebuilds the pager for
 * whichever mode flag holds at that moment, so flag must be set before each request. There are two
 * separate pager and tab pairs, one per mode, and each rebuild shows one pair and hides the other.
 */
package com.selvolio.yjj.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.SubjectEntity;
import com.selvolio.yjj.presenter.impl.GetSubjectPresenterImpl;
import com.selvolio.yjj.presenter.inf.GetSubjectPresenter;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.fragment.KnowledgePointFragment;
import com.selvolio.yjj.view.fragment.WrongTopicFragment;
import com.selvolio.yjj.view.inf.GetSubjectView;
import com.selvolio.yjj.view.widgets.SwitchChildrenPopwindow;
import com.selvolio.yjj.view.widgets.UnSlipViewPager;

import java.util.List;

public class WrongTopicActivity extends BaseActivity implements GetSubjectView {
    private static final String TAG = WrongTopicActivity.class.getName();
    private GetSubjectPresenter mGetSubjectPresenter;
    private int tabType = -1;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.radio_wrong_topic)
    RadioButton rBtnWrongTopic;
    @BindView(R.id.radio_weak_points)
    RadioButton rBtnWeakPoints;
    @BindView(R.id.vp_content)
    UnSlipViewPager vpOrder;
    @BindView(R.id.stl_tab)
    SmartTabLayout mTab;
    @BindView(R.id.vp_content1)
    UnSlipViewPager vpOrder1;
    @BindView(R.id.stl_tab1)
    SmartTabLayout mTab1;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    /**
     * Selects which pager initViewPager fills: 1 builds wrong-topic pages into vpOrder/mTab, and
     * any other value builds knowledge-point pages into vpOrder1/mTab1. The radio listener sets it
     * before requesting subjects so the later reply goes to the mode just chosen.
     */
    private int flag = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_record;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter is handed this activity as its view, so results come back through
        // getSubjectRes or showViewToast.
        mGetSubjectPresenter = new GetSubjectPresenterImpl(this);
        // For a parent account the request uses the grade of the currently selected child,
        // otherwise the account's own grade code; the same choice is repeated wherever subjects
        // are reloaded.
        if (UserManager.getInstance().userIsParents()) {
            mGetSubjectPresenter.getSubject(UserManager.getInstance().getSelectedChildInfo().getGradeCode());
        } else {
            mGetSubjectPresenter.getSubject(UserManager.getInstance().getGradeCode());
        }

        // Each radio change records the mode in flag first and then reloads subjects, so the pager
        // is rebuilt from a fresh list rather than reused.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_wrong_topic:
                        flag = 1;
                        if (UserManager.getInstance().userIsParents()) {
                            mGetSubjectPresenter.getSubject(UserManager.getInstance().getSelectedChildInfo().getGradeCode());
                        } else {
                            mGetSubjectPresenter.getSubject(UserManager.getInstance().getGradeCode());
                        }
                        break;
                    case R.id.radio_weak_points:
                        flag = 2;
                        if (UserManager.getInstance().userIsParents()) {
                            mGetSubjectPresenter.getSubject(UserManager.getInstance().getSelectedChildInfo().getGradeCode());
                        } else {
                            mGetSubjectPresenter.getSubject(UserManager.getInstance().getGradeCode());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Checking the first button after the listener is attached fires the listener when the
        // button was not already checked, which sets flag to 1 and requests subjects again on top
        // of the request made above.
        rBtnWrongTopic.setChecked(true);
        //如果是家长端，就显示切换孩子，否则不显示
        initSwitchChildrenInfo();
    }

    /**
     * 选择切换孩子的界面更新
     */
    private void initSwitchChildrenInfo() {
        // Only parent accounts get the title control; for other accounts it keeps its layout
        // visibility and gets no click handler.
        if (UserManager.getInstance().userIsParents()) {
            tv_title_right.setVisibility(View.VISIBLE);
            tv_title_right.setText(UserManager.getInstance().getSelectedChildInfo().getUsername());
            Drawable drawable_icon = ContextCompat.getDrawable(mContext, R.drawable.popwindow_black_icon);
            // Compound drawables need explicit bounds before setCompoundDrawables; the minimum
            // size draws the icon at its natural size to the right of the child's name.
            drawable_icon.setBounds(0, 0, drawable_icon.getMinimumWidth(), drawable_icon.getMinimumHeight());
            tv_title_right.setCompoundDrawables(null, null, drawable_icon, null);
            tv_title_right.setOnClickListener(v -> {
                // Picking a child stores its openId as the selected child, reloads subjects for
                // that child's grade in the current mode, posts a refresh event on RxBus, and then
                // shows the new child's name.
                new SwitchChildrenPopwindow(mContext, (position, item) -> {
                    UserManager.getInstance().setSelectedChildOpenId(item.getOpenId());
                    mGetSubjectPresenter.getSubject(UserManager.getInstance().getSelectedChildInfo().getGradeCode());
                    RxBus.get().post("REFRESH_STUDENT_INFO");

                    tv_title_right.setText(UserManager.getInstance().getSelectedChildInfo().getUsername());
                }).show(tv_title_right, 22, 180);
            });
        }
    }

    /**
     * Builds one page per subject in list order, each given the subject code as a string under
     * KEY_SUBJECT_ID; subjects with codes 3 and 7 give pages that receive "3" and "7" and are
     * titled with the subject names.
     */
    private void initViewPager(List<SubjectEntity> subjectEntities) {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        if (flag == 1) {
            for (int i = 0; i < subjectEntities.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_SUBJECT_ID", subjectEntities.get(i).getCode() + "");
                pages.add(FragmentPagerItem.of(subjectEntities.get(i).getName(), WrongTopicFragment.class, bundle));
            }
            // A new adapter is created on every reply, so previously created pages are replaced
            // rather than updated.
            FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(
                    getSupportFragmentManager(), pages);

            vpOrder.setAdapter(adapter);
            // A limit of page count minus one keeps every page alive once created; with 5 subjects
            // the limit is 4.
            vpOrder.setOffscreenPageLimit(pages.size() - 1);
            mTab.setViewPager(vpOrder);
            // Resets to the first subject and makes this mode's pager and tabs the only visible
            // pair.
            vpOrder.setCurrentItem(0);
            vpOrder.setVisibility(View.VISIBLE);
            mTab.setVisibility(View.VISIBLE);
            vpOrder1.setVisibility(View.GONE);
            mTab1.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < subjectEntities.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_SUBJECT_ID", subjectEntities.get(i).getCode() + "");
                pages.add(FragmentPagerItem.of(subjectEntities.get(i).getName(), KnowledgePointFragment.class, bundle));
            }
            FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(
                    getSupportFragmentManager(), pages);

            vpOrder1.setAdapter(adapter);
            vpOrder1.setOffscreenPageLimit(pages.size() - 1);
            mTab1.setViewPager(vpOrder1);
            vpOrder1.setCurrentItem(0);
            vpOrder1.setVisibility(View.VISIBLE);
            mTab1.setVisibility(View.VISIBLE);
            vpOrder.setVisibility(View.GONE);
            mTab.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

    @Override
    public void showViewToast(String msg) {
        showToast(msg);
    }

    /**
     * Presenter callback; the list is used as given to rebuild the pager of the current mode.
     */
    @Override
    public void getSubjectRes(List<SubjectEntity> subjectEntities) {
        initViewPager(subjectEntities);
    }

    @Override
    public void getSubjectResNoData() {

    }
}
