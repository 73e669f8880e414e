/*
 * Home page fragment. initViewsAndEvents creates the course presenter and the list adapter,
 * subscribes to RxBus refresh events and loads once. loadData shows the user's avatar and asks the
 * presenter for recommended courses. The presenter answers through the MyCourseView callbacks;
 * only initCourse and the failure toast do work here. list is taken from the adapter's
 * getAdapterData, and initCourse refills it in place before notifying the adapter.
 */
package com.selvolio.yjj.view.fragment;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.ChildInfo;
import com.selvolio.yjj.modle.entity.res.MyCourseEntity;
import com.selvolio.yjj.modle.entity.res.RecommendAllEntity;
import com.selvolio.yjj.modle.entity.res.RecommendEntity;
import com.selvolio.yjj.modle.entity.res.UserInfoEntity;
import com.selvolio.yjj.presenter.impl.MyCoursePresenterImpl;
import com.selvolio.yjj.presenter.inf.MyCoursePresenter;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.view.activity.MainActivity;
import com.selvolio.yjj.view.activity.MoreCourseActivity;
import com.selvolio.yjj.view.adapter.RecommendAdapter;
import com.selvolio.yjj.view.base.BaseFragment;
import com.selvolio.yjj.view.inf.MyCourseView;

import java.util.List;

/**
 * 首页：头像打开侧滑菜单，列出推荐课程，"更多课程"进入课程列表
 */
public class MainFragment extends BaseFragment implements MyCourseView {

    @BindView(R.id.main_user_head)
    SimpleDraweeView main_user_head;
    @BindView(R.id.main_recycler_view)
    RecyclerView main_recycler_view;
    @BindView(R.id.main_empty)
    TextView main_empty;

    private MyCoursePresenter mPresenter;
    private RecommendAdapter mAdapter;
    /**
     * Filled in place by initCourse, which then calls notifyDataSetChanged, so the adapter is
     * expected to render this same instance.
     */
    private List<RecommendEntity> list;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initViewsAndEvents() {
        mPresenter = new MyCoursePresenterImpl(mContext, this);
        mAdapter = new RecommendAdapter(mContext, 0);
        list = mAdapter.getAdapterData();
        main_recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        main_recycler_view.setAdapter(mAdapter);
        // A REFRESH_MAIN or CHANGE_USER event reloads and other codes are ignored; both
        // subscriptions go through addDisposable, so BaseFragment.onDestroy disposes them.
        addDisposable(RxBus.get().toFlowable(RxBus.RxEvent.class).subscribe(event -> {
            if ("REFRESH_MAIN".equals(event.code) || "CHANGE_USER".equals(event.code)) {
                loadData();
            }
        }));
        // Plain String events are matched separately; only REFRESH_STUDENT_INFO triggers a reload.
        addDisposable(RxBus.get().toFlowable(String.class).subscribe(str -> {
            if ("REFRESH_STUDENT_INFO".equals(str)) {
                loadData();
            }
        }));
        loadData();
    }

    /**
     * 推荐课程：家长按选中的孩子、学生按自己的年级和地区查询；直辖市用区县编码，其余用城市编码
     */
    private void loadData() {
        UserInfoEntity user = UserManager.getInstance().getUserInfo();
        // With no logged-in user, or with views already unbound (for example an RxBus event after
        // onDestroyView), nothing is loaded.
        if (user == null || main_user_head == null) {
            return;
        }
        // A null portrait becomes an empty Uri, because Uri.parse would throw on null.
        main_user_head.setImageURI(Uri.parse(user.getHeadPortrait() == null ? "" : user.getHeadPortrait()));
        if (UserManager.getInstance().userIsParents()) {
            ChildInfo child = UserManager.getInstance().getSelectedChildInfo();
            // A parent with no selected child sends no request, and the list keeps what it showed
            // before.
            if (child == null) {
                return;
            }
            // Grade and region codes are ints turned into strings by concatenation, for example
            // grade 3 becomes "3".
            mPresenter.getCourse(child.getOpenId(), child.getGradeCode() + "", "1",
                    regionCode(child.getCityCode(), child.getAreaCode()) + "", "2", "", "", "");
        } else {
            mPresenter.getCourse(user.getOpenId(), user.getGradeCode() + "", "1",
                    regionCode(user.getCityCode(), user.getAreaCode()) + "", "2", "", "", "");
        }
    }

    /**
     * For the four listed city codes the area code is used, and for any other the city code
     * itself; for example, regionCode(110100, 110105) returns 110105, while regionCode(200100,
     * 200105) returns 200100.
     */
    private static int regionCode(int cityCode, int areaCode) {
        return cityCode == 110100 || cityCode == 120100 || cityCode == 310100 || cityCode == 500100 ? areaCode : cityCode;
    }

    @OnClick({R.id.main_user_head, R.id.main_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_user_head:
                ((MainActivity) getActivity()).menuToggle();
                break;
            case R.id.main_more:
                readyGo(MoreCourseActivity.class);
                break;
        }
    }

    @Override
    public void initCourse(List<RecommendEntity> data) {
        // The list is replaced rather than appended, so each load shows only the latest result; an
        // empty result shows main_empty instead of a blank list.
        list.clear();
        list.addAll(data);
        mAdapter.notifyDataSetChanged();
        main_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initAllCourse(RecommendAllEntity data) {
    }

    @Override
    public void initMyCourse(List<MyCourseEntity> data) {
    }

    @Override
    public void onGetMyCourseFailure(int statusCode, String message) {
        showToast(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs after BaseFragment has disposed the RxBus subscriptions, so no RxBus event can
        // start a reload after the presenter is told.
        mPresenter.onViewDestory();
    }
}
