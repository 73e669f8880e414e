/*
 * Connects OpenServiceActivity to its layout. The constructor looks up each annotated view under a
 * root view, stores it in the activity's fields and routes clicks from the scan button, the submit
 * button and the back view to the activity's onClick. The three clickable views are also kept here
 * so that unbind can detach their listeners later. Binding runs on the UI thread, and unbind may
 * run only once per instance.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class OpenServiceActivity_ViewBinding implements Unbinder {
  private OpenServiceActivity target;

  private View view2131296854;

  private View view2131296365;

  private View view2131296860;

  @UiThread
  public OpenServiceActivity_ViewBinding(OpenServiceActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenServiceActivity_ViewBinding(final OpenServiceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the view is missing or has another type.
    target.open_service_icon = Utils.findRequiredViewAsType(source, R.id.open_service_icon, "field 'open_service_icon'", ImageView.class);
    target.open_service_name = Utils.findRequiredViewAsType(source, R.id.open_service_name, "field 'open_service_name'", TextView.class);
    target.open_service_content_tv1 = Utils.findRequiredViewAsType(source, R.id.open_service_content_tv1, "field 'open_service_content_tv1'", TextView.class);
    target.open_service_content_tv2 = Utils.findRequiredViewAsType(source, R.id.open_service_content_tv2, "field 'open_service_content_tv2'", TextView.class);
    target.open_service_input = Utils.findRequiredViewAsType(source, R.id.open_service_input, "field 'open_service_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.open_service_scan, "field 'open_service_scan' and method 'onClick'");
    target.open_service_scan = Utils.castView(view, R.id.open_service_scan, "field 'open_service_scan'", ImageView.class);
    view2131296860 = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a single press
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_service_btn, "field 'open_service_btn' and method 'onClick'");
    target.open_service_btn = Utils.castView(view, R.id.open_service_btn, "field 'open_service_btn'", TextView.class);
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field in the activity; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296365 = view;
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
    OpenServiceActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.open_service_icon = null;
    target.open_service_name = null;
    target.open_service_content_tv1 = null;
    target.open_service_content_tv2 = null;
    target.open_service_input = null;
    target.open_service_scan = null;
    target.open_service_btn = null;

    // Removing the listeners drops each view's reference back to the activity.
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
