/*
 * Connects a RowCourseActivity to its layout. The constructor looks up six views by id, stores
 * them in the activity's fields, and routes clicks on the back button and on the course-time text
 * to the activity's onClick. unbind reverses this by nulling the fields and detaching both
 * listeners. It may run only once per binding, because the cleared target marks the binding as
 * spent.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class RowCourseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as proof of an earlier call and
   * rejects a second one.
   */
  private RowCourseActivity target;

  /**
   * Held apart from target.back so that unbind can still reach the view and detach its listener
   * after the activity's field has been cleared.
   */
  private View viewBack;

  private View viewMyCourseTime;

  @UiThread
  public RowCourseActivity_ViewBinding(RowCourseActivity target) {
    // Searches the whole window from the decor view, so it finds views placed by setContentView;
    // the activity must already have its content set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RowCourseActivity_ViewBinding(final RowCourseActivity target, View source) {
    this.target = target;

    View view;
    target.afresh_row_course = Utils.findRequiredViewAsType(source, R.id.afresh_row_course, "field 'afresh_row_course'", TextView.class);
    // findRequiredView throws IllegalStateException with this description if the id is missing.
    // castView then checks the type and throws the same way if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    viewBack = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread re-enables
    // it, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_course_time, "field 'my_course_time' and method 'onClick'");
    target.my_course_time = Utils.castView(view, R.id.my_course_time, "field 'my_course_time'", TextView.class);
    viewMyCourseTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.my_course_scheduling = Utils.findRequiredViewAsType(source, R.id.my_course_scheduling, "field 'my_course_scheduling'", TextView.class);
    target.commit_row_course = Utils.findRequiredViewAsType(source, R.id.commit_row_course, "field 'commit_row_course'", TextView.class);
    target.row_course_recycler_view = Utils.findRequiredViewAsType(source, R.id.row_course_recycler_view, "field 'row_course_recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RowCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.afresh_row_course = null;
    target.back = null;
    target.my_course_time = null;
    target.my_course_scheduling = null;
    target.commit_row_course = null;
    target.row_course_recycler_view = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMyCourseTime.setOnClickListener(null);
    viewMyCourseTime = null;
  }
}
