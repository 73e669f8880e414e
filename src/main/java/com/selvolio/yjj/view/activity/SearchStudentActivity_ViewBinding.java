/*
 * Binds SearchStudentActivity's title bar, title text, search input and two buttons to its fields.
 * Clicks on the back and search buttons go to the shared onClick. unbind clears the five fields
 * and detaches both listeners.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.widgets.ClearedText.ClearEditText;

public class SearchStudentActivity_ViewBinding implements Unbinder {
  private SearchStudentActivity target;

  /**
   * Kept so that unbind can reach ib_back after mBtnBack on the activity has been nulled.
   */
  private View viewIbBack;

  private View viewBtnSearch;

  @UiThread
  public SearchStudentActivity_ViewBinding(SearchStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchStudentActivity_ViewBinding(final SearchStudentActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // Both the field and onClick depend on this id, so the description names both in the exception
    // raised when ib_back is absent.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.ib_back, "field 'mBtnBack'", ImageButton.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSearchName is typed as ClearEditText; castView rejects the view if tv_search_name in the
    // layout is any other class.
    target.tvSearchName = Utils.findRequiredViewAsType(source, R.id.tv_search_name, "field 'tvSearchName'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStudentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching any view means that an exception further down still leaves
    // the binding marked as unbound.
    this.target = null;

    target.titleLayout = null;
    target.mBtnBack = null;
    target.title = null;
    target.btnSearch = null;
    target.tvSearchName = null;

    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
