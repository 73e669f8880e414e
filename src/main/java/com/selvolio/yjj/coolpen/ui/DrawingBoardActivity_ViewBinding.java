/*
 * Binds DrawingBoardActivity's drawing board view and back button. The constructor looks both up
 * under a root view, stores the board in the activity's field and routes back-button clicks to
 * onViewClicked. unbind undoes this and may run only once.
 */
package com.selvolio.yjj.coolpen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newchinese.coolpensdk.manager.DrawingBoardView;
import com.selvolio.yjj.R;

public class DrawingBoardActivity_ViewBinding implements Unbinder {
  private DrawingBoardActivity target;

  private View viewImgBack;

  @UiThread
  public DrawingBoardActivity_ViewBinding(DrawingBoardActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawingBoardActivity_ViewBinding(final DrawingBoardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.pageDrawBoardView = Utils.findRequiredViewAsType(source, R.id.page_draw_board_view, "field 'pageDrawBoardView'", DrawingBoardView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so quick taps on back give a single
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawingBoardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageDrawBoardView = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
