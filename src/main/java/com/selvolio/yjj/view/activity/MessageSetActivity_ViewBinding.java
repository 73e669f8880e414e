/*
 * Wires MessageSetActivity's bound fields to views found under a root view, and sends clicks on
 * the back view to the activity's onClick. unbind clears those fields and the click listener. A
 * binding can be unbound only once.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.widgets.SlideButton;

public class MessageSetActivity_ViewBinding implements Unbinder {
  private MessageSetActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View view2131296365;

  @UiThread
  public MessageSetActivity_ViewBinding(MessageSetActivity target) {
    // With no root given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSetActivity_ViewBinding(final MessageSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // requested type.
    target.slidebutton = Utils.findRequiredViewAsType(source, R.id.slidebutton, "field 'slidebutton'", SlideButton.class);
    target.slidebutton1 = Utils.findRequiredViewAsType(source, R.id.slidebutton1, "field 'slidebutton1'", SlideButton.class);
    target.slidebutton2 = Utils.findRequiredViewAsType(source, R.id.slidebutton2, "field 'slidebutton2'", SlideButton.class);
    target.slidebutton3 = Utils.findRequiredViewAsType(source, R.id.slidebutton3, "field 'slidebutton3'", SlideButton.class);
    target.linear_bottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linear_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296365 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on, so a
    // double tap calls onClick only once.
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
    MessageSetActivity target = this.target;
    // Clearing target first makes a second call to unbind fail here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidebutton = null;
    target.slidebutton1 = null;
    target.slidebutton2 = null;
    target.slidebutton3 = null;
    target.linear_bottom = null;

    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
