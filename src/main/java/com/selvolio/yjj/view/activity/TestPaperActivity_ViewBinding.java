/*
 * Connects TestPaperActivity's one annotated list field to the view with its id, failing at bind
 * time if the view is missing or is not a RecyclerView. unbind clears the field once, and a second
 * call throws.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class TestPaperActivity_ViewBinding implements Unbinder {
  private TestPaperActivity target;

  /**
   * Searches the activity's decor view, so the id can be anywhere in its content.
   */
  @UiThread
  public TestPaperActivity_ViewBinding(TestPaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestPaperActivity_ViewBinding(TestPaperActivity target, View source) {
    this.target = target;

    target.test_recycle_view = Utils.findRequiredViewAsType(source, R.id.test_recycle_view, "field 'test_recycle_view'", RecyclerView.class);
  }

  /**
   * Clearing target first makes this a one-time call.
   */
  @Override
  @CallSuper
  public void unbind() {
    TestPaperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test_recycle_view = null;
  }
}
