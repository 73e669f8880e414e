/*
 * Connects MainActivity's five RadioButtons, its UnSlipViewPager and a home layout view to the
 * activity's fields, and sends clicks on all five buttons to the activity's single onClick(View).
 * The constructor does every lookup and listener registration in one pass. unbind reverses that
 * work: it nulls the activity's fields and detaches the listeners from the five views kept here.
 * Binding needs the activity's layout to be in place already, and unbind may run only once per
 * instance.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.widgets.UnSlipViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * Each of these five fields keeps a clicked view so that unbind can remove its listener later,
   * after the activity's own button fields have already been cleared.
   */
  private View viewBtnMain;

  private View viewBtnKonwledgeMap;

  private View viewBtnOpenClass;

  private View viewBtnAnswer;

  private View viewBtnSyllabus;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the search root, so every id is looked up through the whole
    // window hierarchy; an id missing there makes the two-argument constructor throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent,
    // and castView then checks that the found view really is a RadioButton before assigning it.
    view = Utils.findRequiredView(source, R.id.btn_Main, "field 'mBtnMain' and method 'onClick'");
    target.mBtnMain = Utils.castView(view, R.id.btn_Main, "field 'mBtnMain'", RadioButton.class);
    viewBtnMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five buttons share this handler, so onClick has to tell them apart by the view it
        // receives, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_KonwledgeMap, "field 'mBtnKnowledgeMap' and method 'onClick'");
    target.mBtnKnowledgeMap = Utils.castView(view, R.id.btn_KonwledgeMap, "field 'mBtnKnowledgeMap'", RadioButton.class);
    viewBtnKonwledgeMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_OpenClass, "field 'mBtnOpenClass' and method 'onClick'");
    target.mBtnOpenClass = Utils.castView(view, R.id.btn_OpenClass, "field 'mBtnOpenClass'", RadioButton.class);
    viewBtnOpenClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Answer, "field 'mBtnAnswer' and method 'onClick'");
    target.mBtnAnswer = Utils.castView(view, R.id.btn_Answer, "field 'mBtnAnswer'", RadioButton.class);
    viewBtnAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Syllabus, "field 'mBtnSyllabus' and method 'onClick'");
    target.mBtnSyllabus = Utils.castView(view, R.id.btn_Syllabus, "field 'mBtnSyllabus'", RadioButton.class);
    viewBtnSyllabus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager and the home layout get no listener, so no view field is kept for them.
    target.mVpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mVpHome'", UnSlipViewPager.class);
    target.homeView = Utils.findRequiredView(source, R.id.layout_home, "field 'homeView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Checking and then nulling target makes a repeated unbind fail at once instead of writing to
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnMain = null;
    target.mBtnKnowledgeMap = null;
    target.mBtnOpenClass = null;
    target.mBtnAnswer = null;
    target.mBtnSyllabus = null;
    target.mVpHome = null;
    target.homeView = null;

    // Removing the listener drops the reference to the activity that the anonymous listener, held
    // by the view, still carries.
    viewBtnMain.setOnClickListener(null);
    viewBtnMain = null;
    viewBtnKonwledgeMap.setOnClickListener(null);
    viewBtnKonwledgeMap = null;
    viewBtnOpenClass.setOnClickListener(null);
    viewBtnOpenClass = null;
    viewBtnAnswer.setOnClickListener(null);
    viewBtnAnswer = null;
    viewBtnSyllabus.setOnClickListener(null);
    viewBtnSyllabus = null;
  }
}
