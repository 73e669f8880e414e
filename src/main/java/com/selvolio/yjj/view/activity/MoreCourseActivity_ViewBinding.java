/*
 * Connects MoreCourseActivity's annotated fields to views under a given root and routes clicks on
 * the back button and the search input to its onClick handler. The one-argument constructor uses
 * the window's decor view as the root. unbind nulls all fields, removes both listeners and may be
 * called only once.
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

public class MoreCourseActivity_ViewBinding implements Unbinder {
  private MoreCourseActivity target;

  private View view2131296365;

  private View view2131296793;

  @UiThread
  public MoreCourseActivity_ViewBinding(MoreCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreCourseActivity_ViewBinding(MoreCourseActivity target, View source) {
    this.target = target;

    View view;
    // The back view serves as both the Back field and a click source, so one lookup covers both,
    // and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.back, "field 'Back' and method 'onClick'");
    // castView throws with the field name in its message if the view is not an ImageView.
    target.Back = Utils.castView(view, R.id.back, "field 'Back'", ImageView.class);
    view2131296365 = view;
    // Debounced, so a quick second click is ignored until the main thread has handled the first.
    // Both listeners forward to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_course_input, "field 'more_course_input' and method 'onClick'");
    target.more_course_input = Utils.castView(view, R.id.more_course_input, "field 'more_course_input'", TextView.class);
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups throw if the id is missing from the layout or the view has another type.
    target.more_course_recycler_view = Utils.findRequiredViewAsType(source, R.id.more_course_recycler_view, "field 'more_course_recycler_view'", RecyclerView.class);
    target.more_course_refresh = Utils.findRequiredViewAsType(source, R.id.more_course_refresh, "field 'more_course_refresh'", SmartRefreshLayout.class);
    target.layout_noData = Utils.findRequiredView(source, R.id.layout_noData, "field 'layout_noData'");
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvNodata'", TextView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivNodata'", ImageView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCourseActivity target = this.target;
    // A repeated unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Back = null;
    target.more_course_input = null;
    target.more_course_recycler_view = null;
    target.more_course_refresh = null;
    target.layout_noData = null;
    target.tvNodata = null;
    target.ivNodata = null;
    target.tv_title_right = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
  }
}
