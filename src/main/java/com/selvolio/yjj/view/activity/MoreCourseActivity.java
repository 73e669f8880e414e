/*
 * Lists all courses or all evaluations, chosen by the "KEY_INTENT_DEFAULT" intent extra (1 for
 * courses), in pages of 10 with pull-to-refresh and load-more. Both listeners build the same
 * getALlCourse request from UserManager: a parent user queries with the selected child's open id,
 * grade and region, and other users with their own. pageNo is reset to 1 by refresh, sent as is by
 * load-more, and incremented in initAllCourse after each page is appended. Parents also get a
 * title-bar switch that changes the selected child, reloads the list and posts a refresh event
 * over RxBus.
 */
package com.selvolio.yjj.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.MyCourseEntity;
import com.selvolio.yjj.modle.entity.res.RecommendAllEntity;
import com.selvolio.yjj.modle.entity.res.RecommendEntity;
import com.selvolio.yjj.presenter.impl.MyCoursePresenterImpl;
import com.selvolio.yjj.presenter.inf.MyCoursePresenter;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.adapter.MoreCourseAdapter;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.MyCourseView;
import com.selvolio.yjj.view.widgets.SwitchChildrenPopwindow;

import java.util.List;

public class MoreCourseActivity extends BaseActivity implements MyCourseView {

    @BindView(R.id.more_course_recycler_view)
    RecyclerView more_course_recycler_view;
    @BindView(R.id.more_course_refresh)
    SmartRefreshLayout more_course_refresh;
    @BindView(R.id.back)
    ImageView Back;
    @BindView(R.id.more_course_input)
    TextView more_course_input;
    private MoreCourseAdapter moreCourseAdapter;

