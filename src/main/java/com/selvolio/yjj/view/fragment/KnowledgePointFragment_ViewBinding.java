/*
 * Connects the fragment's annotated view fields to views found by id in the inflated layout, and
 * unbind sets them back to null. The constructor needs the layout to exist already, and unbind may
 * be called only once per binding.
 */
package com.selvolio.yjj.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yjj.R;

public class KnowledgePointFragment_ViewBinding implements Unbinder {
  private KnowledgePointFragment target;

  /**
   * Each lookup is required: a missing id or a view of the wrong class makes it throw, with the
   * field name in the message.
   */
  @UiThread
  public KnowledgePointFragment_ViewBinding(KnowledgePointFragment target, View source) {
    this.target = target;

    target.knowledge_recyclerview = Utils.findRequiredViewAsType(source, R.id.knowledge_recyclerview, "field 'knowledge_recyclerview'", RecyclerView.class);
    target.knowledge_refresh = Utils.findRequiredViewAsType(source, R.id.knowledge_refresh, "field 'knowledge_refresh'", SmartRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvNodata'", TextView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivNodata'", ImageView.class);
    // layout_noData is declared as a plain View, so this lookup needs no type cast.
    target.layout_noData = Utils.findRequiredView(source, R.id.layout_noData, "field 'layout_noData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgePointFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, onGetKnowledgeFailure drops late replies through its null check
    // on knowledge_refresh.
    target.knowledge_recyclerview = null;
    target.knowledge_refresh = null;
    target.tvNodata = null;
    target.ivNodata = null;
    target.layout_noData = null;
  }
}
