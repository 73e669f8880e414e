/*
 * Binds AddStudentActivity to its layout. It assigns the title bar, the student details, the
 * message area and the buttons to the activity's fields, and sends clicks on back and add to the
 * activity's single onClick through debouncing listeners. unbind clears every field and both
 * listeners, and it may run only once. Each lookup requires its id in the layout; a missing view
 * or one of the wrong type throws IllegalStateException naming the field.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvolio.yjj.R;

public class AddStudentActivity_ViewBinding implements Unbinder {
  private AddStudentActivity target;

  private View viewIbBack;

  private View viewBtnAdd;

  @UiThread
  public AddStudentActivity_ViewBinding(AddStudentActivity target) {
    // Uses the window decor view as the lookup root, so this must run after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStudentActivity_ViewBinding(final AddStudentActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source, so it is found once and then cast. The
    // description names both for use in the error message.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mBtnBack' and method 'onClick'");
    // castView throws IllegalStateException if the view found is not an ImageButton.
    target.mBtnBack = Utils.castView(view, R.id.ib_back, "field 'mBtnBack'", ImageButton.class);
    // Kept only so that unbind can later remove the listener.
    viewIbBack = view;
    // Debouncing drops a repeated click until the main thread has handled its next message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The following views are only assigned to fields and get no listeners.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.tvGra = Utils.findRequiredViewAsType(source, R.id.tv_gra, "field 'tvGra'", TextView.class);
    // Bound as a Fresco SimpleDraweeView, so the layout must declare that exact view type for the
    // cast to succeed.
    target.sdvHead = Utils.findRequiredViewAsType(source, R.id.student_head, "field 'sdvHead'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.iconMsg = Utils.findRequiredViewAsType(source, R.id.msg_icon, "field 'iconMsg'", ImageView.class);
    target.tvMsgTip = Utils.findRequiredViewAsType(source, R.id.msg_tip, "field 'tvMsgTip'", TextView.class);
    target.tvMsgReminder = Utils.findRequiredViewAsType(source, R.id.msg_reminder, "field 'tvMsgReminder'", TextView.class);
    // Looked up the same way as the back button: one lookup serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    viewBtnAdd = view;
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
    AddStudentActivity target = this.target;
    // Clearing the target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set to null here. A field added there also needs
    // clearing here, or the activity keeps the view after unbind.
    target.mBtnBack = null;
    target.title = null;
    target.titleLayout = null;
    target.tvGra = null;
    target.sdvHead = null;
    target.tvName = null;
    target.tvGrade = null;
    target.tvAddr = null;
    target.tvAddress = null;
    target.iconMsg = null;
    target.tvMsgTip = null;
    target.tvMsgReminder = null;
    target.btnAdd = null;

    // Removing the listeners stops these views from keeping the activity reachable through them.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
