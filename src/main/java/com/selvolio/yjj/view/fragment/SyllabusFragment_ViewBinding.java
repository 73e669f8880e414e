/*
 * Connects SyllabusFragment's eight view fields to the views of its inflated layout. The
 * constructor looks each one up by id in the given root view and casts it to the field's type.
 * ButterKnife's Utils raises an exception naming the field when a required view is missing or has
 * the wrong type. unbind first clears the stored fragment and then sets all eight fields to null,
 * so the fragment no longer holds those views. A second call throws, because the stored fragment
 * is already null.
 */
package com.selvolio.yjj.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.widgets.calendar.CalendarDateView;
import com.selvolio.yjj.view.widgets.calendar.CalendarLayout;

public class SyllabusFragment_ViewBinding implements Unbinder {
  private SyllabusFragment target;

  @UiThread
  public SyllabusFragment_ViewBinding(SyllabusFragment target, View source) {
    this.target = target;

    // The quoted field description appears only in the exception message when the lookup fails.
    target.calendar_bg_iv = Utils.findRequiredViewAsType(source, R.id.syllabus_iv_bg, "field 'calendar_bg_iv'", ImageView.class);
    target.calendar_layout = Utils.findRequiredViewAsType(source, R.id.syllabus_calendar_layout, "field 'calendar_layout'", CalendarLayout.class);
    target.calendar_dateView = Utils.findRequiredViewAsType(source, R.id.syllabus_calendar_dateView, "field 'calendar_dateView'", CalendarDateView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.syllabus_listview, "field 'listView'", ListView.class);
    target.listview_empty_view = Utils.findRequiredView(source, R.id.listview_default_root, "field 'listview_empty_view'");
    target.date_title_tv = Utils.findRequiredViewAsType(source, R.id.syllabus_title, "field 'date_title_tv'", TextView.class);
    target.syllabus_title_alyout = Utils.findRequiredViewAsType(source, R.id.syllabus_title_alyout, "field 'syllabus_title_alyout'", LinearLayout.class);
    target.syllabus_title_right = Utils.findRequiredViewAsType(source, R.id.syllabus_title_right, "field 'syllabus_title_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyllabusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendar_bg_iv = null;
    target.calendar_layout = null;
    target.calendar_dateView = null;
    target.listView = null;
    target.listview_empty_view = null;
    target.date_title_tv = null;
    target.syllabus_title_alyout = null;
    target.syllabus_title_right = null;
  }
}
