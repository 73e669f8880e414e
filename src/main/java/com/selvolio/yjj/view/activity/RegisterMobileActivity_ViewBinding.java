/*
 * Binds RegisterMobileActivity's registration form to the activity's fields: a back button, title
 * views, an email input, a verification-code input, and several clickable controls. Six views get
 * a listener that forwards to the activity's onClick(View). Five of those six are also stored as
 * typed fields, and mobile_register_next is kept only here. unbind nulls the nine fields and then
 * detaches the six listeners, and a second call throws.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.widgets.ClearedText.ClearEditText;

public class RegisterMobileActivity_ViewBinding implements Unbinder {
  private RegisterMobileActivity target;

  /**
   * Six view fields are kept, one for each click target, because unbind nulls the activity fields
   * before it reaches these.
   */
  private View viewIbBack;

  private View viewRegisterGoLogin;

  private View viewCode;

  private View viewSendPhone;

  private View viewRegisterCodeBtn;

  private View viewMobileRegisterNext;

  @UiThread
  public RegisterMobileActivity_ViewBinding(RegisterMobileActivity target) {
    // The lookups start from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterMobileActivity_ViewBinding(final RegisterMobileActivity target, View source) {
    this.target = target;

    View view;
    // The back view is cast to ImageButton for the field and also wired for clicks through the
    // same found view.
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
    // The email input must be a ClearEditText, or binding throws IllegalStateException.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.register_email_input, "field 'etEmail'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.register_go_login, "field 'register_go_login' and method 'onClick'");
    target.register_go_login = Utils.castView(view, R.id.register_go_login, "field 'register_go_login'", TextView.class);
    viewRegisterGoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onClick'");
    // code is bound as a LinearLayout, so the whole container is clickable and is passed to
    // onClick as one view.
    target.code = Utils.castView(view, R.id.code, "field 'code'", LinearLayout.class);
    viewCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_phone, "field 'send_phone' and method 'onClick'");
    target.send_phone = Utils.castView(view, R.id.send_phone, "field 'send_phone'", TextView.class);
    viewSendPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The verification-code input only receives text and gets no listener.
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.register_code_input, "field 'etVerifyCode'", ClearEditText.class);
    // register_code_btn is a TextView, not a Button, yet it is wired to the same onClick as the
    // other five targets.
    view = Utils.findRequiredView(source, R.id.register_code_btn, "field 'register_code_btn' and method 'onClick'");
    target.register_code_btn = Utils.castView(view, R.id.register_code_btn, "field 'register_code_btn'", TextView.class);
    viewRegisterCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // next has no activity field and is reachable only through viewMobileRegisterNext.
    view = Utils.findRequiredView(source, R.id.mobile_register_next, "method 'onClick'");
    viewMobileRegisterNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every target funnels into this one onClick, so the activity has to switch on the passed
        // view's id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterMobileActivity target = this.target;
    // Only the first unbind succeeds, because target is null after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.titleLayout = null;
    target.title = null;
    target.etEmail = null;
    target.register_go_login = null;
    target.code = null;
    target.send_phone = null;
    target.etVerifyCode = null;
    target.register_code_btn = null;

    // Each setOnClickListener(null) releases the captured activity from a view that could
    // otherwise outlive it.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewRegisterGoLogin.setOnClickListener(null);
    viewRegisterGoLogin = null;
    viewCode.setOnClickListener(null);
    viewCode = null;
    viewSendPhone.setOnClickListener(null);
    viewSendPhone = null;
    viewRegisterCodeBtn.setOnClickListener(null);
    viewRegisterCodeBtn = null;
    viewMobileRegisterNext.setOnClickListener(null);
    viewMobileRegisterNext = null;
  }
}
