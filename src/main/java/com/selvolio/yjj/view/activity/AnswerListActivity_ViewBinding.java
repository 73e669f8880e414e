/*
 * Fills an AnswerListActivity's tab strip, view pager, back button, title text and title layout
 * from the view tree, and sends back-button clicks to its onClick. The back button is looked up
 * once and used twice: it is cast into ibBack and given the listener, and viewIbBack keeps it so
 * unbind can remove that listener after clearing the activity's fields.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.selvolio.yjj.R;
import com.selvolio.yjj.view.widgets.UnSlipViewPager;

public class AnswerListActivity_ViewBinding implements Unbinder {
  private AnswerListActivity target;

  private View viewIbBack;

  @UiThread
  public AnswerListActivity_ViewBinding(AnswerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerListActivity_ViewBinding(final AnswerListActivity target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'mTab'", SmartTabLayout.class);
    target.answer_viewpager = Utils.findRequiredViewAsType(source, R.id.answer_viewpager, "field 'answer_viewpager'", UnSlipViewPager.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
    // castView reuses the view found above instead of searching again; a wrong widget type raises
    // an IllegalStateException naming 'ibBack'.
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The untyped lookup returns a plain View, so titleLayout is filled without a cast.
    target.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.answer_viewpager = null;
    target.ibBack = null;
    target.tvTitle = null;
    target.titleLayout = null;

    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
