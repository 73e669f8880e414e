/*
 * Looks up MineInfoActivity's RecyclerView and title RelativeLayout, starting the search from the
 * window's decor view by default, and stores them in the activity's fields. No click listeners are
 * attached, so unbind only nulls those two fields, and it throws if it is called again.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view is not a RecyclerView.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.app_title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.titleLayout = null;
  }
}
