/*
 * Binds OrderListActivity's UnSlipViewPager, its SmartTabLayout and its title TextView to the
 * activity's fields. It routes clicks on the back button to the activity's onViewClicked(View).
 * unbind nulls the three fields and then detaches the back listener, and it throws if it runs
 * twice.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.selvolio.yjj.R;
import com.selvolio.yjj.view.widgets.UnSlipViewPager;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * This is the only reference to the back view, which has no activity field, so unbind relies on
   * it.
   */
  private View viewIbBack;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", UnSlipViewPager.class);
    // The SmartTabLayout must be found under stl_tab with exactly that type, or binding throws
    // IllegalStateException.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'mTab'", SmartTabLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler here is onViewClicked, not onClick, and it receives the clicked view.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpOrder = null;
    target.mTab = null;
    target.tvTitle = null;

    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
