/*
 * Finds the AnimatedExpandableListView of a CourseDetailActivity and stores it in menuList,
 * clearing it again on unbind; no listeners are attached.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.widgets.AnimatedExpandableListView;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // Defaults the search root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    this.target = target;

    // Throws an IllegalStateException if the layout has no view with the menuList id or the view
    // there has another type.
    target.menuList = Utils.findRequiredViewAsType(source, R.id.menuList, "field 'menuList'", AnimatedExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuList = null;
  }
}
