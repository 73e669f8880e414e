/*
 * Assigns SearchListActivity's four view fields from the layout and clears them again in unbind.
 * It sets no listeners, because the activity attaches its own click handlers to the back and
 * search views.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.widgets.ClearedText.ClearEditText;

public class SearchListActivity_ViewBinding implements Unbinder {
  private SearchListActivity target;

  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target) {
    // Searches under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target, View source) {
    this.target = target;

    // Each required lookup throws when its id is missing; the back and search views stay plain
    // Views because only their clicks are used.
    target.app_title_back = Utils.findRequiredView(source, R.id.app_title_back, "field 'app_title_back'");
    target.app_title_search = Utils.findRequiredView(source, R.id.app_title_search, "field 'app_title_search'");
    target.app_title_edit = Utils.findRequiredViewAsType(source, R.id.app_title_edit, "field 'app_title_edit'", ClearEditText.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind call throws above.
    this.target = null;

    target.app_title_back = null;
    target.app_title_search = null;
    target.app_title_edit = null;
    target.recycler_view = null;
  }
}
