/*
 * Binds MessageCenterActivity's three message rows to the activity's fields, each row being an
 * ImageView plus a time TextView and a content TextView. It also attaches the activity's shared
 * onClick(View) handler to five click targets that have no field on the activity. Lookups and
 * listeners are all set up in the two-argument constructor. unbind clears the nine fields and then
 * detaches the five listeners through the views stored here. Calling unbind a second time throws.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; its null state marks the bindings as cleared.
   */
  private MessageCenterActivity target;

  /**
   * The five clickable views are stored only in fields like this one, so these fields are unbind's
   * only way to reach them and detach their listeners.
   */
  private View viewMessageCourse;

  private View viewBack;

  private View viewAllRead;

  private View viewMessageSystem;

  private View viewMessageInstation;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Searching from the decor view means the activity must already have its content view set, or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call finds the view and checks its type in one step; a missing
    // id or a view of the wrong class throws IllegalStateException naming the quoted field.
    target.recordround1 = Utils.findRequiredViewAsType(source, R.id.recordround1, "field 'recordround1'", ImageView.class);
    target.item1_msg_time = Utils.findRequiredViewAsType(source, R.id.item1_msg_time, "field 'item1_msg_time'", TextView.class);
    target.recordround2 = Utils.findRequiredViewAsType(source, R.id.recordround2, "field 'recordround2'", ImageView.class);
    target.item2_msg_time = Utils.findRequiredViewAsType(source, R.id.item2_msg_time, "field 'item2_msg_time'", TextView.class);
    target.recordround3 = Utils.findRequiredViewAsType(source, R.id.recordround3, "field 'recordround3'", ImageView.class);
    target.item3_msg_time = Utils.findRequiredViewAsType(source, R.id.item3_msg_time, "field 'item3_msg_time'", TextView.class);
    target.item3_msg_content = Utils.findRequiredViewAsType(source, R.id.item3_msg_content, "field 'item3_msg_content'", TextView.class);
    target.item2_msg_content = Utils.findRequiredViewAsType(source, R.id.item2_msg_content, "field 'item2_msg_content'", TextView.class);
    target.item1_msg_content = Utils.findRequiredViewAsType(source, R.id.item1_msg_content, "field 'item1_msg_content'", TextView.class);
    // The description mentions only a method, so the view is kept just for its listener and is not
    // assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.message_course, "method 'onClick'");
    viewMessageCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back, all_read and the three message rows all reach this one onClick, so the activity
        // must branch on the view passed in as p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_read, "method 'onClick'");
    viewAllRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_system, "method 'onClick'");
    viewMessageSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_instation, "method 'onClick'");
    viewMessageInstation = view;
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
    MessageCenterActivity target = this.target;
    // Fails fast on a repeated call, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nine row fields can be nulled in any order, since none of them has a listener attached.
    target.recordround1 = null;
    target.item1_msg_time = null;
    target.recordround2 = null;
    target.item2_msg_time = null;
    target.recordround3 = null;
    target.item3_msg_time = null;
    target.item3_msg_content = null;
    target.item2_msg_content = null;
    target.item1_msg_content = null;

    // Every listener captures the final target parameter, so clearing it releases the activity
    // from the view that still holds the listener.
    viewMessageCourse.setOnClickListener(null);
    viewMessageCourse = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAllRead.setOnClickListener(null);
    viewAllRead = null;
    viewMessageSystem.setOnClickListener(null);
    viewMessageSystem = null;
    viewMessageInstation.setOnClickListener(null);
    viewMessageInstation = null;
  }
}
