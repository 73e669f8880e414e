/*
 * Binds a CouponActivity's view pager and tab strip, and hooks the back and add views to its
 * onClick through debounced listeners. Neither clickable view is stored on the activity, so only
 * the private fields here reference them, and unbind uses those to remove the listeners.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.selvolio.yjj.R;
import com.selvolio.yjj.view.widgets.UnSlipViewPager;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View viewBack;

  private View viewCouponAdd;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    target.coupon_viewpager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'coupon_viewpager'", UnSlipViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'mTab'", SmartTabLayout.class);
    // Looked up without a cast because only the listener needs it, which is also why the message
    // mentions only the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A DebouncingOnClickListener ignores clicks that arrive before the re-enable it posts to
        // the view has run, so taps landing in that gap never reach onClick.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_add, "method 'onClick'");
    viewCouponAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupon_viewpager = null;
    target.mTab = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCouponAdd.setOnClickListener(null);
    viewCouponAdd = null;
  }
}
