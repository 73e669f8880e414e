/*
 * Binds a LoginActivity's title bar, name and password inputs and login layout, and routes clicks
 * from five views to the activity's onClick through debounced listeners. Four of those clickable
 * views are also cast into activity fields, while the forget-password view is held only in
 * viewLoginForgetPass. Lookups run in the order written, so a missing or mistyped id throws an
 * IllegalStateException and leaves every later field and listener unset. unbind nulls the nine
 * activity fields, then removes all five listeners through the private view references.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewIbBack;

  private View viewLoginBtn;

  private View viewLoginRegister;

  private View viewTvTitleRight;

  private View viewLoginForgetPass;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.ib_back, "field 'mBtnBack'", ImageButton.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same onClick, so the activity must dispatch on p0's id
        // to tell back, login, register, title-right and forget-password apart.
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.login_name_input = Utils.findRequiredViewAsType(source, R.id.login_name_input, "field 'login_name_input'", EditText.class);
    // Only the fields are assigned; this class neither reads the inputs nor sets their input
    // types.
    target.login_pass_input = Utils.findRequiredViewAsType(source, R.id.login_pass_input, "field 'login_pass_input'", EditText.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onClick'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "field 'login_register' and method 'onClick'");
    target.login_register = Utils.castView(view, R.id.login_register, "field 'login_register'", TextView.class);
    viewLoginRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    viewTvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The forget-password view gets a listener but no activity field, so the message names only
    // the method.
    view = Utils.findRequiredView(source, R.id.login_forget_pass, "method 'onClick'");
    viewLoginForgetPass = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any field is touched, so a repeated unbind fails at the check above
    // instead of clearing fields twice.
    this.target = null;

    target.mBtnBack = null;
    target.title = null;
    target.titleLayout = null;
    target.login_name_input = null;
    target.login_pass_input = null;
    target.layoutLogin = null;
    target.login_btn = null;
    target.login_register = null;
    target.tvTitleRight = null;

    // Detaching every listener drops the anonymous classes that captured the activity, so the five
    // views no longer hold it.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewLoginRegister.setOnClickListener(null);
    viewLoginRegister = null;
    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
    viewLoginForgetPass.setOnClickListener(null);
    viewLoginForgetPass = null;
  }
}
