/*
 * Binds an ExpectActivity's back button, title layout and title text, and forwards back-button
 * clicks to its onClick through a debounced listener. The back button is stored both on the
 * activity and in viewIbBack, so unbind can still detach the listener after nulling the activity's
 * fields.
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

public class ExpectActivity_ViewBinding implements Unbinder {
  private ExpectActivity target;

  private View viewIbBack;

  @UiThread
  public ExpectActivity_ViewBinding(ExpectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpectActivity_ViewBinding(final ExpectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mBtnBack' and method 'onClick'");
    // Reuses the view just found; if it is not an ImageButton, castView throws an
    // IllegalStateException naming 'mBtnBack'.
    target.mBtnBack = Utils.castView(view, R.id.ib_back, "field 'mBtnBack'", ImageButton.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.mBtnBack = null;
    target.titleLayout = null;
    target.title = null;

    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
