/*
 * Binds the EditText of an AnswerExperienceActivity and routes clicks from three views to its
 * single onClick method, wrapping each in a DebouncingOnClickListener. None of the three clickable
 * views is stored on the activity, so they are held in private fields here for unbind to detach
 * their listeners.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class AnswerExperienceActivity_ViewBinding implements Unbinder {
  private AnswerExperienceActivity target;

  private View viewAnswerExperienceBtn;

  private View viewAnswerExperienceScan;

  private View viewBack;

  @UiThread
  public AnswerExperienceActivity_ViewBinding(AnswerExperienceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerExperienceActivity_ViewBinding(final AnswerExperienceActivity target, View source) {
    this.target = target;

    View view;
    target.answer_experience_input = Utils.findRequiredViewAsType(source, R.id.answer_experience_input, "field 'answer_experience_input'", EditText.class);
    // Only the view is looked up here, with no cast, since no activity field receives it; the
    // string names the method for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.answer_experience_btn, "method 'onClick'");
    viewAnswerExperienceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, so the activity has to tell them apart by
        // p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_experience_scan, "method 'onClick'");
    viewAnswerExperienceScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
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
    AnswerExperienceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answer_experience_input = null;

    // Clearing each listener drops the anonymous class that captured the activity, so the views no
    // longer hold it after unbind.
    viewAnswerExperienceBtn.setOnClickListener(null);
    viewAnswerExperienceBtn = null;
    viewAnswerExperienceScan.setOnClickListener(null);
    viewAnswerExperienceScan = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
