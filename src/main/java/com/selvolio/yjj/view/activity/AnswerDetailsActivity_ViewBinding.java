/*
 * Wires every view that AnswerDetailsActivity reads into its fields, and routes taps on the
 * video_l layout and the back control to the activity's onClick. The one-argument constructor
 * searches the window's decor view. The two-argument one takes any root view, so the same binding
 * works on any inflated hierarchy that has these ids. Every lookup is required: a missing id or a
 * wrong view type throws during construction, and the message names the quoted field. unbind
 * reverses all of this and may be called only once per binding.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.selvolio.yjj.R;
import com.selvolio.yjj.view.widgets.TimerTextView;

public class AnswerDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Setting it to null also marks the binding as already cleared.
   */
  private AnswerDetailsActivity target;

  /**
   * Keeps the video_l view so that unbind can detach its click listener.
   */
  private View view2131297154;

  /**
   * Keeps the back view so that unbind can detach its click listener.
   */
  private View view2131296365;

  @UiThread
  public AnswerDetailsActivity_ViewBinding(AnswerDetailsActivity target) {
    // The decor view is the top view of the activity's window, so every id in the content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerDetailsActivity_ViewBinding(final AnswerDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // string names the field in the exception if either step fails.
    target.answer_details_recycler_view = Utils.findRequiredViewAsType(source, R.id.answer_details_recycler_view, "field 'answer_details_recycler_view'", RecyclerView.class);
    target.answer_recommend_recycler_view = Utils.findRequiredViewAsType(source, R.id.answer_recommend_recycler_view, "field 'answer_recommend_recycler_view'", RecyclerView.class);
    target.answer_details_img = Utils.findRequiredViewAsType(source, R.id.answer_details_img, "field 'answer_details_img'", ImageView.class);
    target.answer_details_content = Utils.findRequiredViewAsType(source, R.id.answer_details_content, "field 'answer_details_content'", TextView.class);
    target.mVideoTv = Utils.findRequiredViewAsType(source, R.id.video_tv, "field 'mVideoTv'", TimerTextView.class);
    target.mAnswerSpeakAnima = Utils.findRequiredViewAsType(source, R.id.answer_speak_anima, "field 'mAnswerSpeakAnima'", ImageView.class);
    // video_l is fetched untyped first because the same view fills a field and gets a click
    // handler. The typed cast follows as a separate step.
    view = Utils.findRequiredView(source, R.id.video_l, "field 'mVideoL' and method 'onClick'");
    target.mVideoL = Utils.castView(view, R.id.video_l, "field 'mVideoL'", RelativeLayout.class);
    view2131297154 = view;
    // The debouncing listener drops taps that arrive while an earlier tap is still being handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answer_details_teaPic = Utils.findRequiredViewAsType(source, R.id.answer_details_teaPic, "field 'answer_details_teaPic'", ImageView.class);
    target.answer_details_teaName = Utils.findRequiredViewAsType(source, R.id.answer_details_teaName, "field 'answer_details_teaName'", TextView.class);
    target.answer_details_time = Utils.findRequiredViewAsType(source, R.id.answer_details_time, "field 'answer_details_time'", TextView.class);
    target.answer_details_teaContent = Utils.findRequiredViewAsType(source, R.id.answer_details_teaContent, "field 'answer_details_teaContent'", LinearLayout.class);
    // Bound as a plain View, so any view type under this id is accepted.
    target.answer_details_xian = Utils.findRequiredView(source, R.id.answer_details_xian, "field 'answer_details_xian'");
    target.answer_details_wait = Utils.findRequiredViewAsType(source, R.id.answer_details_wait, "field 'answer_details_wait'", LinearLayout.class);
    target.answer_details_wait_tv = Utils.findRequiredViewAsType(source, R.id.answer_details_wait_tv, "field 'answer_details_wait_tv'", TextView.class);
    target.answer_details_wait_img = Utils.findRequiredViewAsType(source, R.id.answer_details_wait_img, "field 'answer_details_wait_img'", ImageView.class);
    target.answer_details_refuse = Utils.findRequiredViewAsType(source, R.id.answer_details_refuse, "field 'answer_details_refuse'", TextView.class);
    target.answer_details_refuse_content = Utils.findRequiredViewAsType(source, R.id.answer_details_refuse_content, "field 'answer_details_refuse_content'", LinearLayout.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", FrameLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", UniversalVideoView.class);
    target.mMediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mMediaController'", UniversalMediaController.class);
    target.video_play = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'video_play'", RelativeLayout.class);
    // back has no field on the activity. It is looked up only to attach the click handler.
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
    AnswerDetailsActivity target = this.target;
    // A second call to unbind fails here with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so the check above trips on any later call.
    this.target = null;

    // Dropping each view reference lets the activity outlive its view hierarchy without holding on
    // to it.
    target.answer_details_recycler_view = null;
    target.answer_recommend_recycler_view = null;
    target.answer_details_img = null;
    target.answer_details_content = null;
    target.mVideoTv = null;
    target.mAnswerSpeakAnima = null;
    target.mVideoL = null;
    target.answer_details_teaPic = null;
    target.answer_details_teaName = null;
    target.answer_details_time = null;
    target.answer_details_teaContent = null;
    target.answer_details_xian = null;
    target.answer_details_wait = null;
    target.answer_details_wait_tv = null;
    target.answer_details_wait_img = null;
    target.answer_details_refuse = null;
    target.answer_details_refuse_content = null;
    target.mVideoLayout = null;
    target.mVideoView = null;
    target.mMediaController = null;
    target.video_play = null;

    // The listeners are removed before the references are dropped, because each anonymous listener
    // holds the target activity.
    view2131297154.setOnClickListener(null);
    view2131297154 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
