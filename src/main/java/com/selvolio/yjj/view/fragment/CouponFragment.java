/*
 * Shows one tab's coupons in a pull-to-refresh list, fetched ten at a time through the coupon
 * presenter and returned through the CouponView callbacks. The tab position becomes the coupon
 * type that is passed to both the presenter and the adapter. pageNo is shared state: refresh
 * resets it to 1, load-more sends it unchanged, and each successful reply advances it, while a
 * failure leaves it as it was. Parents fetch for the selected child's openId and other users fetch
 * for their own.
 */
package com.selvolio.yjj.view.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.CouponEntity;
import com.selvolio.yjj.modle.entity.res.RegisterCoupon;
import com.selvolio.yjj.presenter.impl.CouponPresenterImpl;
import com.selvolio.yjj.presenter.inf.CouponPresenter;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.adapter.CouponAdapter;
import com.selvolio.yjj.view.base.BaseFragment;
import com.selvolio.yjj.view.inf.CouponView;

import java.util.List;

public class CouponFragment extends BaseFragment implements CouponView {
    private CouponPresenter couponPresenter;
    /**
     * Next page to request. For example, refresh sends 1 and the reply bumps it to 2, so the next
     * load-more asks for page 2 and then 3; after a failed request the same page is asked for
     * again.
     */
    private int pageNo = 1;
    private CouponAdapter couponAdapter;
    /**
     * Same list object the adapter renders from, so appending here and calling
     * notifyDataSetChanged updates the screen.
     */
    private List list;

    @BindView(R.id.coupon_recyclerview)
    RecyclerView coupon_recyclerview;
    @BindView(R.id.coupon_refresh)
    SmartRefreshLayout coupon_refresh;
    @BindView(R.id.iv_icon)
    ImageView ivNodata;
    @BindView(R.id.tv_hint)
    TextView tvNodata;
    @BindView(R.id.layout_noData)
    View layout_noData;
    private Activity activity;
    private int type;

    @Override
    protected void initViewsAndEvents() {
        activity = getActivity();
        // The tab's position in the pager serves as the coupon type filter.
        type = FragmentPagerItem.getPosition(getArguments());
        couponPresenter = new CouponPresenterImpl(activity, this);
        coupon_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                if (UserManager.getInstance().userIsParents()) {
                    couponPresenter.getMyCoupon(UserManager.getInstance().getSelectedChildOpenId(), pageNo, 10, type);
                } else {
                    couponPresenter.getMyCoupon(UserManager.getInstance().getOpenId(), pageNo, 10, type);
                }
            }
        });
        // Load-more leaves pageNo alone because the previous successful reply has already advanced
        // it.
        coupon_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (UserManager.getInstance().userIsParents()) {
                    couponPresenter.getMyCoupon(UserManager.getInstance().getSelectedChildOpenId(), pageNo, 10, type);
                } else {
                    couponPresenter.getMyCoupon(UserManager.getInstance().getOpenId(), pageNo, 10, type);

                }
            }
        });
        // autoRefresh fires the onRefresh listener above, so the first page loads as soon as the
        // views are set up.
        coupon_refresh.autoRefresh();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void onGetMyCouponFailure(int code, String message) {
        if (coupon_refresh == null) return;   // the view is gone, a late reply is dropped
        coupon_refresh.finishRefresh();
        coupon_refresh.finishLoadmore();
        showToast(message);
    }

    @Override
    public void onMyCoupon(CouponEntity response) {
        TLog.e("优惠劵列表", response.getList().size() + "                aaaaaaaaaaaaaaaaaaaa");
        // A later page that comes back empty means there is nothing more to load. The first page
        // is excluded because an empty first page shows the no-data layout instead.
        if (pageNo != 1 && response.getList().size() == 0) {
            showToast("已经加载全部~");
        }
        // Page 1 replaces the adapter and clears its data, so a refresh discards everything loaded
        // from earlier pages.
        if (pageNo == 1) {
            couponAdapter = new CouponAdapter(activity, type);
            list = couponAdapter.getAdapterData();
            list.clear();
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            coupon_recyclerview.setLayoutManager(manager);
            coupon_recyclerview.setAdapter(couponAdapter);
        }
        list.addAll(response.getList());
        couponAdapter.notifyDataSetChanged();
        coupon_refresh.finishRefresh();
        coupon_refresh.finishLoadmore();
        // Advanced only after a successful reply.
        pageNo++;
        // Checks the accumulated list, not this reply, so the empty-state layout replaces the
        // refresh layout only when nothing has been loaded at all.
        if (list.size() == 0) {
            coupon_refresh.setVisibility(View.GONE);
            layout_noData.setVisibility(View.VISIBLE);
            tvNodata.setText("主人，没有优惠劵");
            ivNodata.setImageDrawable(getResources().getDrawable(R.drawable.ic_nothing));

        } else {
            coupon_refresh.setVisibility(View.VISIBLE);
            layout_noData.setVisibility(View.GONE);
        }
    }

    /**
     * This callback and the two below belong to CouponView, but this screen does not act on them.
     */
    @Override
    public void onCouponCode(String response) {

    }

    @Override
    public void getLoginCoupon(RegisterCoupon response) {

    }

    @Override
    public void getRegisterCode(RegisterCoupon response) {

    }
    /**
     * When the tab is hidden the presenter's onViewDestory is called. Returning to the tab
     * triggers autoRefresh, which reloads from page 1.
     */
    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (couponPresenter != null) {
            couponPresenter.onViewDestory();
        }
    }
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
       coupon_refresh.autoRefresh();
    }
}
