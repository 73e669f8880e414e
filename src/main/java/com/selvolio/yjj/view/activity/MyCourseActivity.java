/*
 * Shows the course list for the user, or for a parent's selected child, fetched through
 * MyCoursePresenter. It fetches once at start, again when a parent switches child, and again on
 * returning from request code 0 with a nonzero result. initMyCourse receives each result, builds a
 * fresh adapter and toggles between list and empty view. initImmersionBar places the collapsing
 * toolbar under a transparent status bar. onDestroy notifies the presenter.
 */
package com.selvolio.yjj.view.activity;

import android.content.Intent;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.MyCourseEntity;
import com.selvolio.yjj.modle.entity.res.RecommendAllEntity;
import com.selvolio.yjj.modle.entity.res.RecommendEntity;
import com.selvolio.yjj.presenter.impl.MyCoursePresenterImpl;
import com.selvolio.yjj.presenter.inf.MyCoursePresenter;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.utils.ScreenUtils;
import com.selvolio.yjj.view.adapter.MyCourseAdapter;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.MyCourseView;
import com.selvolio.yjj.view.widgets.SwitchChildrenPopwindow;

import java.util.List;

public class MyCourseActivity extends BaseActivity implements MyCourseView {

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.collapsing_toolbar_layout) CollapsingToolbarLayout ctl;
  @BindView(R.id.back) Button mBack;
  @BindView(R.id.barLayout) AppBarLayout barLayout;
  @BindView(R.id.my_course_recycler_view) RecyclerView my_course_recycler_view;
  @BindView(R.id.layout_noData) View layout_noData;
  @BindView(R.id.tv_hint) TextView tvNodata;
  @BindView(R.id.iv_icon) ImageView ivNodata;
  @BindView(R.id.tv_title_right) TextView tv_title_right;
  private MyCoursePresenter mMyCoursePresenter;
  /**
   * The latest list delivered by the presenter, the same object given to the adapter.
   */
  private List<MyCourseEntity> response;
  private MyCourseAdapter myCourseAdapter;

  @Override protected void initImmersionBar() {
    super.initImmersionBar();
    // Without a navigation bar, the window may lay out under the status bar, so the title bar gets
    // a top margin. That margin goes on barLayout on API 24 and above and on the toolbar below
    // that. With a navigation bar, the flag is cleared so layout stays within the normal bounds.
    if (!ScreenUtils.hasNavigationBar(this)) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        mImmersionBar.titleBarMarginTop(barLayout);
      } else {
        mImmersionBar.titleBarMarginTop(mToolbar);
      }
    } else {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
    // Applied last, after the margin setup above, so init uses those settings too.
    mImmersionBar.statusBarColor(R.color.transparen).navigationBarColor(R.color.text_dark).init();
  }

  @Override protected int getContentViewLayoutID() {
    return R.layout.activity_my_course;
  }

  @Override protected void initViewsAndEvents() {
    // The fetch is asynchronous; results arrive in initMyCourse or onGetMyCourseFailure.
    mMyCoursePresenter = new MyCoursePresenterImpl(this, this);
    //若为家长则传入当前选中的孩子
    if (UserManager.getInstance().userIsParents()) {
      mMyCoursePresenter.getMyCourse(UserManager.getInstance().getSelectedChildOpenId());
    } else {
      mMyCoursePresenter.getMyCourse(UserManager.getInstance().getOpenId());
    }

    // This is the same view as the bound ctl field, looked up again by id.
    CollapsingToolbarLayout mCollapsingToolbarLayout =
        (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
    if (UserManager.getInstance().userIsParents()) {
      mCollapsingToolbarLayout.setTitle("学生课程");
    } else {
      mCollapsingToolbarLayout.setTitle("我的课程");
    }
    mCollapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
    mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
    mCollapsingToolbarLayout.setExpandedTitleMarginEnd(1);
    initSwitchChildrenInfo();
  }

  private void initSwitchChildrenInfo() {
    if (UserManager.getInstance().userIsParents()) {
      tv_title_right.setVisibility(View.VISIBLE);
      tv_title_right.setText(UserManager.getInstance().getSelectedChildInfo().getUsername());
      Drawable drawable_icon =
          ContextCompat.getDrawable(mContext, R.drawable.popwindow_black_icon);
      drawable_icon.setBounds(0, 0, drawable_icon.getMinimumWidth(),
          drawable_icon.getMinimumHeight());
      tv_title_right.setCompoundDrawables(null, null, drawable_icon, null);
      // Choosing a child stores its openId, reloads courses for that child, posts
      // "REFRESH_STUDENT_INFO" on RxBus and updates the title name.
      tv_title_right.setOnClickListener(v -> new SwitchChildrenPopwindow(mContext, (position, item) -> {
        UserManager.getInstance().setSelectedChildOpenId(item.getOpenId());
        mMyCoursePresenter.getMyCourse(UserManager.getInstance().getSelectedChildOpenId());
        RxBus.get().post("REFRESH_STUDENT_INFO");
        tv_title_right.setText(UserManager.getInstance().getSelectedChildInfo().getUsername());
      }).show(tv_title_right, 22, 180));
    }
  }

  @OnClick(R.id.back) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
    }
  }

  /**
   * Each call replaces the adapter, so a reload fully replaces the list. The else branch must
   * restore visibility because an earlier empty result leaves the RecyclerView hidden.
   */
  @Override public void initMyCourse(List<MyCourseEntity> response) {
    this.response = response;
    myCourseAdapter = new MyCourseAdapter(this, response);
    my_course_recycler_view.setLayoutManager(new LinearLayoutManager(this));
    my_course_recycler_view.setAdapter(myCourseAdapter);
    if (response.size() == 0) {
      layout_noData.setVisibility(View.VISIBLE);
      my_course_recycler_view.setVisibility(View.GONE);
      tvNodata.setText("主人，没有课程");
      ivNodata.setImageDrawable(getResources().getDrawable(R.drawable.ic_nothing));
    } else {
      layout_noData.setVisibility(View.GONE);
      my_course_recycler_view.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onGetMyCourseFailure(int code, String message) {
  }

  @Override public void initCourse(List<RecommendEntity> response) {
  }

  @Override public void initAllCourse(RecommendAllEntity response) {
  }

  /**
   * Reloads only when the result code is nonzero. For example, RESULT_OK (-1) reloads, while
   * RESULT_CANCELED (0) does not.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 0:
        if (resultCode != 0) {
          if (UserManager.getInstance().userIsParents()) {
            mMyCoursePresenter.getMyCourse(UserManager.getInstance().getSelectedChildOpenId());
          } else {
            mMyCoursePresenter.getMyCourse(UserManager.getInstance().getOpenId());
          }
        }
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The presenter is null-checked before being notified that its view is gone.
    if (mMyCoursePresenter != null) {
      mMyCoursePresenter.onViewDestory();
    }
  }
}
