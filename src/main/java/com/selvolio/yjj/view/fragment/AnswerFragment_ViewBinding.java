/*
 * Connects AnswerFragment to its views for ButterKnife. The constructor is reached through
 * ButterKnife.bind in BaseFragment.onCreateView. It looks up each id in the inflated layout,
 * stores the four view fields on the fragment and routes clicks on answer_number2, answer_list and
 * send_answer to target.onClick. unbind, called from BaseFragment.onDestroyView, undoes both
 * steps.
 */
package com.selvolio.yjj.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class AnswerFragment_ViewBinding implements Unbinder {
  private AnswerFragment target;

  /**
   * Click-only views are kept here solely so unbind can detach their listeners.
   */
  private View viewAnswerNumber2;

  private View viewAnswerList;

  private View viewSendAnswer;

  @UiThread
  public AnswerFragment_ViewBinding(final AnswerFragment target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw IllegalStateException, naming the quoted field or method, when
    // the layout lacks the id or the view has another class, so a layout change fails at bind time
    // rather than later with a null.
    target.answer_number1 = Utils.findRequiredViewAsType(source, R.id.answer_number1, "field 'answer_number1'", TextView.class);
    // answer_number2 is both a field and a click source, so it is found once, then cast and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.answer_number2, "field 'answer_number2' and method 'onClick'");
    target.answer_number2 = Utils.castView(view, R.id.answer_number2, "field 'answer_number2'", TextView.class);
    viewAnswerNumber2 = view;
    // The debouncing listener drops a second click that arrives before the main thread runs the
    // re-enable it posts, so a double tap calls onClick once; target.onClick must tell the three
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answer_number3 = Utils.findRequiredViewAsType(source, R.id.answer_number3, "field 'answer_number3'", TextView.class);
    target.answer_main_hint = Utils.findRequiredViewAsType(source, R.id.answer_main_hint, "field 'answer_main_hint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.answer_list, "method 'onClick'");
    viewAnswerList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_answer, "method 'onClick'");
    viewSendAnswer = view;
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
    AnswerFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answer_number1 = null;
    target.answer_number2 = null;
    target.answer_number3 = null;
    target.answer_main_hint = null;

    // The anonymous listeners capture the final target, so clearing them removes the link from any
    // surviving view back to the fragment.
    viewAnswerNumber2.setOnClickListener(null);
    viewAnswerNumber2 = null;
    viewAnswerList.setOnClickListener(null);
    viewAnswerList = null;
    viewSendAnswer.setOnClickListener(null);
    viewSendAnswer = null;
  }
}
