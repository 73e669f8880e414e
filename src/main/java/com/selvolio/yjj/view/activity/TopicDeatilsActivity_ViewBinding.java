/*
 * Wires TopicDeatilsActivity's @BindView fields to views looked up by id under a root view, and
 * attaches a click listener on R.id.back that forwards to the activity's onClick. unbind reverses
 * this: it nulls every field, detaches the listener, and may run only once.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.selvolio.yjj.R;

public class TopicDeatilsActivity_ViewBinding implements Unbinder {
  private TopicDeatilsActivity target;

  private View backView;

  @UiThread
  public TopicDeatilsActivity_ViewBinding(TopicDeatilsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDeatilsActivity_ViewBinding(TopicDeatilsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name appears in that error message.
    target.topic_details_bg = Utils.findRequiredViewAsType(source, R.id.topic_details_bg, "field 'topic_details_bg'", LinearLayout.class);
    target.topic_details_name = Utils.findRequiredViewAsType(source, R.id.topic_details_name, "field 'topic_details_name'", TextView.class);
    target.topic_list_recycler_view = Utils.findRequiredViewAsType(source, R.id.topic_list_recycler_view, "field 'topic_list_recycler_view'", RecyclerView.class);
    target.topic_knowledge = Utils.findRequiredViewAsType(source, R.id.topic_knowledge, "field 'topic_knowledge'", TextView.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", FrameLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", UniversalVideoView.class);
    target.mMediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mMediaController'", UniversalMediaController.class);
    target.video_play = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'video_play'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a fast
    // double tap on back calls onClick once.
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
    TopicDeatilsActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topic_details_bg = null;
    target.topic_details_name = null;
    target.topic_list_recycler_view = null;
    target.topic_knowledge = null;
    target.mVideoLayout = null;
    target.mVideoView = null;
    target.mMediaController = null;
    target.video_play = null;

    // Removing the listener stops the back view from holding a reference to the activity after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
