/*
 * Looks up the views of a SendAnswerActivity from a root view, stores them in the activity's
 * fields, and sends clicks on the photo view, send button and back view to the activity's single
 * onClick(View). The constructor does every lookup and every listener assignment in one pass.
 * unbind reverses this by nulling each field and detaching the three listeners whose views it
 * kept. The lookups are required, so a layout lacking one of these ids fails during construction
 * instead of leaving a null field.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.widgets.TimerTextView;

public class SendAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private SendAnswerActivity target;

  /**
   * Kept only so unbind can remove the photo view's click listener; the next two fields do the
   * same for the send button and the back view.
   */
  private View view2131296984;

  private View view2131296980;

  private View view2131296365;

  @UiThread
  public SendAnswerActivity_ViewBinding(SendAnswerActivity target) {
    // Searches from the window's decor view, so each id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendAnswerActivity_ViewBinding(final SendAnswerActivity target, View source) {
    this.target = target;

    target.send_answer_recycler_view = Utils.findRequiredViewAsType(source, R.id.send_answer_recycler_view, "field 'send_answer_recycler_view'", RecyclerView.class);
    target.send_answer_input = Utils.findRequiredViewAsType(source, R.id.send_answer_input, "field 'send_answer_input'", EditText.class);
    View view;
    // The photo view is looked up once, then cast into its field and given a listener, because it
    // is both bound and clickable; every click reaches target.onClick, which has to tell the views
    // apart by id.
    view = Utils.findRequiredView(source, R.id.send_answer_photo, "field 'send_answer_photo' and method 'onClick'");
    target.send_answer_photo = Utils.castView(view, R.id.send_answer_photo, "field 'send_answer_photo'", ImageView.class);
    view2131296984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_answer_btn, "field 'send_answer_btn' and method 'onClick'");
    target.send_answer_btn = Utils.castView(view, R.id.send_answer_btn, "field 'send_answer_btn'", TextView.class);
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChatRecordingContainer = Utils.findRequiredViewAsType(source, R.id.chat_recording_container, "field 'mChatRecordingContainer'", RelativeLayout.class);
    target.mChatRecordingHint = Utils.findRequiredViewAsType(source, R.id.chat_recording_hint, "field 'mChatRecordingHint'", TextView.class);
    target.mChatMicImage = Utils.findRequiredViewAsType(source, R.id.chat_mic_image, "field 'mChatMicImage'", ImageView.class);
    target.mAnswerSpeak = Utils.findRequiredViewAsType(source, R.id.answer_speak, "field 'mAnswerSpeak'", LinearLayout.class);
    target.mVideoL = Utils.findRequiredViewAsType(source, R.id.video_l, "field 'mVideoL'", RelativeLayout.class);
    target.mVideoTv = Utils.findRequiredViewAsType(source, R.id.video_tv, "field 'mVideoTv'", TimerTextView.class);
    target.mVideoDel = Utils.findRequiredViewAsType(source, R.id.video_del, "field 'mVideoDel'", ImageView.class);
    target.mAnswerSpeakAnima = Utils.findRequiredViewAsType(source, R.id.answer_speak_anima, "field 'mAnswerSpeakAnima'", ImageView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // The back view gets a click handler but no field in the activity, so only its listener holder
    // is stored.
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
    SendAnswerActivity target = this.target;
    // The field is read into a local and nulled before anything is cleared, so a second unbind
    // throws at once instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.send_answer_recycler_view = null;
    target.send_answer_input = null;
    target.send_answer_photo = null;
    target.send_answer_btn = null;
    target.mChatRecordingContainer = null;
    target.mChatRecordingHint = null;
    target.mChatMicImage = null;
    target.mAnswerSpeak = null;
    target.mVideoL = null;
    target.mVideoTv = null;
    target.mVideoDel = null;
    target.mAnswerSpeakAnima = null;
    target.scrollview = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity, which would
    // otherwise stay reachable from these views.
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
