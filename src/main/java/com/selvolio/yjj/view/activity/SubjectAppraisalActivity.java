/*
 * Shows the subject assessment list for the signed-in student, or for the child a parent has
 * selected. initViewsAndEvents creates the presenter and asks it for papers. The presenter answers
 * through getSubjectAppraisalView, which rebuilds the list or shows an empty-state view. For
 * parents, a title-bar label opens a child picker; picking a child stores that child's open id and
 * requests the papers again. The presenter is released in onDestroy.
 */
package com.selvolio.yjj.view.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.SubjectAppraisalListEntity;
import com.selvolio.yjj.presenter.impl.SubjectAppraisalPresenterImpl;
import com.selvolio.yjj.presenter.inf.SubjectAppraisalPresenter;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.utils.ScreenUtils;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.adapter.SubjectAppraisalAdapter;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.SubjectAppraisalView;
import com.selvolio.yjj.view.widgets.SwitchChildrenPopwindow;

import java.util.List;

/**
 * Title::学科测评
 */
public class SubjectAppraisalActivity extends BaseActivity implements SubjectAppraisalView {

    /**
     * Created in initViewsAndEvents, so it is null until then; onDestroy checks for that before
     * releasing it.
     */
    private SubjectAppraisalPresenter subjectAppraisalPresenter;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    @BindView(R.id.subject_appraisal_recycler_view)
    RecyclerView subject_appraisal_recycler_view;

    //无数据页面
    @BindView(R.id.layout_noData)
    View layout_noData;
    @BindView(R.id.tv_hint)
    TextView tvNodata;
    @BindView(R.id.iv_icon)
    ImageView ivNodata;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.barLayout)
    AppBarLayout barLayout;

    /**
     * The layout must contain every view bound below, plus the back button and the collapsing
     * toolbar.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_subject_appraisal;
    }

    /**
     * Chooses whether the window may draw under the system bars, based on whether the device has
     * an on-screen navigation bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // With a navigation bar present, the layout stays within the window limits so the list is
        // not hidden behind the bar.
        if (ScreenUtils.hasNavigationBar(this)) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // From Android N (API 24) up, the whole app bar is pushed below the status bar; on
            // older versions only the toolbar is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 屏幕底部无虚拟导航键，则需要加上状态栏高度
                mImmersionBar.titleBarMarginTop(barLayout);
            } else {
                mImmersionBar.titleBarMarginTop(mToolbar);
            }
        }
        mImmersionBar.transparentStatusBar()
                .navigationBarColor(R.color.text_dark)
                .init();
    }

    /**
     * The first paper request is sent before the header and child switcher are set up, so the
     * presenter's callback can arrive at any point after this.
     */
    @Override
    protected void initViewsAndEvents() {
        // The open id depends on the role: a parent uses the selected child's id, and anyone else
        // uses their own.
        subjectAppraisalPresenter = new SubjectAppraisalPresenterImpl(this, this);
        //家长身份获取资源试卷
        if (UserManager.getInstance().userIsParents()) {
            subjectAppraisalPresenter.getResourcePapers(UserManager.getInstance().getSelectedChildOpenId(), "1");
        } else {
            //学生身份获取资源试卷
            subjectAppraisalPresenter.getResourcePapers(UserManager.getInstance().getOpenId(), "1");
        }

        // The collapsing layout is looked up directly because it has no bound field.
        CollapsingToolbarLayout mCollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
//设置可以伸缩的渐变色切换标题
        mCollapsingToolbarLayout.setTitle("学科测评");
//设置展开时标题的颜色
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        //设置折叠时标题的颜色
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        // Reserves 300 pixels at the end of the expanded title.
        mCollapsingToolbarLayout.setExpandedTitleMarginEnd(300);

        initSwitchChildrenInfo();
    }

    // 初始化切换学生身份
    private void initSwitchChildrenInfo() {
        // Only parents get the switcher; for other users the label keeps its layout visibility and
        // has no click handler.
        if (UserManager.getInstance().userIsParents()) {
            tv_title_right.setVisibility(View.VISIBLE);
            tv_title_right.setText(UserManager.getInstance().getSelectedChildInfo().getUsername());
            // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
            // minimum width and height first.
            Drawable drawable_icon = ContextCompat.getDrawable(mContext, R.drawable.popwindow_black_icon);
            drawable_icon.setBounds(0, 0, drawable_icon.getMinimumWidth(), drawable_icon.getMinimumHeight());
            tv_title_right.setCompoundDrawables(null, null, drawable_icon, null);
            tv_title_right.setOnClickListener(v -> {
                // The picker callback first stores the chosen child's open id, then reads it back
                // for the new request, so the reload always targets the new selection.
                new SwitchChildrenPopwindow(mContext, (position, item) -> {
                    UserManager.getInstance().setSelectedChildOpenId(item.getOpenId());
                    subjectAppraisalPresenter.getResourcePapers(UserManager.getInstance().getSelectedChildOpenId(), "1");
                    // Tells other RxBus subscribers that the selected student changed.
                    RxBus.get().post("REFRESH_STUDENT_INFO");
                    tv_title_right.setText(UserManager.getInstance().getSelectedChildInfo().getUsername());
                }).show(tv_title_right, 22, 180);
            });
        }
    }

    /**
     * The back button closes the screen; no other ids are routed here.
     */
    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Called by the presenter with the paper list. The list must not be null, because size() is
     * called on it.
     */
    @Override
    public void getSubjectAppraisalView(List<SubjectAppraisalListEntity> subjectAppraisalListentity) {
        TLog.e("我的学科测评", subjectAppraisalListentity.size() + "                 aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        // Each call builds a new adapter and layout manager, so a reload after switching children
        // replaces the old rows instead of adding to them.
        SubjectAppraisalAdapter subjectAppraisalAdapter = new SubjectAppraisalAdapter(this, subjectAppraisalListentity);
        subject_appraisal_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        subject_appraisal_recycler_view.setAdapter(subjectAppraisalAdapter);
        // With an empty list, the list view is hidden and the no-data layout shows an evaluation
        // icon and hint; any other size reverses the two views.
        if (subjectAppraisalListentity.size() == 0) {
            layout_noData.setVisibility(View.VISIBLE);
            subject_appraisal_recycler_view.setVisibility(View.GONE);
            tvNodata.setText("主人，没有测评");
            ivNodata.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_evaluation));
        } else {
            layout_noData.setVisibility(View.GONE);
            subject_appraisal_recycler_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Superclass teardown runs first, then the presenter is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subjectAppraisalPresenter != null) {
            subjectAppraisalPresenter.onViewDestory();
        }
    }
}
