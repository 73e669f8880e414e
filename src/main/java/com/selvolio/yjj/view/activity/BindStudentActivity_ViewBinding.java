/*
 * Connects a BindStudentActivity's back button, title views and two clickable rows to its fields,
 * and gives the back button and both rows a debounced click listener that forwards to the
 * activity's onClick. Every clickable view is held twice, once on the activity and once in a
 * private field here, because unbind nulls the activity's copy and still needs its own to detach
 * the listener.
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

public class BindStudentActivity_ViewBinding implements Unbinder {
  private BindStudentActivity target;

  private View viewIbBack;

  private View viewLayoutAddStudent;

  private View viewLayoutCreateStudent;

  @UiThread
  public BindStudentActivity_ViewBinding(BindStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindStudentActivity_ViewBinding(final BindStudentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.ib_back, "field 'mBtnBack'", ImageButton.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener captures the target parameter, which is why that parameter is declared
        // final in this constructor.
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_add_student, "field 'layoutAddStu' and method 'onClick'");
    // The row is kept as a plain View, so the found view is assigned directly with no castView
    // step.
    target.layoutAddStu = view;
    viewLayoutAddStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_create_student, "field 'layoutCreateStu' and method 'onClick'");
    target.layoutCreateStu = view;
    viewLayoutCreateStudent = view;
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
    BindStudentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.title = null;
    target.titleLayout = null;
    target.layoutAddStu = null;
    target.layoutCreateStu = null;

    // Listeners are removed after the activity fields are nulled, which works because the private
    // view fields are separate references.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewLayoutAddStudent.setOnClickListener(null);
    viewLayoutAddStudent = null;
    viewLayoutCreateStudent.setOnClickListener(null);
    viewLayoutCreateStudent = null;
  }
}
