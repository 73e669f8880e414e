/*
 * Connects MoreAnswerBagActivity's annotated fields to views under a given root and wires the back
 * button to its onClick handler. The one-argument constructor uses the activity window's decor
 * view as the root. unbind clears every field and the click listener, after which this binding
 * cannot be used again.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yjj.R;

public class MoreAnswerBagActivity_ViewBinding implements Unbinder {
  private MoreAnswerBagActivity target;

  private View view2131296365;

  @UiThread
  public MoreAnswerBagActivity_ViewBinding(MoreAnswerBagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreAnswerBagActivity_ViewBinding(MoreAnswerBagActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type.
    target.more_answer_bag_list = Utils.findRequiredViewAsType(source, R.id.more_answer_bag_list, "field 'more_answer_bag_list'", RecyclerView.class);
    target.more_answer_bag_refresh = Utils.findRequiredViewAsType(source, R.id.more_answer_bag_refresh, "field 'more_answer_bag_refresh'", SmartRefreshLayout.class);
    target.layout_noData = Utils.findRequiredView(source, R.id.layout_noData, "field 'layout_noData'");
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvNodata'", TextView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivNodata'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296365 = view;
    // The debouncing listener ignores a click that arrives before the main thread has handled the
    // previous one.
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
    MoreAnswerBagActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.more_answer_bag_list = null;
    target.more_answer_bag_refresh = null;
    target.layout_noData = null;
    target.tvNodata = null;
    target.ivNodata = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
