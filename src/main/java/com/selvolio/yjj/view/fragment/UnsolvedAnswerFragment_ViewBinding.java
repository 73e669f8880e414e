/*
 * Binds the answer fragment's single RecyclerView field by id from the given root view, failing
 * with an exception if that view is missing or is not a RecyclerView. unbind clears both the field
 * and the stored fragment, and a repeated call throws IllegalStateException.
 */
package com.selvolio.yjj.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class UnsolvedAnswerFragment_ViewBinding implements Unbinder {
  private UnsolvedAnswerFragment target;

  @UiThread
  public UnsolvedAnswerFragment_ViewBinding(UnsolvedAnswerFragment target, View source) {
    this.target = target;

    target.all_answer_recycler_view = Utils.findRequiredViewAsType(source, R.id.all_answer_recycler_view, "field 'all_answer_recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnsolvedAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all_answer_recycler_view = null;
  }
}
