/*
 * Binds KnowledgeMapFragment's six view fields by id when ButterKnife.bind runs in
 * BaseFragment.onCreateView, and nulls them again in unbind, called from onDestroyView. No click
 * handlers are attached here, so any listener on these views is set by the fragment itself and is
 * not cleared by this class.
 */
package com.selvolio.yjj.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yjj.R;

public class KnowledgeMapFragment_ViewBinding implements Unbinder {
  private KnowledgeMapFragment target;

  @UiThread
  public KnowledgeMapFragment_ViewBinding(KnowledgeMapFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the layout lacks the id or the view is not of
    // the stated class; for example, mRefresh must be a SmartRefreshLayout.
    target.mWebLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'mWebLayout'", RelativeLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeMapFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebLayout = null;
    target.mRefresh = null;
    target.titleLayout = null;
    target.tvTitle = null;
    target.tv_title_right = null;
    target.ibBack = null;
  }
}
