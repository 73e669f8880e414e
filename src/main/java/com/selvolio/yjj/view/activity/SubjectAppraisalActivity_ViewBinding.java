/*
 * Connects SubjectAppraisalActivity's annotated fields to views found by id in a source view, and
 * routes back-button clicks to its onClick. The constructors do the binding, and unbind undoes it
 * once, clearing every field and the click listener.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class SubjectAppraisalActivity_ViewBinding implements Unbinder {
  private SubjectAppraisalActivity target;

  private View backView;

  /**
   * Uses the window's decor view, so any view in the activity's content can be found.
   */
  @UiThread
  public SubjectAppraisalActivity_ViewBinding(SubjectAppraisalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the field if the id is missing or has a different
   * view type, so layout changes surface when the screen opens.
   */
  @UiThread
  public SubjectAppraisalActivity_ViewBinding(final SubjectAppraisalActivity target, View source) {
    this.target = target;

    View view;
    target.subject_appraisal_recycler_view = Utils.findRequiredViewAsType(source, R.id.subject_appraisal_recycler_view, "field 'subject_appraisal_recycler_view'", RecyclerView.class);
    target.layout_noData = Utils.findRequiredView(source, R.id.layout_noData, "field 'layout_noData'");
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvNodata'", TextView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivNodata'", ImageView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.barLayout, "field 'barLayout'", AppBarLayout.class);
    // The back view is kept in a field so unbind can remove the listener it receives here.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops extra clicks that arrive before an earlier one has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Can run only once: the target is cleared first, so a second call throws instead of nulling
   * fields on a released activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SubjectAppraisalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subject_appraisal_recycler_view = null;
    target.layout_noData = null;
    target.tvNodata = null;
    target.ivNodata = null;
    target.tv_title_right = null;
    target.mToolbar = null;
    target.barLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
