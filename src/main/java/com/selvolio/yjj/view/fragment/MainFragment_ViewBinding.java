/*
 * Binds MainFragment's avatar, course list and empty-state text, and routes clicks on the avatar
 * and on main_more to MainFragment.onClick, which switches on these two ids. unbind nulls the
 * fields and detaches both listeners. After that, MainFragment.loadData sees a null main_user_head
 * and returns without doing anything.
 */
package com.selvolio.yjj.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvolio.yjj.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View viewMainUserHead;

  private View viewMainMore;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // main_user_head is both a field and a click target, so one lookup serves both; it must be a
    // SimpleDraweeView or the cast throws.
    view = Utils.findRequiredView(source, R.id.main_user_head, "field 'main_user_head' and method 'onClick'");
    target.main_user_head = Utils.castView(view, R.id.main_user_head, "field 'main_user_head'", SimpleDraweeView.class);
    viewMainUserHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.main_recycler_view = Utils.findRequiredViewAsType(source, R.id.main_recycler_view, "field 'main_recycler_view'", RecyclerView.class);
    target.main_empty = Utils.findRequiredViewAsType(source, R.id.main_empty, "field 'main_empty'", TextView.class);
    // main_more has no field on the fragment; the view is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.main_more, "method 'onClick'");
    viewMainMore = view;
    // Debouncing drops a repeated tap made before the main thread re-enables clicks, so a double
    // tap on main_more reaches onClick once.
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
    MainFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_user_head = null;
    target.main_recycler_view = null;
    target.main_empty = null;

    viewMainUserHead.setOnClickListener(null);
    viewMainUserHead = null;
    viewMainMore.setOnClickListener(null);
    viewMainMore = null;
  }
}
