/*
 * Binds ReminderActivity's back ImageButton, its title views, its close and change Buttons and two
 * SuperTextView rows to the activity's fields. The back, close and change views forward clicks to
 * the activity's onClick(View). The two-argument constructor does all of this work. unbind nulls
 * the seven fields and then removes the three listeners, and it throws if it is called again.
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
import com.selvolio.yjj.view.widgets.SuperTextView.SuperTextView;

public class ReminderActivity_ViewBinding implements Unbinder {
  private ReminderActivity target;

  /**
   * These three fields mirror the clickable activity fields so that the listeners can still be
   * removed after those fields are nulled.
   */
  private View viewIbBack;

  private View viewBtnClose;

  private View viewBtnChange;

  @UiThread
  public ReminderActivity_ViewBinding(ReminderActivity target) {
    // Searches from the decor view, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReminderActivity_ViewBinding(final ReminderActivity target, View source) {
    this.target = target;

    View view;
    // The found view serves both for the typed mBtnBack field and for the click listener, so the
    // lookup happens only once.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.ib_back, "field 'mBtnBack'", ImageButton.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Close, change and back share this onClick, so the activity must branch on the passed
        // view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    viewBtnChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two SuperTextView rows are only read or displayed through the activity's fields and get
    // no listener here.
    target.stvName = Utils.findRequiredViewAsType(source, R.id.stv_name, "field 'stvName'", SuperTextView.class);
    target.stvPwd = Utils.findRequiredViewAsType(source, R.id.stv_pwd, "field 'stvPwd'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderActivity target = this.target;
    // Guards against clearing twice, since target becomes null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.titleLayout = null;
    target.title = null;
    target.btnClose = null;
    target.btnChange = null;
    target.stvName = null;
    target.stvPwd = null;

    // The listeners are detached last, once the activity's view fields are already null.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;
  }
}
