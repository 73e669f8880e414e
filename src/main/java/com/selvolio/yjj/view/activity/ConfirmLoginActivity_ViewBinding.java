/*
 * Binds a ConfirmLoginActivity's back button, title, title layout and confirm-login button, and
 * routes clicks on both buttons through debounced listeners to its onClick. Each button is found
 * once with findRequiredView, cast into the activity field and also kept privately, so unbind can
 * remove its listener after the field is nulled.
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

public class ConfirmLoginActivity_ViewBinding implements Unbinder {
  private ConfirmLoginActivity target;

  private View viewIbBack;

  private View viewBtnComfirmLogin;

  @UiThread
  public ConfirmLoginActivity_ViewBinding(ConfirmLoginActivity target) {
    // Binding against the decor view lets the lookups reach every view the activity's window
    // holds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmLoginActivity_ViewBinding(final ConfirmLoginActivity target, View source) {
    this.target = target;

    View view;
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
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_comfirmLogin, "field 'login_btn' and method 'onClick'");
    // If the view under this id is not a Button, castView throws an IllegalStateException naming
    // 'login_btn'.
    target.login_btn = Utils.castView(view, R.id.btn_comfirmLogin, "field 'login_btn'", Button.class);
    viewBtnComfirmLogin = view;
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
    ConfirmLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields means any later unbind call sees null and throws, even
    // if the clearing below were to fail.
    this.target = null;

    target.mBtnBack = null;
    target.title = null;
    target.titleLayout = null;
    target.login_btn = null;

    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewBtnComfirmLogin.setOnClickListener(null);
    viewBtnComfirmLogin = null;
  }
}
