/*
 * Binds GuidePageActivity's view pager and action button fields to views found under a given root;
 * the one-argument constructor uses the activity's decor view as that root. unbind sets both
 * fields back to null. No click listeners are attached here, so unbind has none to remove.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  @UiThread
  public GuidePageActivity_ViewBinding(GuidePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
    this.target = target;

    target.guide_view_pager = Utils.findRequiredViewAsType(source, R.id.guide_view_pager, "field 'guide_view_pager'", ViewPager.class);
    target.guide_action_bt = Utils.findRequiredViewAsType(source, R.id.guide_action_bt, "field 'guide_action_bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePageActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guide_view_pager = null;
    target.guide_action_bt = null;
  }
}
