/*
 * Binds WebActivity's back button, title texts, title bar and web container into its fields. Only
 * the back button gets a click listener, which calls onClick. unbind nulls the five fields and
 * detaches that one listener.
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

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View viewIbBack;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
    // The back view is typed as ImageButton; the description names both the field and onClick, so
    // a missing id is reported against both.
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // layoutTitle is taken as a plain View with no type check, so any view type under title_layout
    // is accepted.
    target.layoutTitle = Utils.findRequiredView(source, R.id.title_layout, "field 'layoutTitle'");
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    target.mWebLayout = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'mWebLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A repeated unbind throws here instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitle = null;
    target.layoutTitle = null;
    target.tv_title_right = null;
    target.mWebLayout = null;

    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
