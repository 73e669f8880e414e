/*
 * ButterKnife binding that fills CoolOpenActivity's five @BindView fields from a view tree and
 * clears them again on unbind. The one-argument constructor binds from the activity window's decor
 * view. Every lookup is required, so a missing id or a view of the wrong type fails at bind time
 * instead of surfacing later as a null field.
 */
package com.selvolio.yjj.coolpen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class CoolOpenActivity_ViewBinding implements Unbinder {
  private CoolOpenActivity target;

  @UiThread
  public CoolOpenActivity_ViewBinding(CoolOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoolOpenActivity_ViewBinding(CoolOpenActivity target, View source) {
    this.target = target;

    target.cool_open_page_2 = Utils.findRequiredView(source, R.id.cool_open_page_2, "field 'cool_open_page_2'");
    target.cp_page2_bluetooth_ivstatus = Utils.findRequiredViewAsType(source, R.id.cp_page2_bluetooth_ivstatus, "field 'cp_page2_bluetooth_ivstatus'", TextView.class);
    target.cp_page2_status_des = Utils.findRequiredViewAsType(source, R.id.cp_page2_status_des, "field 'cp_page2_status_des'", TextView.class);
    target.cp_page2_time = Utils.findRequiredViewAsType(source, R.id.cp_page2_time, "field 'cp_page2_time'", TextView.class);
    target.cp_page2_btcamcle = Utils.findRequiredViewAsType(source, R.id.cp_page2_btcamcle, "field 'cp_page2_btcamcle'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolOpenActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes that second call fail before any field is touched again.
    this.target = null;

    target.cool_open_page_2 = null;
    target.cp_page2_bluetooth_ivstatus = null;
    target.cp_page2_status_des = null;
    target.cp_page2_time = null;
    target.cp_page2_btcamcle = null;
  }
}
