/*
 * Binds NewPassActivity's two ClearEditText password inputs, its back ImageButton and its title
 * views to the activity's fields. It registers the activity's onClick(View) on both the back
 * button and the next button. The constructor performs every lookup, and a missing or mistyped
 * view makes it throw IllegalStateException. unbind nulls the five fields and then removes both
 * listeners, and only one unbind call is allowed.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.widgets.ClearedText.ClearEditText;

public class NewPassActivity_ViewBinding implements Unbinder {
  private NewPassActivity target;

  /**
   * Keeps the two clickable views so that unbind can detach their listeners.
   */
  private View viewIbBack;

  private View viewNewPassNext;

  @UiThread
  public NewPassActivity_ViewBinding(NewPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPassActivity_ViewBinding(final NewPassActivity target, View source) {
    this.target = target;

    View view;
    // The two password fields must be ClearEditText instances, or castView inside
    // findRequiredViewAsType throws.
    target.etPsd1 = Utils.findRequiredViewAsType(source, R.id.new_pass_01_input, "field 'etPsd1'", ClearEditText.class);
    target.etPsd2 = Utils.findRequiredViewAsType(source, R.id.new_pass_02_input, "field 'etPsd2'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.ib_back, "field 'mBtnBack'", ImageButton.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back and next share this handler, so the activity has to distinguish them by the view it
        // receives.
        target.onClick(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // next gets a listener but no activity field, so viewNewPassNext is its only reference.
    view = Utils.findRequiredView(source, R.id.new_pass_next, "method 'onClick'");
    viewNewPassNext = view;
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
    NewPassActivity target = this.target;
    // target is nulled right after the check, so any later unbind fails at this line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPsd1 = null;
    target.etPsd2 = null;
    target.mBtnBack = null;
    target.titleLayout = null;
    target.title = null;

    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewNewPassNext.setOnClickListener(null);
    viewNewPassNext = null;
  }
}
