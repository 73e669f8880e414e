/*
 * Binds MyCourseActivity's collapsing toolbar parts, its course RecyclerView, its empty-state
 * views and a title TextView to the activity's fields. Only the back Button gets a click listener,
 * which forwards to the activity's onClick(View). Everything is wired in the two-argument
 * constructor. unbind nulls the nine fields and then detaches the listener from the view saved in
 * viewBack, and it throws if bindings were already cleared.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class MyCourseActivity_ViewBinding implements Unbinder {
  private MyCourseActivity target;

  /**
   * Kept separately from target.mBack because unbind nulls the activity field before it removes
   * this listener.
   */
  private View viewBack;

  @UiThread
  public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    // Uses the decor view as the root, so the layout has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.ctl = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'ctl'", CollapsingToolbarLayout.class);
    // The same back view is both stored as a Button field and given a listener, so castView
    // verifies its type before the click wiring happens.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", Button.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only click path in this binding, and it forwards the clicked view unchanged.
        target.onClick(p0);
      }
    });
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.barLayout, "field 'barLayout'", AppBarLayout.class);
    target.my_course_recycler_view = Utils.findRequiredViewAsType(source, R.id.my_course_recycler_view, "field 'my_course_recycler_view'", RecyclerView.class);
    // layout_noData is bound as a plain View with no type check, unlike tv_hint and iv_icon, which
    // must be a TextView and an ImageView.
    target.layout_noData = Utils.findRequiredView(source, R.id.layout_noData, "field 'layout_noData'");
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvNodata'", TextView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivNodata'", ImageView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseActivity target = this.target;
    // A second unbind throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.ctl = null;
    target.mBack = null;
    target.barLayout = null;
    target.my_course_recycler_view = null;
    target.layout_noData = null;
    target.tvNodata = null;
    target.ivNodata = null;
    target.tv_title_right = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
