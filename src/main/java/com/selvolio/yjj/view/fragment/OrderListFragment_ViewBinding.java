/*
 * Connects OrderListFragment's five view fields to views found by id in the inflated layout, and
 * clears them again. The constructor makes required lookups, each carrying the field name for its
 * error message, and the typed ones also cast to the field's class. unbind nulls the fields and
 * the stored target, so a second call finds the target null and throws IllegalStateException.
 */
package com.selvolio.yjj.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yjj.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvNodata'", TextView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivNodata'", ImageView.class);
    target.noDataView = Utils.findRequiredView(source, R.id.layout_noData, "field 'noDataView'");
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so any later unbind call hits the guard above.
    this.target = null;

    target.tvNodata = null;
    target.ivNodata = null;
    target.noDataView = null;
    target.rvOrderList = null;
    target.mRefresh = null;
  }
}
