/*
 * Binds the fragment's view fields by looking up each id under the inflated root and casting it to
 * the field's type; the findRequiredView calls throw if an id is missing or a type does not match.
 * unbind clears those fields so the fragment stops holding the views. target is nulled first, so a
 * second unbind throws instead of running again.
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

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  @UiThread
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    target.coupon_recyclerview = Utils.findRequiredViewAsType(source, R.id.coupon_recyclerview, "field 'coupon_recyclerview'", RecyclerView.class);
    target.coupon_refresh = Utils.findRequiredViewAsType(source, R.id.coupon_refresh, "field 'coupon_refresh'", SmartRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvNodata'", TextView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivNodata'", ImageView.class);
    target.layout_noData = Utils.findRequiredView(source, R.id.layout_noData, "field 'layout_noData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupon_recyclerview = null;
    target.coupon_refresh = null;
    target.tvNodata = null;
    target.ivNodata = null;
    target.layout_noData = null;
  }
}
