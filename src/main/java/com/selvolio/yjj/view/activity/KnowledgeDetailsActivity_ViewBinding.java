/*
 * Connects KnowledgeDetailsActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each required view by id and casts it into the activity's
 * field. It then attaches debouncing listeners to the details button and the back view, and both
 * forward to the activity's onClick. unbind later clears those fields and listeners so the binding
 * no longer ties the activity to its views.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class KnowledgeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private KnowledgeDetailsActivity target;

  /**
   * Views that carry listeners, kept only so unbind can remove them.
   */
  private View knowledgeDetailsBtnView;
  private View backView;

  @UiThread
  public KnowledgeDetailsActivity_ViewBinding(KnowledgeDetailsActivity target) {
    // Without an explicit root, the lookups search the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeDetailsActivity_ViewBinding(KnowledgeDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type; the description strings feed that message.
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", FrameLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", UniversalVideoView.class);
    target.mMediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mMediaController'", UniversalMediaController.class);
    target.video_play = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'video_play'", RelativeLayout.class);
    target.knowledge_details_top = Utils.findRequiredViewAsType(source, R.id.knowledge_details_top, "field 'knowledge_details_top'", RelativeLayout.class);
    target.knowledge_details_bottom = Utils.findRequiredViewAsType(source, R.id.knowledge_details_bottom, "field 'knowledge_details_bottom'", LinearLayout.class);
    target.knowledge_details_content = Utils.findRequiredViewAsType(source, R.id.knowledge_details_content, "field 'knowledge_details_content'", TextView.class);
    // The details button is looked up once and used both as a field and as a click source.
    View view = Utils.findRequiredView(source, R.id.knowledge_details_btn, "field 'knowledge_details_btn' and method 'onClick'");
    target.knowledge_details_btn = Utils.castView(view, R.id.knowledge_details_btn, "field 'knowledge_details_btn'", TextView.class);
    knowledgeDetailsBtnView = view;
    // The debouncing listener drops clicks that arrive before the previous click was handled, then
    // forwards the rest to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.knowledge_content = Utils.findRequiredViewAsType(source, R.id.knowledge_content, "field 'knowledge_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    KnowledgeDetailsActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoLayout = null;
    target.mVideoView = null;
    target.mMediaController = null;
    target.video_play = null;
    target.knowledge_details_top = null;
    target.knowledge_details_bottom = null;
    target.knowledge_details_content = null;
    target.knowledge_details_btn = null;
    target.knowledge_content = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    knowledgeDetailsBtnView.setOnClickListener(null);
    knowledgeDetailsBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
