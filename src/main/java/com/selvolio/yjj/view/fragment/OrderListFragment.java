/*
 * Shows one tab of the user's order list, filtered by an order status taken from the tab position,
 * with pull-to-refresh and load-more. Setup builds the row adapter over mlist, wires both refresh
 * listeners to the presenter and then starts a refresh, so the presenter must exist before
 * initRefresh runs. The presenter answers through the OrderView callbacks, which refill mlist,
 * switch between the list and an empty-state view, and end whichever refresh or load-more
 * animation is running. Each row shows a single-ware or multi-ware block and action buttons chosen
 * by order status, and its taps open pages in WebActivity or ask the presenter to cancel.
 */
package com.selvolio.yjj.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.App;
import com.selvolio.yjj.modle.entity.res.OrderInfoEntity;
import com.selvolio.yjj.presenter.impl.OrderPresenterImpl;
import com.selvolio.yjj.presenter.inf.OrderPresenter;
import com.selvolio.yjj.utils.AmountUtils;
import com.selvolio.yjj.view.activity.WebActivity;
import com.selvolio.yjj.view.base.BaseFragment;
import com.selvolio.yjj.view.inf.OrderView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment implements OrderView {

    @BindView(R.id.tv_hint)
    TextView tvNodata;
    @BindView(R.id.iv_icon)
    ImageView ivNodata;
    @BindView(R.id.layout_noData)
    View noDataView;
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.trl_refresh)
    SmartRefreshLayout mRefresh;
    /**
     * Row adapter built in initRecycleView over the same mlist object that the view callbacks
     * refill.
     */
    BaseQuickAdapter<OrderInfoEntity, BaseViewHolder> mAdapter;
    /**
     * Kept so showOrderList can scroll back to the first row after new data arrives.
     */
    RecyclerView.LayoutManager manager;
    private OrderPresenter mOrderPresenter;
    /**
     * Status filter sent with every refresh and load-more request; set once from the tab position
     * in initViewsAndEvents.
     */
    private int status;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place, never reassigned, so
     * the adapter keeps seeing the current rows.
     */
    private List<OrderInfoEntity> mlist = new ArrayList<>();

    /**
     * Left empty because the first load is started from initViewsAndEvents through autoRefresh
     * instead.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // Maps tab position p to filter p - 1: tab 0 sends -1, tab 1 sends 0, tab 2 sends 1. Any
        // other position leaves status at its default 0, the same filter as tab 1.
        switch (FragmentPagerItem.getPosition(getArguments())) {
            case 0:
                status = -1;
                break;
            case 1:
                status = 0;
                break;
            case 2:
                status = 1;
                break;
            default:
                break;
        }
        // Created before initRefresh because autoRefresh there fires the refresh listener, which
        // calls this presenter straight away.
        mOrderPresenter = new OrderPresenterImpl(this);
        // The adapter and layout manager must exist before the first response reaches
        // showOrderList.
        initRecycleView();
        initRefresh();
    }

    private void initRefresh() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mOrderPresenter.refreshOrderList(status);
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mOrderPresenter.loadMoreOrderList(status);
            }
        });
        // Starts the first load by firing the refresh listener as if the user had pulled down.
        mRefresh.autoRefresh();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order_list;
    }

    private void initRecycleView() {
        mAdapter = new BaseQuickAdapter<OrderInfoEntity, BaseViewHolder>(R.layout.item_order_list, mlist) {
            @Override
            protected void convert(BaseViewHolder holder, OrderInfoEntity item) {
                AutoUtils.autoSize(holder.itemView);
                // Reads the order from mlist by layout position rather than using the item
                // argument; the listeners below capture this final reference, so each re-bind
                // points them at the row's current order.
                final int position = holder.getLayoutPosition();
                final OrderInfoEntity mOrderInfo = mlist.get(position);
                RelativeLayout rlSingleCourse = holder.getView(R.id.rl_single_course);
                RelativeLayout rlMultipleCourse = holder.getView(R.id.rl_multiple_course);
                SimpleDraweeView sdvCourseCover = holder.getView(R.id.sdv_course_cover);
                TextView tvCourseName = holder.getView(R.id.tv_course_name);
                TextView tvCourseLabel = holder.getView(R.id.tv_course_label);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView tvOtherPay = holder.getView(R.id.btn_other_pay);
                TextView tvStatus = holder.getView(R.id.tv_order_status);
                TextView tvCancel = holder.getView(R.id.btn_cancel_order);
                TextView tvPay = holder.getView(R.id.btn_pay_);
                TextView tvCheck = holder.getView(R.id.btn_check);
                RecyclerView rvMultipleOrderItem = holder.getView(R.id.rv_multiple_order_item);
                // More than one ware shows the horizontal cover strip; otherwise the single-ware
                // block is filled from the first ware, so every order is expected to carry at
                // least one ware. Both branches set both visibilities because row views are
                // recycled.
                if (mOrderInfo.getWares().size() > 1) {
                    rlMultipleCourse.setVisibility(View.VISIBLE);
                    rlSingleCourse.setVisibility(View.GONE);
                    bindItemRecycleView(rvMultipleOrderItem, mOrderInfo.getWares());
                } else {
                    rlSingleCourse.setVisibility(View.VISIBLE);
                    rlMultipleCourse.setVisibility(View.GONE);
                    // The cover is set only when the image is non-null, so otherwise a recycled
                    // row keeps its previous image.
                    if (mOrderInfo.getWares().get(0).getWaresImg()!=null){
                        sdvCourseCover.setImageURI(mOrderInfo.getWares().get(0).getWaresImg());
                    }
                    tvCourseName.setText(mOrderInfo.getWares().get(0).getWaresName());
                    // The label is shown only when getContain() equals 1; any other value hides
                    // it.
                    if (mOrderInfo.getWares().get(0).getContain()==1){
                        tvCourseLabel.setText("含教材");
                        tvCourseLabel.setVisibility(View.VISIBLE);
                    }else {
                        tvCourseLabel.setVisibility(View.GONE);
                    }
                }
                tvTime.setText(mOrderInfo.getCreateTime());
                // Passes the transaction price as a string through AmountUtils.changeF2Y and
                // prefixes the ¥ sign.
                tvPrice.setText("¥" + AmountUtils.changeF2Y(String.valueOf(mOrderInfo.getTransactionPrice())));
                // The other-pay button appears only for orders that are not self-paid.
                if (mOrderInfo.isSelfPay()){
                    tvOtherPay.setVisibility(View.GONE);
                }else {
                    tvOtherPay.setVisibility(View.VISIBLE);
                }

                // Local display label that shadows the status filter field; an unmatched status
                // leaves it empty.
                String status = "";
                // Status 0 shows cancel and pay with red text; 1 and 2 show only the check button
                // with gray text. Other values change no visibility, so a recycled row keeps the
                // buttons of the order it showed before.
                switch (mOrderInfo.getStatus()) {
                    case 0:
                        status = "待支付";
                        tvCheck.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.VISIBLE);
                        tvPay.setVisibility(View.VISIBLE);
                        tvStatus.setTextColor(getResources().getColor(R.color.text_red));
                        break;
                    case 1:
                        status = "已支付";
                        tvCheck.setVisibility(View.VISIBLE);
                        tvCancel.setVisibility(View.GONE);
                        tvPay.setVisibility(View.GONE);
                        tvStatus.setTextColor(getResources().getColor(R.color.text_gray));
                        break;
                    case 2:
                        status = "已取消";
                        tvCheck.setVisibility(View.VISIBLE);
                        tvCancel.setVisibility(View.GONE);
                        tvPay.setVisibility(View.GONE);
                        tvStatus.setTextColor(getResources().getColor(R.color.text_gray));
                        break;
                    default:
                        break;
                }
                tvStatus.setText(status);
                // Both course blocks share this tap rule: status 0 opens the processOrder page
                // with orderList=true, any other status opens the orderDetail page, each passed to
                // WebActivity under the web_url key.
                rlMultipleCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOrderInfo.getStatus()==0){
                            Bundle bundle = new Bundle();
                            bundle.putString("web_url", "http://h5shop.example/h5/course/processOrder?orderNo=" + mOrderInfo.getOrderNo() +"&orderList=true");
                            readyGo(WebActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("web_url", "http://h5shop.example/h5/course/orderDetail?orderNo=" + mOrderInfo.getOrderNo());
                            readyGo(WebActivity.class, bundle);
                        }
                    }
                });
                // Same handler as the multi-ware block, since only one of the two blocks is
                // visible in a row.
                rlSingleCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOrderInfo.getStatus()==0){
                            Bundle bundle = new Bundle();
                            bundle.putString("web_url", "http://h5shop.example/h5/course/processOrder?orderNo=" + mOrderInfo.getOrderNo() +"&orderList=true");
                            readyGo(WebActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("web_url", "http://h5shop.example/h5/course/orderDetail?orderNo=" + mOrderInfo.getOrderNo());
                            readyGo(WebActivity.class, bundle);
                        }
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancellation goes through the presenter by order number; the list itself
                        // is not changed here.
                        mOrderPresenter.orderCancel(mOrderInfo.getOrderNo());
                    }
                });
                tvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pay opens the processOrder page without checking status; the button is
                        // only made visible for status 0.
                        Bundle bundle = new Bundle();
                        bundle.putString("web_url", "http://h5shop.example/h5/course/processOrder?orderNo=" + mOrderInfo.getOrderNo() +"&orderList=true");
                        readyGo(WebActivity.class, bundle);
                    }
                });
                tvCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Opens the detail page for status 1 and 2 only; for any other status the
                        // tap does nothing.
                        switch (mOrderInfo.getStatus()){
                            case 1:
                                bundle.putString("web_url", "http://h5shop.example/h5/course/orderDetail?orderNo=" + mOrderInfo.getOrderNo());
                                readyGo(WebActivity.class, bundle);
                                break;
                            case 2:
                                bundle.putString("web_url", "http://h5shop.example/h5/course/orderDetail?orderNo=" + mOrderInfo.getOrderNo());
                                readyGo(WebActivity.class, bundle);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        };
        manager = new LinearLayoutManager(mContext);
        rvOrderList.setLayoutManager(manager);
        rvOrderList.setAdapter(mAdapter);
    }

    /**
     * Fills a multi-ware row's horizontal strip with one cell per ware, creating a fresh adapter
     * on every bind of that row.
     */
    private void bindItemRecycleView(RecyclerView rvOrderItem, List<OrderInfoEntity.WaresBean> list) {
        BaseQuickAdapter<OrderInfoEntity.WaresBean, BaseViewHolder> adapter = new BaseQuickAdapter<OrderInfoEntity.WaresBean, BaseViewHolder>(R.layout.item_course_cover, list) {
            @Override
            protected void convert(BaseViewHolder holder, OrderInfoEntity.WaresBean item) {
                AutoUtils.autoSize(holder.itemView);
                int position = holder.getLayoutPosition();
                SimpleDraweeView sdvCourseCover = holder.getView(R.id.sdv_course_cover);
                ImageView ivPlus = holder.getView(R.id.iv_plus);
                // Every cell shows the same fixed image under the image_host string resource, not
                // the ware's own image.
                sdvCourseCover.setImageURI(App.getInstance().getString(R.string.image_host) + "/imgs/course/order-book.png");
                // The plus icon joins cells, so it is hidden after the last one: with 3 wares it
                // shows at positions 0 and 1 and is hidden at 2.
                if (position==list.size()-1){
                    ivPlus.setVisibility(View.GONE);
                } else {
                    ivPlus.setVisibility(View.VISIBLE);
                }
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOrderItem.setLayoutManager(linearLayoutManager);
        rvOrderItem.setAdapter(adapter);
    }

    @Override
    public void showOrderList(List<OrderInfoEntity> orderLis) {
        // Replaces mlist wholesale for both refresh and load-more, so any earlier pages must
        // already be inside the list passed in; the old rows are otherwise dropped.
        mlist.clear();
        mlist.addAll(orderLis);
        mAdapter.notifyDataSetChanged();
        noDataView.setVisibility(View.GONE);
        rvOrderList.setVisibility(View.VISIBLE);
        // Both finish calls are made because this callback can answer either a refresh or a
        // load-more.
        mRefresh.finishRefresh();
        mRefresh.finishLoadmore();
        // Each delivery returns the view to the first row, including after a load-more.
        manager.scrollToPosition(0);
    }

    @Override
    public void refreshOrderList() {
        // Goes through the same refresh listener as a pull, so the reload keeps the current status
        // filter.
        mRefresh.autoRefresh();
    }

    @Override
    public void showNoDataView() {
        // Ends any running animation first, then swaps the list for the empty-state hint and icon.
        mRefresh.finishRefresh();
        mRefresh.finishLoadmore();
        tvNodata.setText("主人，订单去哪里了？");
        ivNodata.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_data));
        noDataView.setVisibility(View.VISIBLE);
        rvOrderList.setVisibility(View.GONE);
    }

    @Override
    public void showViewToast(String msg) {
        showToast(msg);
        // A toast response also ends both animations, so a failed request leaves no indicator
        // running.
        mRefresh.finishLoadmore();
        mRefresh.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        // The presenter is told first, before the base class tears down the view.
        mOrderPresenter.onViewDestory();
        super.onDestroyView();
    }
}
