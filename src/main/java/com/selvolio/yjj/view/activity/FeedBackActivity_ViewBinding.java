/*
 * Binds a FeedBackActivity's back button, submit text and two EditText inputs, and sends back and
 * submit clicks to its onClick through debounced listeners. Both clickable views are looked up
 * once, cast into activity fields and also kept here, so unbind can detach the listeners after the
 * activity fields are cleared.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View viewBack;

  private View viewFeedBackSubmit;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // Here the back id must resolve to a Button; any other widget type makes castView throw.
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back_submit, "field 'feed_back_submit' and method 'onClick'");
    // The submit control is a TextView acting as a button, and the listener goes on the same view
    // that is cast into feed_back_submit.
    target.feed_back_submit = Utils.castView(view, R.id.feed_back_submit, "field 'feed_back_submit'", TextView.class);
    viewFeedBackSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two inputs are bound after the listeners, so a missing input id throws only once both
    // listeners are already attached.
    target.feed_back_phone = Utils.findRequiredViewAsType(source, R.id.feed_back_phone, "field 'feed_back_phone'", EditText.class);
    target.feed_back_input = Utils.findRequiredViewAsType(source, R.id.feed_back_input, "field 'feed_back_input'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.feed_back_submit = null;
    target.feed_back_phone = null;
    target.feed_back_input = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFeedBackSubmit.setOnClickListener(null);
    viewFeedBackSubmit = null;
  }
}
