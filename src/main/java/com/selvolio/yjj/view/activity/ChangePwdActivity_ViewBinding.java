/*
 * Binds a ChangePwdActivity's title bar, three ClearEditText password inputs and confirm button,
 * and sends clicks on the back and confirm buttons through debounced listeners to its onClick.
 * Lookups run in the order written, so a missing id stops binding at that point with an
 * IllegalStateException and leaves later fields unset. unbind clears the seven activity fields,
 * then detaches the two listeners through the view references kept here.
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
import com.selvolio.yjj.view.widgets.ClearedText.ClearEditText;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View viewIbBack;

  private View viewBtnConfirm;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.ib_back, "field 'mBtnBack'", ImageButton.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share one onClick, so the activity distinguishes back from confirm by p0's
        // id.
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // The three inputs use the app's ClearEditText class; a view of another type under these ids
    // fails the type check in findRequiredViewAsType.
    target.tvOldPwd = Utils.findRequiredViewAsType(source, R.id.tv_old_pwd, "field 'tvOldPwd'", ClearEditText.class);
    target.tvNewPwd1 = Utils.findRequiredViewAsType(source, R.id.tv_new_pwd1, "field 'tvNewPwd1'", ClearEditText.class);
    target.tvNewPwd2 = Utils.findRequiredViewAsType(source, R.id.tv_new_pwd2, "field 'tvNewPwd2'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'bntConfirm' and method 'onClick'");
    target.bntConfirm = Utils.castView(view, R.id.btn_confirm, "field 'bntConfirm'", Button.class);
    viewBtnConfirm = view;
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
    ChangePwdActivity target = this.target;
    // Rejects a repeated unbind, because target is null once the first call has passed this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.title = null;
    target.titleLayout = null;
    target.tvOldPwd = null;
    target.tvNewPwd1 = null;
    target.tvNewPwd2 = null;
    target.bntConfirm = null;

    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