    private MyCoursePresenter presenter;
    /**
     * 1 shows courses and any other value evaluations. It also picks the no-data text and the
     * product type passed to search.
     */
    private int type;
    @BindView(R.id.layout_noData)
    View layout_noData;
    @BindView(R.id.tv_hint)
    TextView tvNodata;
    @BindView(R.id.iv_icon)
    ImageView ivNodata;
    /**
     * Zero until the first refresh sets it to 1. The autoRefresh at the end of setup starts that
     * refresh before the user can load more.
     */
    private int pageNo;
    private List list;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_more_course;
    }

    @Override
    protected void initViewsAndEvents() {
        // Defaults to 1 when the extra is absent.
        type = getIntent().getIntExtra("KEY_INTENT_DEFAULT", 1);

        presenter = new MyCoursePresenterImpl(this, this);
        // For these city codes courses are queried by area code, otherwise by city code
        more_course_refresh.setOnRefreshListener(refreshlayout -> {
            pageNo = 1;
            if (UserManager.getInstance().userIsParents()) {
                if (UserManager.getInstance().getSelectedChildInfo().getCityCode() == 500100 || UserManager.getInstance().getSelectedChildInfo().getCityCode() == 310100 ||
                        UserManager.getInstance().getSelectedChildInfo().getCityCode() == 120100 || UserManager.getInstance().getSelectedChildInfo().getCityCode() == 110100) {
                    // Arguments in order: open id, grade code, type, region code, "2", an empty
                    // string, page number and page size 10, each turned into a string by
                    // concatenation with "".
                    presenter.getALlCourse(UserManager.getInstance().getSelectedChildOpenId(), "" + UserManager.getInstance().getSelectedChildInfo().getGradeCode(), "" + type, "" + UserManager.getInstance().getSelectedChildInfo().getAreaCode(), "2", "", "" + pageNo, "10");
                } else {
                    presenter.getALlCourse(UserManager.getInstance().getSelectedChildOpenId(), "" + UserManager.getInstance().getSelectedChildInfo().getGradeCode(), "" + type, "" + UserManager.getInstance().getSelectedChildInfo().getCityCode(), "2", "", "" + pageNo, "10");
                }
            } else {
                if (UserManager.getInstance().getUserInfo().getCityCode() == 500100 || UserManager.getInstance().getUserInfo().getCityCode() == 310100 ||
                        UserManager.getInstance().getUserInfo().getCityCode() == 120100 || UserManager.getInstance().getUserInfo().getCityCode() == 110100) {
                    presenter.getALlCourse(UserManager.getInstance().getOpenId(), "" + UserManager.getInstance().getUserInfo().getGradeCode(), "" + type, "" + UserManager.getInstance().getUserInfo().getAreaCode(), "2", "", "" + pageNo, "10");
                } else {
                    presenter.getALlCourse(UserManager.getInstance().getOpenId(), "" + UserManager.getInstance().getUserInfo().getGradeCode(), "" + type, "" + UserManager.getInstance().getUserInfo().getCityCode(), "2", "", "" + pageNo, "10");
                }
            }

        });

        // Same branching as the refresh listener but without resetting pageNo, so it asks for the
        // page after the last one received, e.g. 3 after pages 1 and 2.
        more_course_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (UserManager.getInstance().userIsParents()) {
                    if (UserManager.getInstance().getSelectedChildInfo().getCityCode() == 500100 || UserManager.getInstance().getSelectedChildInfo().getCityCode() == 310100 ||
                            UserManager.getInstance().getSelectedChildInfo().getCityCode() == 120100 || UserManager.getInstance().getSelectedChildInfo().getCityCode() == 110100) {
                        presenter.getALlCourse(UserManager.getInstance().getSelectedChildOpenId(), "" + UserManager.getInstance().getSelectedChildInfo().getGradeCode(), "" + type, "" + UserManager.getInstance().getSelectedChildInfo().getAreaCode(), "2", "", "" + pageNo, "10");
                    } else {
                        presenter.getALlCourse(UserManager.getInstance().getSelectedChildOpenId(), "" + UserManager.getInstance().getSelectedChildInfo().getGradeCode(), "" + type, "" + UserManager.getInstance().getSelectedChildInfo().getCityCode(), "2", "", "" + pageNo, "10");
                    }
                } else {
                    if (UserManager.getInstance().getUserInfo().getCityCode() == 500100 || UserManager.getInstance().getUserInfo().getCityCode() == 310100 ||
                            UserManager.getInstance().getUserInfo().getCityCode() == 120100 || UserManager.getInstance().getUserInfo().getCityCode() == 110100) {
                        presenter.getALlCourse(UserManager.getInstance().getOpenId(), "" + UserManager.getInstance().getUserInfo().getGradeCode(), "" + type, "" + UserManager.getInstance().getUserInfo().getAreaCode(), "2", "", "" + pageNo, "10");
                    } else {
                        presenter.getALlCourse(UserManager.getInstance().getOpenId(), "" + UserManager.getInstance().getUserInfo().getGradeCode(), "" + type, "" + UserManager.getInstance().getUserInfo().getCityCode(), "2", "", "" + pageNo, "10");
                    }
                }

            }
        });

        // Triggers the refresh listener so the first page loads when the screen opens.
        more_course_refresh.autoRefresh();
        initSwitchChildrenInfo();
    }

    private void initSwitchChildrenInfo() {
        // Non-parent users never see the switch, because the title view is made visible only here.
        if (UserManager.getInstance().userIsParents()) {
            tv_title_right.setVisibility(View.VISIBLE);
            tv_title_right.setText(UserManager.getInstance().getSelectedChildInfo().getUsername());
            Drawable drawable_icon = ContextCompat.getDrawable(mContext, R.drawable.popwindow_black_icon);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without bounds the icon would have no size on screen.
            drawable_icon.setBounds(0, 0, drawable_icon.getMinimumWidth(), drawable_icon.getMinimumHeight());
            tv_title_right.setCompoundDrawables(null, null, drawable_icon, null);
            tv_title_right.setOnClickListener(v -> {
                new SwitchChildrenPopwindow(mContext, (position, item) -> {
                    // The selected child is changed before autoRefresh, so the refresh listener
                    // reads the new child's open id, grade and region.
                    UserManager.getInstance().setSelectedChildOpenId(item.getOpenId());
                    more_course_refresh.autoRefresh();
                    tv_title_right.setText(UserManager.getInstance().getSelectedChildInfo().getUsername());
                    // Other subscribers listening for this string refresh their student info as
                    // well.
                    RxBus.get().post("REFRESH_STUDENT_INFO");
                }).show(tv_title_right, 22, 180);
            });
        }
    }


    @Override
    public void initMyCourse(List<MyCourseEntity> response) {

    }

    @Override
    public void initAllCourse(RecommendAllEntity response) {
        // Logs the number of items in the page just received.
        TLog.e("所有课程", response.getList().size() + "       ssssssssssssssssssssssssss");
        // pageNo is at least 1 here, so any empty page after the first shows the "all loaded" toast.
        if (pageNo != 1) {
            if (response.getList().size() == 0) {
                showToast("已经加载全部~");
            }
        }

        if (pageNo == 1) {
            // A new adapter replaces the old one on every first page. list aliases its data, so
            // the clear and addAll below change the displayed rows.
            moreCourseAdapter = new MoreCourseAdapter(this, 2);
            list = moreCourseAdapter.getAdapterData();
            list.clear();
            more_course_recycler_view.setLayoutManager(new LinearLayoutManager(this));
            more_course_recycler_view.setAdapter(moreCourseAdapter);
        }

        list.addAll(response.getList());
        moreCourseAdapter.notifyDataSetChanged();
        more_course_refresh.finishRefresh();
        more_course_refresh.finishLoadmore();
        // Advanced only after a page arrives, so after a failed load-more the same page is
        // requested again.
        pageNo++;
        // True only when nothing has been accumulated, i.e. the first page was empty. The no-data
        // text and icon then depend on type.
        if (list.size() == 0) {
            layout_noData.setVisibility(View.VISIBLE);
            more_course_refresh.setVisibility(View.GONE);
            if (type == 1) {
                tvNodata.setText("主人，没有课程");
                Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_nothing);
                ivNodata.setImageDrawable(drawableLeft);
            } else {
                tvNodata.setText("主人，没有测评");
                Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_no_evaluation);
                ivNodata.setImageDrawable(drawableLeft);

            }
        } else {
            // Restores the list if an earlier empty result had hidden it, e.g. after switching to
            // a child who has courses.
            layout_noData.setVisibility(View.GONE);
            more_course_refresh.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void initCourse(List<RecommendEntity> response) {

    }

    @Override
    public void onGetMyCourseFailure(int code, String msg) {
        // Only stops the indicators. No message is shown and pageNo is unchanged.
        more_course_refresh.finishRefresh();
        more_course_refresh.finishLoadmore();
    }

    @OnClick({R.id.back, R.id.more_course_input})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.more_course_input:
                // The search screen gets product type 1 for courses and 2 for any other type.
                Intent intent = new Intent(this, SearchActivity.class);
                if (type == 1) {
                    intent.putExtra("KEY_PRODUCT_TYPE", 1);
                } else {
                    intent.putExtra("KEY_PRODUCT_TYPE", 2);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers an onDestroy that runs before initViewsAndEvents created the presenter; otherwise
        // the presenter is notified through onViewDestory.
        if (presenter != null) {
            presenter.onViewDestory();
        }
    }
}
