/*
 * Binds RegisterActivity's title bar, its name and phone EditTexts, the student and parent
 * TextInputLayouts, its role RadioButtons in a RadioGroup, and a go-to-login TextView to the
 * activity's fields. Separately, it attaches the activity's onClick(View) to six views found by
 * literal integer ids. The field lookups and the click lookups are independent, and any missing id
 * makes the constructor throw. unbind nulls the twelve fields and then detaches all six listeners
 * through the views saved here, and it allows only one call.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each of these six fields is named after the literal id used to find it and exists only so that
   * unbind can detach that view's listener.
   */
  private View view2131296563;

  private View view2131296903;

  private View view2131296901;

  private View view2131296745;

  private View view2131296747;

  private View view2131296897;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor-view root means the whole window is searched, so both the field ids and the
    // literal ids must be present in the inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // These twelve lookups use R.id constants and attach no listener; each one throws
    // IllegalStateException if its view is missing or has the wrong type.
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mBtnBack'", ImageButton.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.register_name_input, "field 'etUserName'", EditText.class);
    target.etStudentPhone = Utils.findRequiredViewAsType(source, R.id.student_phone_input, "field 'etStudentPhone'", EditText.class);
    target.etParentsPhone = Utils.findRequiredViewAsType(source, R.id.parents_phone_input, "field 'etParentsPhone'", EditText.class);
    target.mInputLayout_student = Utils.findRequiredViewAsType(source, R.id.student_layout, "field 'mInputLayout_student'", TextInputLayout.class);
    target.mInputLayout_parent = Utils.findRequiredViewAsType(source, R.id.parents_layout, "field 'mInputLayout_parent'", TextInputLayout.class);
    // The two role RadioButtons and their RadioGroup are bound separately, so checked-state logic
    // on the activity can reach both the buttons and the group.
    target.rBtnStudent = Utils.findRequiredViewAsType(source, R.id.register_student, "field 'rBtnStudent'", RadioButton.class);
    target.rBtnParents = Utils.findRequiredViewAsType(source, R.id.register_patriarch, "field 'rBtnParents'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.register_go_login = Utils.findRequiredViewAsType(source, R.id.register_go_login, "field 'register_go_login'", TextView.class);
    // This click target is found by a literal integer id rather than an R.id name, so nothing at
    // compile time ties it to the layout; if the layout's ids differ, the mismatch shows up here
    // as an IllegalStateException.
    view = Utils.findRequiredView(source, 2131296563, "method 'onClick'");
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six literal-id views share this handler, so onClick has to branch on the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296903, "method 'onClick'");
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296901, "method 'onClick'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296745, "method 'onClick'");
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296747, "method 'onClick'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296897, "method 'onClick'");
    view2131296897 = view;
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
    RegisterActivity target = this.target;
    // A repeated unbind throws before any field is touched, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve activity fields are cleared first, and none of them carries a listener from this
    // binding.
    target.mBtnBack = null;
    target.titleLayout = null;
    target.title = null;
    target.etUserName = null;
    target.etStudentPhone = null;
    target.etParentsPhone = null;
    target.mInputLayout_student = null;
    target.mInputLayout_parent = null;
    target.rBtnStudent = null;
    target.rBtnParents = null;
    target.mRadioGroup = null;
    target.register_go_login = null;

    // The six listeners are removed through the saved views, because no activity field refers to
    // those views.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
  }
}
