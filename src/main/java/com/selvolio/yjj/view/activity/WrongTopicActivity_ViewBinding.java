/*
 * Connects WrongTopicActivity to its layout in the ButterKnife manner: the constructor looks up
 * each annotated view by id, assigns it to the activity's field, and wires the back button to
 * onViewClicked. unbind reverses this by nulling those fields and removing the click listener, and
 * it may run only once.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.selvolio.yjj.R;
import com.selvolio.yjj.view.widgets.UnSlipViewPager;

public class WrongTopicActivity_ViewBinding implements Unbinder {
  private WrongTopicActivity target;

  private View ibBackView;

  @UiThread
  public WrongTopicActivity_ViewBinding(WrongTopicActivity target) {
    // With only an activity, the window's decor view is the root under which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongTopicActivity_ViewBinding(final WrongTopicActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the expected type; the quoted
    // string names the field in that error.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.rBtnWrongTopic = Utils.findRequiredViewAsType(source, R.id.radio_wrong_topic, "field 'rBtnWrongTopic'", RadioButton.class);
    target.rBtnWeakPoints = Utils.findRequiredViewAsType(source, R.id.radio_weak_points, "field 'rBtnWeakPoints'", RadioButton.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpOrder'", UnSlipViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'mTab'", SmartTabLayout.class);
    target.vpOrder1 = Utils.findRequiredViewAsType(source, R.id.vp_content1, "field 'vpOrder1'", UnSlipViewPager.class);
    target.mTab1 = Utils.findRequiredViewAsType(source, R.id.stl_tab1, "field 'mTab1'", SmartTabLayout.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    // The back button view is kept so unbind can detach its listener; DebouncingOnClickListener
    // filters rapid repeat clicks before forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongTopicActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.rBtnWrongTopic = null;
    target.rBtnWeakPoints = null;
    target.vpOrder = null;
    target.mTab = null;
    target.vpOrder1 = null;
    target.mTab1 = null;
    target.tv_title_right = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
