/*
 * Connects MainAnswerFragment to its layout for ButterKnife. The constructor stores two
 * RecyclerViews, a service row with its label and two LinearLayouts on the fragment, and sends
 * clicks from four buttons to target.onClick. The four button views are kept here only so unbind
 * can remove their listeners. unbind, run from BaseFragment.onDestroyView, also nulls the fragment
 * fields, and the fragment must not touch them until the next bind.
 */
package com.selvolio.yjj.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class MainAnswerFragment_ViewBinding implements Unbinder {
  private MainAnswerFragment target;

  /**
   * These are click-only views with no field on the fragment, so these references are the only way
   * unbind can reach them.
   */
  private View viewAnswerCamera;

  private View viewList1More;

  private View viewList2More;

  private View viewMainAnswerBtn;

  @UiThread
  public MainAnswerFragment_ViewBinding(final MainAnswerFragment target, View source) {
    this.target = target;

    View view;
    // Lookups throw IllegalStateException with the quoted description if an id is missing or the
    // view has another class, for example if main_answer_list1 were not a RecyclerView.
    target.main_answer_list1 = Utils.findRequiredViewAsType(source, R.id.main_answer_list1, "field 'main_answer_list1'", RecyclerView.class);
    target.main_answer_list2 = Utils.findRequiredViewAsType(source, R.id.main_answer_list2, "field 'main_answer_list2'", RecyclerView.class);
    target.answer_op_service = Utils.findRequiredViewAsType(source, R.id.answer_op_service, "field 'answer_op_service'", LinearLayout.class);
    target.answer_op_service_tv = Utils.findRequiredViewAsType(source, R.id.answer_op_service_tv, "field 'answer_op_service_tv'", TextView.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
    // answer_camera, list1_more, list2_more and main_answer_btn all share target.onClick, which
    // receives the clicked view and must branch on its id.
    view = Utils.findRequiredView(source, R.id.answer_camera, "method 'onClick'");
    viewAnswerCamera = view;
    // Repeat clicks are dropped if they arrive before the debouncer's posted re-enable runs on the
    // main thread, and this holds across all debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.list1_more, "method 'onClick'");
    viewList1More = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.list2_more, "method 'onClick'");
    viewList2More = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_answer_btn, "method 'onClick'");
    viewMainAnswerBtn = view;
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
    MainAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws; target is nulled first so this binding cannot be used again.
    this.target = null;

    target.main_answer_list1 = null;
    target.main_answer_list2 = null;
    target.answer_op_service = null;
    target.answer_op_service_tv = null;
    target.linear1 = null;
    target.linear2 = null;

    // Listeners are removed because each one captures the fragment through the final target
    // parameter.
    viewAnswerCamera.setOnClickListener(null);
    viewAnswerCamera = null;
    viewList1More.setOnClickListener(null);
    viewList1More = null;
    viewList2More.setOnClickListener(null);
    viewList2More = null;
    viewMainAnswerBtn.setOnClickListener(null);
    viewMainAnswerBtn = null;
  }
}
