/*
 * Wires TakePhoteActivity's camera, album and cancel views to its onClick, and keeps them only in
 * private fields for unbind; the activity itself holds no references to these views.
 * ButterKnife.bind in BaseActivity.onCreate creates this binding, and BaseActivity.onDestroy
 * unbinds it.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class TakePhoteActivity_ViewBinding implements Unbinder {
  private TakePhoteActivity target;

  private View viewTakePhoteCamera;

  private View viewTakePhoteAlbum;

  private View viewTakePhoteCancel;

  @UiThread
  public TakePhoteActivity_ViewBinding(TakePhoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePhoteActivity_ViewBinding(final TakePhoteActivity target, View source) {
    this.target = target;

    View view;
    // The description mentions only the method because no field is bound; if the id is absent,
    // IllegalStateException is thrown.
    view = Utils.findRequiredView(source, R.id.take_phote_camera, "method 'onClick'");
    viewTakePhoteCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_phote_album, "method 'onClick'");
    viewTakePhoteAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_phote_cancel, "method 'onClick'");
    viewTakePhoteCancel = view;
    // Cancel goes through the same debounced onClick, whose switch finishes the activity for this
    // id.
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
    TakePhoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // There is nothing on the activity to clear, so only the three listeners are detached.
    viewTakePhoteCamera.setOnClickListener(null);
    viewTakePhoteCamera = null;
    viewTakePhoteAlbum.setOnClickListener(null);
    viewTakePhoteAlbum = null;
    viewTakePhoteCancel.setOnClickListener(null);
    viewTakePhoteCancel = null;
  }
}
