/*
 * Binds ShareAnswerFragment's recycler view field to all_answer_recycler_view and clears it on
 * unbind. The typed required lookup fails with the field name if the view is missing; the target
 * is nulled on the first unbind, so a second call throws IllegalStateException.
 */
package com.selvolio.yjj.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class ShareAnswerFragment_ViewBinding implements Unbinder {
  private ShareAnswerFragment target;

  @UiThread
  public ShareAnswerFragment_ViewBinding(ShareAnswerFragment target, View source) {
    this.target = target;

    target.all_answer_recycler_view = Utils.findRequiredViewAsType(source, R.id.all_answer_recycler_view, "field 'all_answer_recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all_answer_recycler_view = null;
  }
}
