/*
 * Looks up the eight views that VideoCacheTaskListActivity declares with @BindView under a root
 * view, and stores them in the activity's fields; unbind sets every one of them back to null.
 * Butterknife's findRequired calls throw if an id is missing, and the typed ones also check the
 * view's class.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class VideoCacheTaskListActivity_ViewBinding implements Unbinder {
  private VideoCacheTaskListActivity target;

  @UiThread
  public VideoCacheTaskListActivity_ViewBinding(VideoCacheTaskListActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCacheTaskListActivity_ViewBinding(VideoCacheTaskListActivity target, View source) {
    this.target = target;

    // Only the bottom layout and the action line are bound as plain Views; the others are checked
    // against RecyclerView, TextView or ImageView.
    target.cache_recycleview = Utils.findRequiredViewAsType(source, R.id.cache_recycleview, "field 'cache_recycleview'", RecyclerView.class);
    target.video_cache_buttom_layout = Utils.findRequiredView(source, R.id.video_cache_buttom_layout, "field 'video_cache_buttom_layout'");
    target.bottom_left_tv = Utils.findRequiredViewAsType(source, R.id.bottom_left_tv, "field 'bottom_left_tv'", TextView.class);
    target.bottom_right_tv = Utils.findRequiredViewAsType(source, R.id.bottom_right_tv, "field 'bottom_right_tv'", TextView.class);
    target.app_title_back = Utils.findRequiredViewAsType(source, R.id.app_title_back, "field 'app_title_back'", ImageView.class);
    target.action_line = Utils.findRequiredView(source, R.id.action_line, "field 'action_line'");
    target.app_title_action = Utils.findRequiredViewAsType(source, R.id.app_title_action, "field 'app_title_action'", TextView.class);
    target.app_title_action_two = Utils.findRequiredViewAsType(source, R.id.app_title_action_two, "field 'app_title_action_two'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCacheTaskListActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cache_recycleview = null;
    target.video_cache_buttom_layout = null;
    target.bottom_left_tv = null;
    target.bottom_right_tv = null;
    target.app_title_back = null;
    target.action_line = null;
    target.app_title_action = null;
    target.app_title_action_two = null;
  }
}
