/*
 * Connects ForgetVerfyActivity's view fields to the views in its layout and sends clicks on the
 * back, get-code and next views to the activity's onClick. The constructor finds each id under the
 * source view, casts it to the field's type, and keeps the three clickable views so that unbind
 * can detach their listeners. unbind clears every field and listener set here and can run only
 * once for each binding.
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

public class ForgetVerfyActivity_ViewBinding implements Unbinder {
  private ForgetVerfyActivity target;

  private View ibBackView;

  private View tvGetCodeView;

  private View forgetPassNextView;

  @UiThread
  public ForgetVerfyActivity_ViewBinding(ForgetVerfyActivity target) {
    // The one-argument form searches the activity's whole window by using its decor view as the
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetVerfyActivity_ViewBinding(final ForgetVerfyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing under the source view, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.ib_back, "field 'mBtnBack'", ImageButton.class);
    ibBackView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after one it has just
    // delivered, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.verifyReminder = Utils.findRequiredViewAsType(source, R.id.verify_send_reminder, "field 'verifyReminder'", TextView.class);
    target.verifyCodeLayout = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCodeLayout'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tvReminder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget_pass_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.forget_pass_next, "field 'btnNext'", Button.class);
    forgetPassNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetVerfyActivity target = this.target;
    // A second call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.titleLayout = null;
    target.title = null;
    target.verifyReminder = null;
    target.verifyCodeLayout = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvTel = null;
    target.tvReminder = null;
    target.btnNext = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // views no longer keep the activity reachable.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    forgetPassNextView.setOnClickListener(null);
    forgetPassNextView = null;
  }
}
