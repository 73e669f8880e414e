/*
 * Connects SearchActivity's view fields and click handling to an inflated layout, and later
 * disconnects them. The constructor finds each required view under source, casts it where the
 * field has a specific type, and assigns it to the activity. Five views (search, select_student,
 * select_course, back, index_history_delete) also keep a reference here and get a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses this: it drops the
 * target, nulls every bound field and removes the five listeners. The constructor must run before
 * the activity uses these fields, and unbind may run only once.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yjj.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private SearchActivity target;

  /**
   * These five references are kept only so unbind can remove their listeners; back and
   * index_history_delete have no activity field at all.
   */
  private View searchView;
  private View selectStudentView;
  private View selectCourseView;
  private View backView;
  private View indexHistoryDeleteView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws, with this description in the message, when the id is
    // missing or the view has another type.
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.indexInput = Utils.findRequiredViewAsType(source, R.id.seek_input, "field 'indexInput'", EditText.class);
    target.rl_history = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rl_history'", RelativeLayout.class);
    target.top_search = Utils.findRequiredViewAsType(source, R.id.top_search, "field 'top_search'", TextView.class);
    target.flowlayout1 = Utils.findRequiredViewAsType(source, R.id.flowlayout1, "field 'flowlayout1'", TagFlowLayout.class);
    // Looked up once and then cast, because the same view is both stored in a field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchView = view;
    // The debouncing listener ignores further clicks until the main thread has moved on, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_label_layout = Utils.findRequiredViewAsType(source, R.id.search_label_layout, "field 'search_label_layout'", LinearLayout.class);
    target.search_recycler_view = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'search_recycler_view'", RecyclerView.class);
    target.search_refresh = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'search_refresh'", SmartRefreshLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.layout_noData = Utils.findRequiredView(source, R.id.layout_noData, "field 'layout_noData'");
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvNodata'", TextView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivNodata'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_student, "field 'select_student' and method 'onClick'");
    target.select_student = Utils.castView(view, R.id.select_student, "field 'select_student'", LinearLayout.class);
    selectStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_course, "field 'select_course' and method 'onClick'");
    target.select_course = Utils.castView(view, R.id.select_course, "field 'select_course'", LinearLayout.class);
    selectCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_student_name = Utils.findRequiredViewAsType(source, R.id.search_student_name, "field 'search_student_name'", TextView.class);
    target.search_student_course = Utils.findRequiredViewAsType(source, R.id.search_student_course, "field 'search_student_course'", TextView.class);
    target.search_student_name_arrows = Utils.findRequiredViewAsType(source, R.id.search_student_name_arrows, "field 'search_student_name_arrows'", ImageView.class);
    target.search_student_course_arrows = Utils.findRequiredViewAsType(source, R.id.search_student_course_arrows, "field 'search_student_course_arrows'", ImageView.class);
    // Only the click is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_history_delete, "method 'onClick'");
    indexHistoryDeleteView = view;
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
    SearchActivity target = this.target;
    // A second unbind fails immediately instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call is rejected even if a later step throws.
    this.target = null;

    // Nulling the fields keeps the activity from holding on to its views after unbind.
    target.flowlayout = null;
    target.indexInput = null;
    target.rl_history = null;
    target.top_search = null;
    target.flowlayout1 = null;
    target.search = null;
    target.search_label_layout = null;
    target.search_recycler_view = null;
    target.search_refresh = null;
    target.layout_noData = null;
    target.tvNodata = null;
    target.ivNodata = null;
    target.select_student = null;
    target.select_course = null;
    target.search_student_name = null;
    target.search_student_course = null;
    target.search_student_name_arrows = null;
    target.search_student_course_arrows = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    selectStudentView.setOnClickListener(null);
    selectStudentView = null;
    selectCourseView.setOnClickListener(null);
    selectCourseView = null;
    backView.setOnClickListener(null);
    backView = null;
    indexHistoryDeleteView.setOnClickListener(null);
    indexHistoryDeleteView = null;
  }
}
