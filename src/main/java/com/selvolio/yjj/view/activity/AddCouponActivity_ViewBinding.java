/*
 * Binds AddCouponActivity to its layout. It finds the coupon input field and wires three views,
 * commit, scan code and back, to the activity's single onClick through debouncing listeners;
 * unbind undoes each of these steps. Every lookup requires its id: a missing view throws
 * IllegalStateException naming the field or method. The binding holds the activity until unbind,
 * which may run only once.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class AddCouponActivity_ViewBinding implements Unbinder {
  private AddCouponActivity target;

  private View viewAddCouponCommit;

  private View viewAddCouponScanCode;

  private View viewBack;

  @UiThread
  public AddCouponActivity_ViewBinding(AddCouponActivity target) {
    // Uses the window decor view as the lookup root, so this must run after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCouponActivity_ViewBinding(final AddCouponActivity target, View source) {
    this.target = target;

    View view;
    target.add_coupon_input = Utils.findRequiredViewAsType(source, R.id.add_coupon_input, "field 'add_coupon_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_coupon_commit, "method 'onClick'");
    // Kept only so that unbind can later remove the listener.
    viewAddCouponCommit = view;
    // DebouncingOnClickListener ignores any further click until the main thread has handled its
    // next message, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share onClick, which must tell them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_coupon_scan_code, "method 'onClick'");
    viewAddCouponScanCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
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
    AddCouponActivity target = this.target;
    // Clearing the target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_coupon_input = null;

    // Removing the listeners stops these views from keeping the activity reachable through them.
    viewAddCouponCommit.setOnClickListener(null);
    viewAddCouponCommit = null;
    viewAddCouponScanCode.setOnClickListener(null);
    viewAddCouponScanCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
