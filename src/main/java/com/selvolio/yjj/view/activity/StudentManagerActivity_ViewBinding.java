/*
 * Binds StudentManagerActivity's title bar, user list and three clickable views, storing each in
 * the activity. Clicks on the right title text, the add button and the back button all go to the
 * one onClick, which must tell them apart by view id. unbind clears all six activity fields, then
 * detaches the three listeners through the binding's own view references.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class StudentManagerActivity_ViewBinding implements Unbinder {
  private StudentManagerActivity target;

  /**
   * One saved reference per clickable view, so that unbind can still detach listeners once the
   * matching activity fields are null.
   */
  private View viewTvTitleRight;

  private View viewBtnAdd;

  private View viewIbBack;

  @UiThread
  public StudentManagerActivity_ViewBinding(StudentManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentManagerActivity_ViewBinding(final StudentManagerActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.cut_user_recyclerview = Utils.findRequiredViewAsType(source, R.id.cut_user_recyclerview, "field 'cut_user_recyclerview'", RecyclerView.class);
    // tv_title_right is bound as a TextView yet still gets a click listener, since any view type
    // can be clickable.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    viewTvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookup is confined to this activity's window, so the ib_back id may repeat in other
    // layouts without conflict.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.ib_back, "field 'mBtnBack'", ImageButton.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentManagerActivity target = this.target;
    // Throws on a second call; the check relies on target being cleared in the next statement.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.cut_user_recyclerview = null;
    target.tvTitleRight = null;
    target.btnAdd = null;
    target.mBtnBack = null;
    target.title = null;

    // The activity fields are already null at this point, so listeners are detached through the
    // references saved during binding.
    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
