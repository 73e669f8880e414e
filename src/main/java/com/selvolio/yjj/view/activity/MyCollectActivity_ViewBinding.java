/*
 * Butter Knife binding for MyCollectActivity. It finds each bound view under a root view, assigns
 * it to the activity's package-visible fields, and routes back-button clicks to onClick. unbind
 * reverses all of this and may run only once.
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

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  private View backView;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted field
    // name appears in that error.
    target.collect_list = Utils.findRequiredViewAsType(source, R.id.collect_list, "field 'collect_list'", RecyclerView.class);
    target.collect_refresh = Utils.findRequiredViewAsType(source, R.id.collect_refresh, "field 'collect_refresh'", SmartRefreshLayout.class);
    target.layout_noData = Utils.findRequiredView(source, R.id.layout_noData, "field 'layout_noData'");
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvNodata'", TextView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivNodata'", ImageView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onClick.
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
    MyCollectActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collect_list = null;
    target.collect_refresh = null;
    target.layout_noData = null;
    target.tvNodata = null;
    target.ivNodata = null;
    target.tv_title_right = null;

    // Clearing the listener means the back view no longer points into the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
