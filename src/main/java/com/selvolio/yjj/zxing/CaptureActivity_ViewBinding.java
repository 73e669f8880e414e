/*
 * Binds CaptureActivity's views for ButterKnife. The constructor looks up the preview surface and
 * the back button in the given root view. It assigns the surface field and routes back-button
 * clicks to onClick through a debouncing listener, which ignores rapid repeat taps. unbind undoes
 * both and may run only once.
 */
package com.selvolio.yjj.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  private View viewCaptureBack;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    // findRequired calls throw when the id is missing, naming the field or method in the message.
    target.capture_preview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'capture_preview'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.capture_back, "method 'onClick'");
    viewCaptureBack = view;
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
    CaptureActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.capture_preview = null;

    viewCaptureBack.setOnClickListener(null);
    viewCaptureBack = null;
  }
}
